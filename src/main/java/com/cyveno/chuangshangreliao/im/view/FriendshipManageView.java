package com.cyveno.chuangshangreliao.im.view;

import com.tencent.TIMFriendStatus;

/**
 * 好友关系链管理接口
 */

public interface FriendshipManageView {
    /*添加好友回调*/
    void onAddFriend(TIMFriendStatus status);
    /*删除好友回调*/
    void onDelFriend(TIMFriendStatus status);
    /*修改分组回调*/
    void onChangeGroup(TIMFriendStatus status, String group);
}
