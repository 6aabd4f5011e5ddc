package com.cyveno.chuangshangreliao.im.view;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * 获取用户信息视图接口
 */
public interface FriendInfoView {
    /**
     * 展示用户资料
     */
    void showUserInfo(List<TIMUserProfile> profile);
}
