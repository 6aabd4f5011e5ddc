package com.cyveno.chuangshangreliao.im.view;

import com.tencent.TIMFriendFutureItem;

import java.util.List;

/**
 * 关系链未决事件接口
 */

public interface FriendshipMessageView {
    /*好友最后一条未决事件*/
    void onGetFriendshipLastMessage(TIMFriendFutureItem item, long pendencyUnread);
    /*好友未决事件列表*/
    void onGetFriendshipMessage(List<TIMFriendFutureItem> items);
}
