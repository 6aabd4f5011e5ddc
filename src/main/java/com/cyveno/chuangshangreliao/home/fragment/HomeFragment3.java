/*
 * Shows a home tab with a looping banner, a grid of living entries loaded page by page for one of
 * three tabs, and a queue of broadcast texts that slide away one at a time. onActivityCreated runs
 * init, which wires the dialogs, adapter callbacks and pull-to-refresh, fills placeholder banners
 * and starts the first list fetch; initBanner then swaps in server banners. Network callbacks
 * arrive off the main thread and hop to it with runOnUiThread before touching lives, page, views
 * or infos. The shared fields type and page decide which list request goes out and whether a late
 * reply is kept. Tapping a grid entry goes through tochat, which checks login, then either shows a
 * local dialog on tab 3 or asks the server to open a chat.
 */
package com.cyveno.chuangshangreliao.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.NetWorkUtil;
import com.cyveno.chuangshangreliao.common.view.MyGridView;
import com.cyveno.chuangshangreliao.common.view.MyScrollView;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshScrollView;
import com.cyveno.chuangshangreliao.home.activity.AttestationPhoneActivity;
import com.cyveno.chuangshangreliao.home.activity.BannerWebViewActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.activity.RankingActivity;
import com.cyveno.chuangshangreliao.home.activity.SearchActivity;
import com.cyveno.chuangshangreliao.home.adapter.LookerListviewAdapter1;
import com.cyveno.chuangshangreliao.home.entity.BannerEntity;
import com.cyveno.chuangshangreliao.home.entity.BannerInfo;
import com.cyveno.chuangshangreliao.home.entity.LivingEntity;
import com.cyveno.chuangshangreliao.home.entity.LivingInfo;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.home.util.ViewFactory;
import com.cyveno.chuangshangreliao.home.view.BindingPhoneDialog;
import com.cyveno.chuangshangreliao.home.view.CycleViewPager;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.home.view.NoWifiDialog;
import com.cyveno.chuangshangreliao.login.view.LoginHintDialog;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueXiaoXiSelectorActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueXiaoxiActivity;
import com.cyveno.chuangshangreliao.me.activity.Personal2Activity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.activity.SuggestActivity;
import com.cyveno.chuangshangreliao.me.view.ChatHintDialog;
import com.cyveno.chuangshangreliao.me.view.LoadingDataView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomeFragment3 extends BaseFragment {
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.view_hot)
    View view_hot;
    @BindView(R.id.ll_exclusive)
    LinearLayout ll_exclusive;
    @BindView(R.id.view_exclusive)
    View view_exclusive;
    @BindView(R.id.ll_new)
    LinearLayout ll_new;
    @BindView(R.id.view_new)
    View view_new;
    @BindView(R.id.scrillview)
    PullToRefreshScrollView scrollview;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.cycleviewpager)
    CycleViewPager cycleViewPager;
    @BindView(R.id.ll_broadcast)
    LinearLayout ll_broadcast;
    @BindView(R.id.tv_broadcast)
    TextView tv_broadcast;

    private LookerListviewAdapter1 adapter;
    /**
     * Rows shown by the grid. The adapter holds this same list, so it is changed only on the main
     * thread and followed by notifyDataSetChanged. Positions handed back by the adapter and the
     * chat dialog index into it.
     */
    public List<LivingInfo> lives = new ArrayList<LivingInfo>();
    /**
     * Next page to request. It is reset to 1, with lives cleared, on a tab change or a pull-down.
     * It is incremented only when a reply for the current tab and page brings rows, so after an
     * empty page the next pull-up asks for the same page again.
     */
    private int page = 1;
    /**
     * Always two images longer than infos, with a wraparound copy at each end; infos [A, B] gives
     * views [B, A, B, A].
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<BannerInfo> infos = new ArrayList<BannerInfo>();
    /**
     * FIFO queue of broadcast texts; the head is the text on screen and is removed when its
     * slide-out animation ends.
     */
    public List<String> broadcast = new ArrayList<String>();

    private ChatHintDialog chatHintDialog;
    private BindingPhoneDialog bindingPhoneDialog;
    private LoginHintDialog loginHintDialog;
    LookerListviewChatPopupwindow lookerListviewChatPopupwindow;

    /**
     * Selected tab, set to 1, 2 or 3 by the ll_hot, ll_new and ll_exclusive clicks. On 3, pulls
     * send no request and chat taps open chatHintDialog instead of calling the server.
     */
    private int type = 1;
    private final int BROADCAST = 1;
    private final int REQUESTCANCEL = 2;
    private TranslateAnimation broadcastAnim;
    /**
     * Posts land on the looper of the thread that builds the fragment. BROADCAST starts the
     * slide-out of the text on screen. REQUESTCANCEL ends the refresh spinner on tab 3, where no
     * request is sent that could end it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BROADCAST:
                    ll_broadcast.startAnimation(broadcastAnim);
                    break;
                case REQUESTCANCEL:
                    scrollview.onRefreshComplete();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home3, container, false);
        // Binding must come before onActivityCreated, because init and initBanner use the bound
        // views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs first so the pager is set to cycle and has placeholder data before the banner
        // reply can call setData again.
        init();
        initBanner();
    }

    /**
     * Shows the queue head only when no text is showing and the queue is non-empty, then posts
     * BROADCAST after 4000 ms. The animation end hides the bar, drops the head and calls back
     * here, so the chain runs until the queue is empty. A call while a text is visible does
     * nothing, and the new text simply waits in the queue.
     */
    public void showBroadcast() {
        if (ll_broadcast.getVisibility() == View.GONE && broadcast.size() != 0) {
            ll_broadcast.setVisibility(View.VISIBLE);
            tv_broadcast.setText(broadcast.get(0));
            handler.sendEmptyMessageDelayed(BROADCAST, 4000);
        }
    }

    /**
     * Fetches banners and rebuilds infos and views from the reply, then hands both to the pager.
     * On failure or a non-OK reply, the placeholder banners from init stay in place.
     */
    private void initBanner() {
        Connector.getBanner(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp callback thread; only the list and
                // pager updates move to the main thread.
                final BannerEntity bannerEntity = new Gson().fromJson(response.body().string(), BannerEntity.class);
                // The screen may be gone by the time the reply arrives.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerEntity.isOK()) {
                            // Both lists are emptied first so repeated pull-downs rebuild them
                            // instead of stacking banners on earlier ones.
                            views.clear();
                            infos.clear();
                            // Two fixed entries built from 1 and 4 always lead the list, ahead of
                            // the server banners.
                            infos.add(new BannerInfo(1));
                            infos.add(new BannerInfo(4));
                            infos.addAll(bannerEntity.getDatas().getBanner());
                            // The last and first banners are duplicated at both ends for endless cycling
                            views.add(ViewFactory.getImageView(getContext(), infos.get(infos.size() - 1)));
                            for (int i = 0; i < infos.size(); i++) {
                                views.add(ViewFactory.getImageView(getContext(), infos.get(i)));
                            }
                            views.add(ViewFactory.getImageView(getContext(), infos.get(0)));
                            cycleViewPager.setData(views, infos, mAdCycleViewListener);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets up the whole screen once. It also sends the first list request for the default tab,
     * page 1, and fills the pager with placeholder banners.
     */
    private void init() {
        // Marks the hot tab, matching the initial type of 1.
        ll_hot.setSelected(true);
        view_hot.setVisibility(View.VISIBLE);
        // Loaded once and reused for every broadcast text, so its single listener drives the whole
        // queue.
        broadcastAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.gift_out);
        broadcastAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bar must become GONE before showBroadcast, which only shows the next text
                // when the bar is GONE.
                ll_broadcast.setVisibility(View.GONE);
                broadcast.remove(0);
                showBroadcast();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The adapter reads from lives directly, so clearing or appending lives and notifying is
        // enough to redraw the grid.
        adapter = new LookerListviewAdapter1(getContext(), lives);
        gridview.setAdapter(adapter);
        // Added to the grid's parent so it can serve as the empty view, shown whenever lives is
        // empty, such as before the first page arrives or right after a tab switch clears it.
        LoadingDataView loadingDataView = new LoadingDataView(getContext());
        ((ViewGroup) gridview.getParent()).addView(loadingDataView);
        gridview.setEmptyView(loadingDataView);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        chatHintDialog = new ChatHintDialog(getActivity(), R.style.DialogTheme);
        chatHintDialog.setOnclickListener(new ChatHintDialog.OnclickListener() {
            @Override
            public void chat(int position) {
                int anchorId;
                if (getString(R.string.channel).equals("oppo") || getString(R.string.channel).equals("xiaomi")) {
                    anchorId = 100675;
                } else {
                    anchorId = 113485;
                }
                sendOnlineMessage("{\"type\":5," +
                                "\"memberId\":" + App.app.user.getId() + "," +
                                "\"memberPhoto\":\"" + App.app.user.getPhoto() + "\"," +
                                "\"roomId\":" + 12 + "}",
                        anchorId);
                Intent intent = new Intent(getContext(), LookerUserChatActivity.class).putExtra("memberAnchor", anchorId);
                if (lives.get(position).getPhoto() != null) {
                    intent.putExtra("memberAnchorphoto", lives.get(position).getPhoto());
                }
                startActivity(intent);
            }
        });
        bindingPhoneDialog = new BindingPhoneDialog(getActivity(), R.style.DialogTheme);
        loginHintDialog = new LoginHintDialog(getActivity(), R.style.DialogTheme);
        // Both buttons forward to LookerUserActivity.instance, so this dialog relies on that
        // static being set while the fragment is shown.
        loginHintDialog.setOnclick(new LoginHintDialog.Onclick() {
            @Override
            public void tourist() {
                LookerUserActivity.instance.touristClick();
                loginHintDialog.dismiss();
            }

            @Override
            public void login() {
                LookerUserActivity.instance.loginClick();
                loginHintDialog.dismiss();
            }
        });
        adapter.setChatcListener(new LookerListviewAdapter1.ChatcListener() {
            @Override
            public void chat(int position) {
                tochat(position);
            }

            @Override
            public void anchor(int postion) {
                if (App.app.user != null) {
                    if (App.app.APPVERSIONS == 1) {
                        startActivity(new Intent(getContext(), PersonalActivity.class).putExtra("userId", lives.get(postion).getMemberId()));
                    } else if (App.app.APPVERSIONS == 2) {
                        startActivity(new Intent(getContext(), Personal2Activity.class).putExtra("userId", lives.get(postion).getMemberId()));
                    }
                } else {
                    loginHintDialog.show();
                }
            }
        });
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Tab 3 has no list to reload, so only a delayed REQUESTCANCEL ends the spinner,
                // after 2000 ms.
                if (type == 3) {
                    handler.sendEmptyMessageDelayed(REQUESTCANCEL, 2000);
                } else {
                    // lives and page are reset before getLivingList, which captures page; the
                    // request then asks for page 1, and older replies fail its page check. Banners
                    // are refetched too.
                    lives.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initBanner();
                    getLivingList();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                if (type == 3) {
                    handler.sendEmptyMessageDelayed(REQUESTCANCEL, 2000);
                } else {
                    // Asks for the current page value, which is the next unseen page because page
                    // only advances after rows arrive.
                    getLivingList();
                }
            }
        });
        // Shown when the chat request comes back not OK; its single action opens the recharge
        // screen.
        lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(getActivity());
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                startActivity(new Intent(getContext(), ChongZhiActivity.class));
            }
        });

        getLivingList();

        // Placeholder banners so the pager has content before initBanner replies, built with the
        // same wraparound as initBanner: two infos give four views.
        infos.add(new BannerInfo(1));
        infos.add(new BannerInfo(4));
        views.add(ViewFactory.getImageView(getContext(), infos.get(infos.size() - 1)));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getContext(), infos.get(i)));
        }
        views.add(ViewFactory.getImageView(getContext(), infos.get(0)));
        // The click listener acts only while isCycle is true, so banner taps depend on this
        // setting.
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        cycleViewPager.setWheel(true);
        cycleViewPager.setTime(3000);
    }

    /**
     * Requires a logged-in user, otherwise it shows the login hint. On tab 3 it shows
     * chatHintDialog for the tapped position. Otherwise it asks the server to open a chat with the
     * row's member and acts on the reply on the main thread.
     */
    private void tochat(final int position) {
        if (App.app.user == null) {
            loginHintDialog.show();
        } else {
            if (type == 3) {
                chatHintDialog.setPosition(position);
                chatHintDialog.show();
            } else {
                Connector.getChat(lives.get(position).getMemberId(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shown on network failure; the fragment must still be attached,
                                // or nothing is shown.
                                showToast("申请聊天失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A null result from Connector.parse ends handling here, with no toast and
                        // no UI change.
                        final StartChatEntity startChatEntity = Connector.parse(response.body().string(), StartChatEntity.class, call, this);
                        if (startChatEntity == null) {
                            return;
                        }
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A login-out reply does nothing here. An OK reply shows the
                                    // phone binding dialog for users of type 0; other users go to
                                    // startLive, with a confirming dialog first when not on Wi-Fi.
                                    // A non-OK reply dims the window and shows the recharge popup.
                                    if (!startChatEntity.isLoginOut()) {
                                        if (startChatEntity.isOK()) {
                                            if (App.app.user.getType() == 0) {
                                                bindingPhoneDialog.show();
                                            } else {
                                                if (!NetWorkUtil.isWifi(getContext())) {
                                                    NoWifiDialog noWifiDialog = new NoWifiDialog(getContext(), R.style.DialogTheme);
                                                    noWifiDialog.setOnclickListener(new NoWifiDialog.OnclickListener() {
                                                        @Override
                                                        public void next() {
                                                            startLive();
                                                        }
                                                    });
                                                    noWifiDialog.show();
                                                } else {
                                                    startLive();
                                                }
                                            }
                                        } else {
                                            // Sets the whole activity window's alpha to 0.7 before
                                            // the popup is centred on the activity's
                                            // fragment_linearlayout.
                                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                            lp.alpha = 0.7f;
                                            getActivity().getWindow().setAttributes(lp);
                                            lookerListviewChatPopupwindow.showAtLocation(getActivity().findViewById(R.id.fragment_linearlayout),
                                                    Gravity.CENTER, 0, 0);
                                        }
                                    }
                                }

                                // Builds a type 5 message using the room id from the reply. The
                                // target is the reply's anchor member id when anchorInfo is
                                // present, else the tapped row's member id. That same id goes to
                                // sendOnlineMessage and into the memberAnchor extra.
                                private void startLive() {
                                    String message = "{\"type\":5," +
                                            "\"memberId\":" + App.app.user.getId() + "," +
                                            "\"memberPhoto\":\"" + App.app.user.getPhoto() + "\"," +
                                            "\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";
                                    int id;
                                    if (startChatEntity.getDatas().getAnchorInfo() != null) {
                                        id = startChatEntity.getDatas().getAnchorInfo().getMemberId();
                                    } else {
                                        id = lives.get(position).getMemberId();
                                    }
                                    sendOnlineMessage(message, id);
                                    Intent intent = new Intent(getContext(),
                                            LookerUserChatActivity.class).putExtra("memberAnchor", id);
                                    if (lives.get(position).getPhoto() != null) {
                                        intent.putExtra("memberAnchorphoto", lives.get(position).getPhoto());
                                    }
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Requests one page of the current tab. Replies are applied only if tab and page are still
     * what they were at send time, so callers must set type and page before calling.
     */
    private void getLivingList() {
        // The tab and page asked for; a reply for another tab or page (switched or pulled since)
        // is dropped.
        final int requestType = type;
        final int requestPage = page;
        Connector.getLivingList(page, type, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ss = response.body().string();
                final LivingEntity livingEntity = Connector.parse(ss, LivingEntity.class, call, this);
                if (livingEntity == null) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a page 2 request is in flight when the user pulls down and
                        // page resets to 1: the late reply has requestPage 2, not 1, and is
                        // dropped. The newer request then ends the spinner.
                        if (requestType != type || requestPage != page) {
                            return;
                        }
                        if (livingEntity.isOK()) {
                            // Only a non-empty page advances: a page 3 reply with 10 rows adds 10
                            // to lives and moves page to 4. An empty or non-OK reply leaves both
                            // unchanged.
                            if (livingEntity.getDatas().size() != 0) {
                                page++;
                                lives.addAll(livingEntity.getDatas());
                            }
                        }
                        // Runs for OK and non-OK replies alike, so the spinner always stops once a
                        // current reply is handled.
                        scrollview.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Does nothing unless the pager is cyclic. info.getType() picks the screen: types 1 to 4 open
     * four fixed activities, and any other type opens the banner's jumpUrl in the web view screen.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(BannerInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                if (info.getType() == 1) {
                    startActivity(new Intent(getContext(), IssueXiaoxiActivity.class).putExtra("type", 10));
                } else if (info.getType() == 2) {
                    startActivity(new Intent(getContext(), IssueXiaoXiSelectorActivity.class));
                } else if (info.getType() == 3) {
                    startActivity(new Intent(getContext(), SuggestActivity.class));
                } else if (info.getType() == 4) {
                    startActivity(new Intent(getContext(), AttestationPhoneActivity.class));
                } else {
                    startActivity(new Intent(getContext(), BannerWebViewActivity.class).putExtra("url", info.getJumpUrl()));
                }
            }
        }
    };

    /**
     * Dispatches the bound clicks. Ranking and search need a logged-in user; the three tabs switch
     * the list; the broadcast bar opens recharge with the vip flag.
     */
    @OnClick({R.id.iv_ranking, R.id.ll_hot, R.id.ll_new, R.id.ll_exclusive, R.id.iv_search, R.id.ll_broadcast})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_ranking:
                if (App.app.user == null) {
                    loginHintDialog.show();
                } else {
                    startActivity(new Intent(getContext(), RankingActivity.class));
                }
                break;
            case R.id.ll_hot:
                // A tap on the already selected tab is ignored, so it does not reload. Otherwise
                // selection and underline are moved, type and page are set, and lives is cleared
                // before getLivingList captures them.
                if (!ll_hot.isSelected()) {
                    ll_hot.setSelected(true);
                    ll_exclusive.setSelected(false);
                    ll_new.setSelected(false);
                    view_hot.setVisibility(View.VISIBLE);
                    view_exclusive.setVisibility(View.INVISIBLE);
                    view_new.setVisibility(View.INVISIBLE);

                    type = 1;
                    adapter.setType(type);
                    lives.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getLivingList();
                }
                break;
            case R.id.ll_new:
                // Same switch as the hot tab, for type 2.
                if (!ll_new.isSelected()) {
                    ll_hot.setSelected(false);
                    ll_exclusive.setSelected(false);
                    ll_new.setSelected(true);
                    view_hot.setVisibility(View.INVISIBLE);
                    view_exclusive.setVisibility(View.INVISIBLE);
                    view_new.setVisibility(View.VISIBLE);

                    type = 2;
                    adapter.setType(type);
                    lives.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getLivingList();
                }
                break;
            case R.id.ll_exclusive:
                // Same switch for type 3; the list request is still sent on this tab, although
                // pulls and chat taps on it skip the server.
                if (!ll_exclusive.isSelected()) {
                    type = 3;
                    ll_hot.setSelected(false);
                    ll_exclusive.setSelected(true);
                    ll_new.setSelected(false);
                    view_hot.setVisibility(View.INVISIBLE);
                    view_exclusive.setVisibility(View.VISIBLE);
                    view_new.setVisibility(View.INVISIBLE);

                    type = 3;
                    adapter.setType(type);
                    lives.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getLivingList();
                }
                break;
            case R.id.iv_search:
                if (App.app.user == null) {
                    loginHintDialog.show();
                } else {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                }
                break;
            case R.id.ll_broadcast:
                // Opens recharge with vip set to true; this is the only action of the broadcast
                // bar.
                startActivity(new Intent(getContext(), ChongZhiActivity.class).putExtra("vip", true));
                break;
        }
    }
}
