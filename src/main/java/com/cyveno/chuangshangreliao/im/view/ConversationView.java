/*
 * The callbacks a conversation list screen implements to receive the initial list, refresh
 * requests, new messages, and friend or group changes.
 */
package com.cyveno.chuangshangreliao.im.view;

import com.cyveno.chuangshangreliao.im.util.MvpView;
import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * 会话列表视图
 * 处理会话列表的的展示
 * 处理其他事件的展示
 */
public interface ConversationView extends MvpView {
    void initView(List<TIMConversation> conversationList);    //初始化视图
    void refresh();                                    //刷新会话
    void updateMessage(TIMMessage message);            //更新消息
    void updateFriendshipMessage();                 //更新好友关系链消息
    void updateGroupInfo(TIMGroupCacheInfo info); //更新群组信息
    /**
     * Drops the conversation that matches the given identify string.
     */
    void removeConversation(String identify);
}
