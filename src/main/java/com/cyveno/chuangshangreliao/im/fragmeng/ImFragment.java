/*
 * Shows the logged-in member's one-to-one conversations as a list and keeps it current. refresh
 * rebuilds the list from the IM's conversation list in four cases: the tab is resumed or shown,
 * MessageEvent reports a new message, or a conversation is deleted. initView then stores the list,
 * adds up the unread counts for the home badge, and fetches the peers' profiles in the background,
 * redrawing when they arrive. Each time the adapter draws a row it reads both conversations and
 * profiles.
 */
package com.cyveno.chuangshangreliao.im.fragmeng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.TimeUtils;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.cyveno.chuangshangreliao.im.entity.Message;
import com.cyveno.chuangshangreliao.im.entity.MessageFactory;
import com.cyveno.chuangshangreliao.im.entity.TextMessage;
import com.cyveno.chuangshangreliao.im.util.MessageEvent;
import com.cyveno.chuangshangreliao.im.view.ConversationView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The messages tab: the one-to-one conversations, latest first, with the last message, its time
 * and the unread count; the total unread goes to the home screen's badge. A row opens the chat.
 */
public class ImFragment extends BaseFragment implements ConversationView, Observer {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * The adapter's data, indexed by row position; initView refills it in place rather than
     * replacing it.
     */
    private final List<TIMConversation> conversations = new ArrayList<>();
    /** Nickname and face of each peer, as the IM has them. */
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    /**
     * Stays null until onCreateView, so refresh can tell whether the views exist yet.
     */
    private ConversationAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so new messages reach this fragment for
        // its whole life.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im, container, false);
        ButterKnife.bind(this, view);
        adapter = new ConversationAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes conversations directly; ChatActivity gets the peer's
                // identifier under "identify".
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("identify", conversations.get(position).getPeer()));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume brings the unread counts up to date after returning from a chat.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When a tab switch shows or hides this fragment, onResume is not called, so the list is
        // also refreshed here when it becomes visible.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any new message rebuilds the whole list, whichever conversation it belongs to.
        if (o instanceof MessageEvent && arg instanceof TIMMessage) {
            updateMessage((TIMMessage) arg);
        }
    }

    @Override
    public void initView(List<TIMConversation> conversationList) {
        conversations.clear();
        conversations.addAll(conversationList);
        List<String> peers = new ArrayList<>();
        // A sum over all rows; for example, conversations with 2, 0 and 5 unread give a badge of
        // 7.
        long unread = 0;
        for (TIMConversation conversation : conversations) {
            peers.add(conversation.getPeer());
            unread += conversation.getUnreadMessageNum();
        }
        adapter.notifyDataSetChanged();
        tv_empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        // The badge is updated only while the home activity exists.
        if (LookerUserActivity.instance != null) {
            LookerUserActivity.instance.notifyMessageNumber(unread);
        }
        // Asks for the profiles of all listed peers. Results are added to profiles, which is never
        // cleared. On error, rows keep their fallback names.
        TIMFriendshipManager.getInstance().getUsersProfile(peers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for (TIMUserProfile profile : timUserProfiles) {
                    profiles.put(profile.getIdentifier(), profile);
                }
                // Redraws so rows switch from the fallback name to the nickname and face.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the conversations of the member logged in (none without a member). The system's
     * notices (sender "1") show as the home broadcast, not here.
     */
    @Override
    public void refresh() {
        // Called before onCreateView, for example through update; there are no views to fill yet.
        if (adapter == null) {
            return;
        }
        List<TIMConversation> list = new ArrayList<>();
        // With no member logged in, the list stays empty, so the empty text shows and the badge
        // gets 0.
        if (App.app.user != null) {
            for (TIMConversation conversation : TIMManager.getInstance().getConversionList()) {
                // Only one-to-one conversations are kept, and peer "1" is skipped.
                if (conversation.getType() == TIMConversationType.C2C && !conversation.getPeer().equals("1")) {
                    list.add(conversation);
                }
            }
        }
        initView(list);
    }

    @Override
    public void updateMessage(TIMMessage message) {
        // The message itself is not used; the whole list is rebuilt.
        refresh();
    }

    @Override
    public void updateFriendshipMessage() {
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
    }

    @Override
    public void removeConversation(String identify) {
        // Deletes the conversation and its local messages, then refreshes so the row disappears.
        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, identify);
        refresh();
    }

    /** Deletes every conversation with its messages, and the cached voice files. */
    public void clearMessage() {
        // Every conversation type is deleted here, not only the one-to-one ones shown, and peer
        // "1" too.
        for (TIMConversation conversation : TIMManager.getInstance().getConversionList()) {
            TIMManager.getInstance().deleteConversationAndLocalMsgs(conversation.getType(), conversation.getPeer());
        }
        // Removes the external cache folder with everything under it (voice_ and record_ files
        // alike), and then the folder itself.
        delete(App.app.getExternalCacheDir());
        refresh();
    }

    /**
     * Goes depth first: children are deleted before their parent, because File.delete removes only
     * empty directories.
     */
    private static void delete(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, which ends the recursion there.
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder;
            // A new row view is inflated only when none is offered for reuse; its child views are
            // cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_conversation, parent, false);
                viewholder = new ViewHolder();
                viewholder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
                viewholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewholder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
                viewholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewholder.tv_unread = (TextView) convertView.findViewById(R.id.tv_unread);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            TIMConversation conversation = conversations.get(position);
            TIMUserProfile profile = profiles.get(conversation.getPeer());
            String name = profile == null ? "" : profile.getNickName();
            // Falls back to a prefix plus the peer's identifier. For example, when the logged-in
            // user's type is 1 and the peer is "1024", the name is "主播1024"; any other type gives
            // "用户1024".
            if (name.equals("")) {
                name = (App.app.user != null && App.app.user.getType() == 1 ? "主播" : "用户") + conversation.getPeer();
            }
            viewholder.tv_name.setText(name);
            // the peer of an anchor is a looker, and the other way round
            GlideUtil.loadCircleImage(getActivity(), profile == null ? null : profile.getFaceUrl(),
                    App.app.user != null && App.app.user.getType() == 2 ? 1 : 2, viewholder.iv_head);
            // Asks for only the newest message of the conversation.
            List<TIMMessage> last = conversation.getLastMsgs(1);
            if (last.isEmpty()) {
                viewholder.tv_message.setText("");
                viewholder.tv_time.setText("");
            } else {
                Message message = MessageFactory.getMessage(last.get(0));
                // Text messages go through getShowText, so JSON signals show their preset words;
                // kinds MessageFactory does not support show as empty.
                viewholder.tv_message.setText(message == null ? "" : message instanceof TextMessage ? ((TextMessage) message).getShowText() : message.getSummary());
                viewholder.tv_time.setText(TimeUtils.getTimeStr(last.get(0).timestamp()));
            }
            long unread = conversation.getUnreadMessageNum();
            viewholder.tv_unread.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
            // For example, 98 unread shows "98", and 99 or more shows "99+".
            viewholder.tv_unread.setText(unread < 99 ? unread + "" : "99+");
            return convertView;
        }
    }

    /**
     * Holds a row's child views so findViewById runs once per inflated row, not on every redraw.
     */
    static class ViewHolder {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_message;
        TextView tv_time;
        TextView tv_unread;
    }
}
