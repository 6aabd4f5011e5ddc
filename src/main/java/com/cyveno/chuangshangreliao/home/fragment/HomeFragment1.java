/*
 * Runs the home screen: a cycling banner pager, a paged grid of live entries under three tabs, and
 * a broadcast bar that shows queued texts one at a time. init wires the dialogs, adapter callbacks
 * and pull-to-refresh, then loads page one. getLivingList appends pages to the lives list, which
 * the adapter shares, and each tab click resets type and page before reloading. A chat tap goes
 * through tochat, which checks login, the tab and a server reply before opening
 * LookerUserChatActivity. A Handler runs two delayed actions: moving the broadcast bar on, and
 * ending a pull on the third tab, where no request is sent.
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

public class HomeFragment1 extends BaseFragment {


    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.view_hot)
    View view_hot;
    @BindView(R.id.view_new)
    View view_new;
    @BindView(R.id.view_exclusive)
    View view_exclusive;
    private ChatHintDialog chatHintDialog;
    @BindView(R.id.scrillview)
    PullToRefreshScrollView scrollview;
    private LookerListviewAdapter1 adapter;
    /**
     * The adapter gets this same list instance in init, so each clear or addAll here must be
     * followed by notifyDataSetChanged for the grid to match.
     */
    public List<LivingInfo> lives = new ArrayList<>();
    /**
     * Next page to request, starting at 1. getLivingList raises it only after a successful,
     * non-empty reply; tab switches and pull-down set it back to 1.
     */
    private int page = 1;
    LookerListviewChatPopupwindow lookerListviewChatPopupwindow;
    private LoginHintDialog loginHintDialog;
    @BindView(R.id.cycleviewpager)
    CycleViewPager cycleViewPager;
    @BindView(R.id.tv_broadcast)
    TextView tv_broadcast;
    /**
     * Banner images for the pager. They hold one extra image at each end, the last info's image
     * first and the first info's image last, so the list is infos.size() + 2 long.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<BannerInfo> infos = new ArrayList<>();
    @BindView(R.id.ll_broadcast)
    LinearLayout ll_broadcast;
    /**
     * Queue of broadcast texts. showBroadcast displays the head, and the end of the out-animation
     * removes it.
     */
    public List<String> broadcast = new ArrayList<>();
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.ll_new)
    LinearLayout ll_new;
    @BindView(R.id.ll_exclusive)
    LinearLayout ll_exclusive;
    private BindingPhoneDialog bindingPhoneDialog;
    /**
     * Selected tab: 1 hot, 2 newest, 3 exclusive certified, after the click comments below. It is
     * sent with each list request and decides how pull-to-refresh and chat taps behave.
     */
    private int type = 1;
    private TranslateAnimation broadcastAnim;
    /**
     * what codes for handler: BROADCAST starts the bar's out-animation, and REQUESTCANCEL only
     * ends a pull-to-refresh.
     */
    private final int BROADCAST = 1;
    private final int REQUESTCANCEL = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home1, container, false);
        // Binding here makes every @BindView field usable by the time onActivityCreated calls
        // init.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init first fills the pager with two fixed entries so it has pages at once. initBanner's
        // reply later clears and rebuilds them with server banners added.
        init();
        initBanner();
    }

    public void showBroadcast() {
        // Requiring GONE keeps a second call from restarting a bar that is already showing and
        // queueing a second timer. An empty queue leaves the bar hidden.
        if (ll_broadcast.getVisibility() == View.GONE && broadcast.size() != 0) {
            ll_broadcast.setVisibility(View.VISIBLE);
            tv_broadcast.setText(broadcast.get(0));
            // After 4 seconds the handler starts broadcastAnim. Its end hides the bar, drops this
            // text and calls back here, so the queue plays through one text at a time.
            handler.sendEmptyMessageDelayed(BROADCAST, 4000);
        }
    }

    private void initBanner() {
        Connector.getBanner(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed banner request leaves the current pager pages as they are.
                e.toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on OkHttp's background thread. Parsing happens here, and only the UI
                // work is posted to the main thread.
                final BannerEntity bannerEntity = new Gson().fromJson(response.body().string(), BannerEntity.class);
                // If the fragment has left its activity, the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (bannerEntity.isOK()) {
                            views.clear();
                            infos.clear();
                            // The two fixed entries, types 1 and 4, always come first.
                            // mAdCycleViewListener maps them to IssueXiaoxiActivity and
                            // AttestationPhoneActivity, and the server banners follow.
                            infos.add(new BannerInfo(1));
                            infos.add(new BannerInfo(4));
                            infos.addAll(bannerEntity.getDatas().getBanner());
                            // Wraps the list for cycling. Example: infos [A, B, C] gives views [C,
                            // A, B, C, A], so scrolling past either end lands on a copy of the
                            // opposite page.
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

    private void init() {
        ll_hot.setSelected(true);
        view_hot.setVisibility(View.VISIBLE);
        // The end listener below chains the broadcast queue. showBroadcast schedules this
        // animation, and its end advances to the next text.
        broadcastAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.gift_out);
        broadcastAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_broadcast.setVisibility(View.GONE);
                // Removes the text that was just shown before showBroadcast reads the new head.
                broadcast.remove(0);
                showBroadcast();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        adapter = new LookerListviewAdapter1(getContext(), lives);
        gridview.setAdapter(adapter);
        // The loading view is added beside the grid and set as its empty view, so it shows while
        // lives is empty, for example right after a tab switch clears it.
        LoadingDataView loadingDataView = new LoadingDataView(getContext());
        ((ViewGroup) gridview.getParent()).addView(loadingDataView);
        gridview.setEmptyView(loadingDataView);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page) in the listener
        // below.
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);

        chatHintDialog = new ChatHintDialog(getActivity(), R.style.DialogTheme);
        chatHintDialog.setOnclickListener(new ChatHintDialog.OnclickListener() {

            @Override
            public void chat(int position) {
                int anchorId;
                // Picks one of two fixed anchor ids, depending on the build's channel string
                // resource.
                if (!getString(R.string.channel).equals("oppo") && !getString(R.string.channel).equals("xiaomi")) {
                    anchorId = 113485;
                } else {
                    anchorId = 100675;
                }
                // On the certified tab the room id is fixed at 12. The tapped position is used
                // only to pass along that entry's photo.
                sendOnlineMessage("{\"type\":5,\"memberId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":12}", anchorId);
                Intent intent = new Intent(getContext(), LookerUserChatActivity.class).putExtra("memberAnchor", anchorId);
                if (lives.get(position).getPhoto() != null) {
                    intent.putExtra("memberAnchorphoto", lives.get(position).getPhoto());
                }
                startActivity(intent);
            }
        });
        bindingPhoneDialog = new BindingPhoneDialog(getActivity(), R.style.DialogTheme);
        loginHintDialog = new LoginHintDialog(getActivity(), R.style.DialogTheme);
        loginHintDialog.setOnclick(new LoginHintDialog.Onclick() {

            @Override

            public void tourist() {
                // Both buttons delegate to the static LookerUserActivity.instance, so that
                // activity must exist while this dialog is in use.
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
                //选中聊天 调用接口
                tochat(position);
            }

            @Override
            public void anchor(int position) {
                // Opens the profile screen that matches App.app.APPVERSIONS. A value other than 1
                // or 2 opens nothing.
                if (App.app.user != null) {
                    if (App.app.APPVERSIONS == 1) {
                        startActivity(new Intent(getContext(), PersonalActivity.class).putExtra("userId", lives.get(position).getMemberId()));
                    } else if (App.app.APPVERSIONS == 2) {
                        startActivity(new Intent(getContext(), Personal2Activity.class).putExtra("userId", lives.get(position).getMemberId()));
                    }
                } else {
                    loginHintDialog.show();
                }

            }
        });
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                //下拉刷新
                if (type == 3) {
                    handler.sendEmptyMessageDelayed(REQUESTCANCEL, 2000);
                } else {
                    // Clears the list before resetting page to 1, so the page-1 reply is appended
                    // to an empty grid. The banner is reloaded as well.
                    lives.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initBanner();
                    getLivingList();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                //上拉加载
                if (type == 3) {
                    handler.sendEmptyMessageDelayed(REQUESTCANCEL, 2000);
                } else {
                    // Requests the current page, which the last successful reply has already moved
                    // on.
                    getLivingList();
                }

            }
        });


        lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(getActivity());
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                startActivity(new Intent(getContext(), ChongZhiActivity.class));
            }
        });
        // Starts the first list load before the placeholder banner pages are built. Both use only
        // the state set above.
        getLivingList();
        infos.add(new BannerInfo(1));
        infos.add(new BannerInfo(4));
        // Same wrapping as in initBanner. With the two fixed entries [1, 4], views becomes [4, 1,
        // 4, 1].
        views.add(ViewFactory.getImageView(getContext(), infos.get(infos.size() - 1)));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getContext(), infos.get(i)));
        }
        views.add(ViewFactory.getImageView(getContext(), infos.get(0)));
        // Cycle mode must stay on, because mAdCycleViewListener only reacts when isCycle() is
        // true.
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        cycleViewPager.setWheel(true);
        cycleViewPager.setTime(3000);
    }

    //选中聊天 调用接口
    private void tochat(final int position) {
        // Order of checks: a user must be logged in; the certified tab asks through
        // chatHintDialog; every other tab first asks the server through getChat.
        if (App.app.user == null) {
            loginHintDialog.show();
        } else {
            if (type == 3) {//认证列表直接进入聊天 提示
                // The dialog keeps the position and hands it back in its chat callback set in
                // init.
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
                                showToast("申请聊天失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Connector.parse receives the call and this callback along with the body.
                        // A null result ends handling here, and nothing is shown.
                        final StartChatEntity startChatEntity = Connector.parse(response.body().string(), StartChatEntity.class, call, this);
                        if (startChatEntity == null) {
                            return;
                        }
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A logged-out reply takes no action here.
                                    if (startChatEntity.isLoginOut()) {

                                    } else if (startChatEntity.isOK()) {
                                        // A user whose type is 0 gets the phone-binding dialog
                                        // instead of a chat. Other users go on to the network
                                        // check.
                                        if (App.app.user.getType() == 0) {
                                            bindingPhoneDialog.show();
                                        } else if (!NetWorkUtil.isWifi(getContext())) {//判断数据网络

                                            // On a non-Wi-Fi connection the chat starts only if
                                            // the user picks next in this dialog.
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
                                    } else {
                                        // Any other reply dims the activity window to 70% opacity
                                        // and shows the popup, whose button opens the recharge
                                        // screen.
                                        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                                        params.alpha = 0.7f;
                                        getActivity().getWindow().setAttributes(params);
                                        lookerListviewChatPopupwindow.showAtLocation(getActivity().findViewById(R.id.fragment_linearlayout), Gravity.CENTER, 0, 0);
                                    }
                                }

                                private void startLive() {
                                    // Builds a type 5 message with the user's id and photo and the
                                    // room id from the reply.
                                    String message = "{\"type\":5,\"memberId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";

                                    int id;
                                    // The reply's anchor info takes priority. Without it, the
                                    // tapped entry's member id is used as the chat target.
                                    if (startChatEntity.getDatas().getAnchorInfo() != null) {
                                        id = startChatEntity.getDatas().getAnchorInfo().getMemberId();
                                    } else {
                                        id = lives.get(position).getMemberId();
                                    }
                                    sendOnlineMessage(message, id);
                                    Intent intent = new Intent(getContext(), LookerUserChatActivity.class).putExtra("memberAnchor", id);

                                    if (lives.get(position).getPhoto() != null) {
                                        intent.putExtra("memberAnchorphoto", lives.get(position).getPhoto());
                                    }
                                    startActivity(intent);
                                }
                            });
                    }
                });
            }
        }

    }


    private void getLivingList() {
        // The tab and page asked for; a reply for another tab or page (switched or pulled since)
        // is dropped.
        final int requestType = type;
        // Both values are captured before the request so that the check on the main thread can
        // compare them with the fields as they are then.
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
                        // On failure only the spinner stops. The list and page stay unchanged, so
                        // the next pull asks for the same page again.
                        scrollview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ss = response.body().string();
                // A null parse result returns before touching the UI, so the refresh spinner is
                // not stopped on this path.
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
                        if (requestType != type || requestPage != page) {
                            return;
                        }
                        // Only a successful reply with data moves the page on. Example: page 1
                        // returns 20 entries, so page becomes 2 and the next pull-up asks for page
                        // 2; an empty page 2 leaves page at 2.
                        if (livingEntity.isOK() && livingEntity.getDatas().size() != 0) {
                            page++;
                            lives.addAll(livingEntity.getDatas());
                        }
                        // Runs for successful, failed and empty replies alike, so the spinner
                        // stops once a reply reaches the UI.
                        scrollview.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    /**
     * 页面点击回调方法
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(BannerInfo info, int position, View imageView) {
            // Clicks act only in cycle mode. The position shift undoes the extra leading image
            // added in views.
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                if (info.getType() == 1) {
                    //首条消息
                    startActivity(new Intent(getContext(), IssueXiaoxiActivity.class).putExtra("type", 10));
                } else if (info.getType() == 2) {
                    //发布消息
                    startActivity(new Intent(getContext(), IssueXiaoXiSelectorActivity.class));
                } else if (info.getType() == 3) {
                    //意见反馈
                    startActivity(new Intent(getContext(), SuggestActivity.class));
                } else if (info.getType() == 4) {
                    //手机认证
                    startActivity(new Intent(getContext(), AttestationPhoneActivity.class));
                } else {
                    //轮播图跳转
                    startActivity(new Intent(getContext(), BannerWebViewActivity.class).putExtra("url", info.getJumpUrl()));
                }
            }
        }
    };

    /**
     * Created with the default constructor, so its messages run on the Looper of the thread that
     * builds the fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BROADCAST:

                    // Starting the out-animation triggers its end listener, which hides the bar
                    // and moves to the next queued text.
                    ll_broadcast.startAnimation(broadcastAnim);
                    break;
                case REQUESTCANCEL:
                    // Ends a pull on the certified tab, where no request is made that would end
                    // it.
                    scrollview.onRefreshComplete();
                    break;
            }

        }

    };


    /**
     * ButterKnife routes clicks on these six views here.
     */
    @OnClick({R.id.iv_ranking, R.id.ll_hot, R.id.ll_new, R.id.ll_exclusive, R.id.iv_search, R.id.ll_broadcast})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_ranking://排行榜

                // Ranking and search both require a logged-in user; otherwise the login hint is
                // shown.
                if (App.app.user == null) {
                    loginHintDialog.show();
                } else {
                    startActivity(new Intent(getContext(), RankingActivity.class));
                }


                break;
            case R.id.ll_hot://热门
                // Clicking the tab that is already selected does nothing, so the list is not
                // reloaded.
                if (!ll_hot.isSelected()) {
                    ll_hot.setSelected(true);
                    ll_exclusive.setSelected(false);
                    ll_new.setSelected(false);
                    view_hot.setVisibility(View.VISIBLE);
                    view_exclusive.setVisibility(View.INVISIBLE);
                    view_new.setVisibility(View.INVISIBLE);
                    type = 1;
                    // The adapter is told the new type before the list is cleared and redrawn.
                    adapter.setType(type);
                    lives.clear();
                    adapter.notifyDataSetChanged();
                    // Resetting page before getLivingList makes it request page 1. The request
                    // captures these new values, so a late reply from the old tab is dropped.
                    page = 1;
                    getLivingList();
                }

                break;
            case R.id.ll_new://最新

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
            case R.id.ll_exclusive://独家认证

                if (!ll_exclusive.isSelected()) {
                    // Sets the selection, indicator and type exactly as the other two tabs do,
                    // then loads page 1 of the certified list.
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
            case R.id.iv_search://搜索
                if (App.app.user == null) {
                    loginHintDialog.show();
                } else {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                }
                break;
            case R.id.ll_broadcast://广播消息
                // Tapping the broadcast bar opens the recharge screen with the vip flag set.
                startActivity(new Intent(getContext(), ChongZhiActivity.class).putExtra("vip", true));
                break;
        }
    }
}
