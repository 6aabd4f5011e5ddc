package com.cyveno.chuangshangreliao.im.util;

import com.cyveno.chuangshangreliao.im.entity.CustomMessage;
import com.cyveno.chuangshangreliao.im.entity.Message;
import com.cyveno.chuangshangreliao.im.entity.MessageFactory;
import com.cyveno.chuangshangreliao.im.view.ChatView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The logic of one chat: loads the history page by page, sends, and hands the peer's new
 * messages (from MessageEvent) to the ChatView.
 */
public class ChatPresenter implements Observer {
    /** Messages loaded per page. */
    private static final int PAGE = 20;

    private final ChatView view;
    private final TIMConversation conversation;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /** Starts listening for new messages and shows the latest page. */
    public void start() {
        MessageEvent.getInstance().addObserver(this);
        getMessage(null);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    /** Shows the page before last (the latest page when null), newest first. */
    public void getMessage(TIMMessage last) {
        conversation.getMessage(PAGE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                view.showMessage(messages);
            }
        });
    }

    /** Sends the message and shows it at once; the view is redrawn when the send is done. */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
                view.showMessage((TIMMessage) null);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                view.onSendMessageSuccess(msg);
                view.showMessage((TIMMessage) null);
            }
        });
        view.showMessage(message);
    }

    /** Marks the conversation read. */
    public void readMessages() {
        conversation.setReadMessage();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent && arg instanceof TIMMessage) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg.getConversation() == null || msg.getConversation().getType() != conversation.getType()
                    || !msg.getConversation().getPeer().equals(conversation.getPeer())) {
                return;
            }
            Message message = MessageFactory.getMessage(msg);
            if (message == null || message instanceof CustomMessage) {
                return;
            }
            view.showMessage(msg);
            conversation.setReadMessage(msg);
        }
    }
}
