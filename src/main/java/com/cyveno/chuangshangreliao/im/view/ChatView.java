/*
 * The callbacks a chat screen implements so the code driving it can report send progress, voice
 * recording states, loaded drafts and incoming or loaded messages. showMessage takes either a
 * whole list or a single message, and send results arrive through onSendMessageSuccess or
 * onSendMessageFail together with the message concerned.
 */
package com.cyveno.chuangshangreliao.im.view;

import com.cyveno.chuangshangreliao.im.util.MvpView;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

/**
 * 消息聊天视图
 * 处理消息显示，发送消息
 */
public interface ChatView extends MvpView {
    /**
     * 显示发送的文本消息
     */
    void sendText();

    /**
     * 显示发送的图片消息
     */
    void sendPhoto();

    /**
     * 正在发送
     */
    void sending();

    /**
     * 开始发送语音
     */
    void startSendVoice();

    /**
     * 表示不发送语音了
     */
    void cancelSendVoice();

    /**
     * 显示发送的语音消息
     */
    void endSendVoice();

    /**
     * 显示发送的拍照消息
     */
    void sendImage();

    /**
     * 显示发送的视频消息
     */
    void sendVideo(String imageUri);

    /**
     * 显示文件消息
     */
    void sendFile();

    /**
     * 清除所有消息
     */
    void clearAllMessage();

    /**
     * 显示草稿
     */
    void showDraft(TIMMessageDraft draft);

    /**
     * 展示消息列表
     * @param message 消息体
     */
    void showMessage(List<TIMMessage> message);

    /**
     * 展示消息
     * @param message 消息体
     */
    void showMessage(TIMMessage message);

    /**
     * Called with the message once it has been sent; the counterpart of onSendMessageFail.
     */
    void onSendMessageSuccess(TIMMessage message);

    /**
     * 消息发送失败
     */
    void onSendMessageFail(int code, String desc, TIMMessage message);
}
