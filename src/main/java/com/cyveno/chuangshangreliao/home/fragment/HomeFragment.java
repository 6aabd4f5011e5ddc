/*
 * Runs the home tab: a banner carousel, a paged list of anchors in three tabs, a queue of
 * broadcast banners and the chat and profile actions on each list row. Views are bound in
 * onCreateView; onActivityCreated then runs init, which wires the listeners and shows four local
 * banners, and initBanner, which replaces them with local plus server banners. The page, type and
 * refresh fields are shared by the tab clicks, the pull handlers and getLivingList, which uses
 * them to page, reset or append the lives list. Network callbacks parse off the UI thread and
 * touch views only through runOnUiThread, and only while getActivity() is non-null.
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
import com.cyveno.chuangshangreliao.common.view.MyListview;
import com.cyveno.chuangshangreliao.common.view.MyScrollView;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshScrollView;
import com.cyveno.chuangshangreliao.home.activity.AttestationPhoneActivity;
import com.cyveno.chuangshangreliao.home.activity.BannerWebViewActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.activity.RankingActivity;
import com.cyveno.chuangshangreliao.home.activity.SearchActivity;
import com.cyveno.chuangshangreliao.home.adapter.LookerListviewAdapter;
import com.cyveno.chuangshangreliao.home.entity.BannerEntity;
import com.cyveno.chuangshangreliao.home.entity.BannerInfo;
import com.cyveno.chuangshangreliao.home.entity.LivingEntity;
import com.cyveno.chuangshangreliao.home.entity.LivingInfo;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.home.util.ViewFactory;
import com.cyveno.chuangshangreliao.home.view.AnchorAttestationDialog;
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
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 首页面
 */

public class HomeFragment extends BaseFragment {
    @BindView(R.id.scrillview)
    PullToRefreshScrollView scrollview;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.view_hot)
    View view_hot;
    @BindView(R.id.ll_new)
    LinearLayout ll_new;
    @BindView(R.id.view_new)
    View view_new;
    /**
     * 独家直播
     */
    @BindView(R.id.ll_exclusive)
    LinearLayout ll_exclusive;
    /**
     * 独家直播下面的线
     */
    @BindView(R.id.view_exclusive)
    View view_exclusive;
    @BindView(R.id.cycleviewpager)
    CycleViewPager cycleViewPager;
    @BindView(R.id.listview)
    MyListview listview;

    /**
     * 排行榜
     */
    @BindView(R.id.iv_ranking)
    ImageView iv_ranking;
    /**
     * 认证按钮
     */
    @BindView(R.id.iv_authentication)
    ImageView iv_authentication;
    /**
     * 弹窗的广播
     */
    @BindView(R.id.ll_broadcast)
    LinearLayout ll_broadcast;
    @BindView(R.id.tv_broadcast)
    TextView tv_broadcast;
    /**
     * 加载直播间的list
     */
    public List<LivingInfo> lives = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by a pull-down or a tab switch, and advanced only after a
     * successful reply that has rows.
     */
    private int page = 1;
    private LookerListviewAdapter adapter;
    /**
     * Images handed to the pager, always two more than infos: a copy of the last banner, every
     * banner in order, then a copy of the first.
     */
    private List<ImageView> views = new ArrayList<>();
    /**
     * Banner data in pager order: entries of types 1 to 4 built locally first, then any banners
     * from the server.
     */
    private List<BannerInfo> infos = new ArrayList<>();
    /**
     * When true, the next successful reply with rows replaces lives instead of appending to it; a
     * pull-down sets it and a pull-up clears it.
     */
    private boolean refresh;
    /**
     * 保存展示的广播
     */
    public List<String> broadcast = new ArrayList<>();
    /**
     * Exit animation for the broadcast strip; its end listener, set in init, moves on to the next
     * queued string.
     */
    private TranslateAnimation broadcastAnim;
    /**
     * 1：热门；2：新人；3：独家
     */
    private int type = 1;
    private ChatHintDialog chatHintDialog;
    private BindingPhoneDialog bindingPhoneDialog;
    private LoginHintDialog loginHintDialog;
    /**
     * Message codes for the handler: BROADCAST starts the strip's exit animation and REQUESTCANCEL
     * ends the pull-to-refresh spinner.
     */
    private final int BROADCAST = 1;
    private final int REQUESTCANCEL = 2;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment; delayed messages use it to act on views later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUESTCANCEL:
                    scrollview.onRefreshComplete();
                    break;
                case BROADCAST:
                    ll_broadcast.startAnimation(broadcastAnim);
                    break;
            }
        }
    };

    /**
     * 认证主播的弹窗
     */
    private AnchorAttestationDialog anchorAttestationDialog;
    /**
     * Recharge popup: shown over a dimmed window when a chat request is refused or a profile tap
     * is not allowed, and opens the recharge screen.
     */
    LookerListviewChatPopupwindow lookerListviewChatPopupwindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the annotated fields and the onclick handler to this layout; init uses those
        // fields, so binding must happen before onActivityCreated.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init must run first: it sets up the pager with local banners, then initBanner replaces
        // them when the server replies.
        init();
        initBanner();
    }

    public void showBroadcast() {
        // Acts only when the strip is hidden and a string is queued, so calls made while a string
        // is showing do not restart it; each string stays 4 seconds before BROADCAST starts the
        // exit animation.
        if (ll_broadcast.getVisibility() == View.GONE && broadcast.size() != 0) {
            ll_broadcast.setVisibility(View.VISIBLE);
            tv_broadcast.setText(broadcast.get(0));
            handler.sendEmptyMessageDelayed(BROADCAST, 4000);
        }
    }

    private void initBanner() {
        Connector.getBanner(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.toString();

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read and parsed on the network thread; only the view update moves to
                // the UI thread.
                final BannerEntity bannerEntity = new Gson().fromJson(response.body().string(), BannerEntity.class);
                // If the fragment has no activity by now, the reply is dropped and the banners
                // shown earlier stay.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a reply that is not OK, both lists stay unchanged and the pager
                            // keeps its current data.
                            if (bannerEntity.isOK()) {
                                views.clear();
                                infos.clear();

                                // The four local entries always lead, so their types 1 to 4 open
                                // fixed screens in mAdCycleViewListener, ahead of the server
                                // banners.
                                infos.add(new BannerInfo(1));
                                infos.add(new BannerInfo(2));
                                infos.add(new BannerInfo(3));
                                infos.add(new BannerInfo(4));
                                infos.addAll(bannerEntity.getDatas().getBanner());
                                // Example: 4 local plus 2 server banners make 6 infos, so views
                                // becomes 8 images: banner 6, banners 1 to 6, then banner 1.
                                views.add(ViewFactory.getImageView(getContext(), infos.get(infos.size() - 1)));
                                for (int i = 0; i < infos.size(); i++) {
                                    views.add(ViewFactory.getImageView(getContext(), infos.get(i)));
                                }
                                views.add(ViewFactory.getImageView(getContext(), infos.get(0)));
                                cycleViewPager.setData(views,infos,mAdCycleViewListener);
                            }
                        }
                    });
                }
            }
        });
    }

    private void init() {
        // Full decides which header controls are shown: the exclusive tab and ranking icon when
        // true, the authentication icon when false.
        if (App.app.Full) {
            ll_exclusive.setVisibility(View.VISIBLE);
            iv_ranking.setVisibility(View.VISIBLE);
        } else {
            iv_authentication.setVisibility(View.VISIBLE);
        }
        anchorAttestationDialog = new AnchorAttestationDialog(getActivity(), R.style.DialogTheme);

        // The hot tab (type 1) starts selected, matching the type field's starting value.
        ll_hot.setSelected(true);
        view_hot.setVisibility(View.VISIBLE);
        broadcastAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(),
                R.anim.gift_out);
        broadcastAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The strip is hidden before showBroadcast runs, so that call passes its GONE
                // check and shows the next string; removing index 0 makes the list a first-in,
                // first-out queue.
                ll_broadcast.setVisibility(View.GONE);
                broadcast.remove(0);
                showBroadcast();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        adapter = new LookerListviewAdapter(getContext(), lives);
        listview.setAdapter(adapter);
        // The loading view is added to the list's parent and set as its empty view, so it appears
        // whenever lives is empty, such as before the first reply or after a tab switch clears it.
        LoadingDataView loadingDataView = new LoadingDataView(getContext());
        ((ViewGroup) listview.getParent()).addView(loadingDataView);
        listview.setEmptyView(loadingDataView);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        chatHintDialog = new ChatHintDialog(getActivity(), R.style.DialogTheme);
        chatHintDialog.setOnclickListener(new ChatHintDialog.OnclickListener() {
            @Override
            public void chat(int position) {
                // The exclusive tab chats with one fixed anchor id, switched to another fixed id
                // when the channel string matches either listed name, instead of asking the server
                // as tochat does.
                int anchor = 113485;
                if (getString(R.string.channel).equals("oppo") || getString(R.string.channel).equals("xiaomi")) {
                    anchor = 100675;
                }
                // The same type-5 JSON layout startLive sends, but with room id 12 and built by
                // plain string joining, so values are not escaped.
                sendOnlineMessage("{\"type\":5," +
                        "\"memberId\":" + App.app.user.getId() + "," +
                        "\"memberPhoto\":\"" + App.app.user.getPhoto() + "\"," +
                        "\"roomId\":" + 12 + "}", anchor);

                Intent intent = new Intent(getContext(), LookerUserChatActivity.class)
                        .putExtra("memberAnchor", anchor);
                // The photo still comes from the tapped row, so position must index the current
                // lives list.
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
                // Both buttons delegate to the host activity's static instance and then close the
                // dialog.
                LookerUserActivity.instance.touristClick();
                loginHintDialog.dismiss();
            }

            @Override
            public void login() {
                LookerUserActivity.instance.loginClick();
                loginHintDialog.dismiss();
            }
        });
        adapter.setChatcListener(new LookerListviewAdapter.ChatcListener() {
            @Override
            public void chat(int position) {
                /**
                 * 主播列表聊天按钮
                 */
                TCAgent.onEvent(getContext(), "主播列表聊天按钮");

                tochat(position);
            }

            @Override
            public void anchor(int position) {
                /**
                 * 主播列表头像按钮
                 */
                TCAgent.onEvent(getContext(), "主播列表头像按钮");
                if (App.app.user != null) {
                    if (App.app.APPVERSIONS == 1) {
                        // Example: with versionEntity null and money 0, neither test passes and
                        // the recharge popup opens instead of the profile. A profile opens when
                        // the version flag op is false or the balance is non-zero.
                        if ((App.app.versionEntity != null && !App.app.versionEntity.getDatas().getOp()) || App.app.user.getMoney() != 0) {
                            startActivity(new Intent(getContext(), PersonalActivity.class)
                                    .putExtra("userId", lives.get(position).getMemberId()));
                        } else {
                            // Lowering the window alpha to 0.7 dims the screen behind the popup.
                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                            lp.alpha = 0.7f;
                            getActivity().getWindow().setAttributes(lp);
                            lookerListviewChatPopupwindow.showAtLocation(getActivity().findViewById(R.id.fragment_linearlayout), Gravity.CENTER, 0, 0);
                        }
                    } else if (App.app.APPVERSIONS == 2) {
                        startActivity(new Intent(getContext(), Personal2Activity.class)
                                .putExtra("userId", lives.get(position).getMemberId()));
                    }
                } else {
                    loginHintDialog.show();
                }
            }
        });
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The exclusive tab loads nothing on a pull, so the spinner is ended by
                // REQUESTCANCEL after 2 seconds.
                if (type == 3) {
                    handler.sendEmptyMessageDelayed(REQUESTCANCEL, 2000);

                } else {
                    // Page returns to 1 and refresh is set, so the first successful reply with
                    // rows replaces the list; the banners reload too.
                    page = 1;
                    refresh = true;
                    initBanner();
                    getLivingList();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                if (type == 3) {

                    handler.sendEmptyMessageDelayed(REQUESTCANCEL, 2000);

                } else {
                    // No page change here: page already points past the last page loaded, so this
                    // asks for the next one and appends it.
                    refresh = false;
                    getLivingList();
                }
            }
        });
        //充值弹窗
        lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(getActivity());
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                TCAgent.onEvent(getContext(), "首页主播列表充值");
                startActivity(new Intent(getContext(), ChongZhiActivity.class));
            }
        });
        //获取直播间集合
        getLivingList();
        //首页轮播
        infos.add(new BannerInfo(1));
        infos.add(new BannerInfo(2));
        infos.add(new BannerInfo(3));
        infos.add(new BannerInfo(4));

        views.add(ViewFactory.getImageView(getContext(), infos.get(infos.size() - 1)));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getContext(), infos.get(i)));
        }
        views.add(ViewFactory.getImageView(getContext(), infos.get(0)));
        // Cycling must be on for taps to do anything, since onImageClick checks isCycle first.
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        cycleViewPager.setWheel(true);
        // Rotation is set to 3000 ms.
        cycleViewPager.setTime(3000);
    }

    /**
     * 轮播点击事件
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(BannerInfo info, int position, View imageView) {
            // When the pager is not cycling, taps are ignored.
            if (cycleViewPager.isCycle()) {
                // Types 1 to 4 are the local entries added in init and initBanner; any other type,
                // which here means a server banner, opens its jump URL in the web view screen.
                if (info.getType()==1) {
                    startActivity(new Intent(getContext(), IssueXiaoxiActivity.class)
                            .putExtra("type",10));
                }else if (info.getType()==2){
                    startActivity(new Intent(getContext(), IssueXiaoXiSelectorActivity.class));
                }else if (info.getType()==3){
                    startActivity(new Intent(getContext(), SuggestActivity.class));
                }else if (info.getType()==4){
                    startActivity(new Intent(getContext(), AttestationPhoneActivity.class));
                }else {
                    startActivity(new Intent(getContext(), BannerWebViewActivity.class)
                            .putExtra("url", info.getJumpUrl()));
                }
            }
        }
    };

    /**
     * 开始聊天
     *
     * @param position
     */
    private void tochat(final int position) {
        // A signed-out user gets the login hint; the exclusive tab (type 3) goes through
        // chatHintDialog; any other tab asks the server for a chat room with the row's member id.
        if (App.app.user == null) {
            loginHintDialog.show();

        } else {
            if (type == 3) {
                //独家
                chatHintDialog.setPosition(position);
                chatHintDialog.show();
            } else {
                Connector.getChat(lives.get(position).getMemberId(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The failure toast is shown only while the fragment still has an
                        // activity.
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
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // When parse returns null, nothing more happens: no toast, dialog or
                        // navigation.
                        final StartChatEntity startChatEntity = Connector.parse(response.body().string(), StartChatEntity.class, call, this);
                        if (startChatEntity == null) {
                            return;
                        }
                        // The screen may be gone by the time the reply arrives.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the reply marks the user as logged out, no UI action is
                                // taken here.
                                if (!startChatEntity.isLoginOut()) {
                                    if (startChatEntity.isOK()) {
                                        //获取聊天房间成功
                                        if (App.app.user.getType() == 0) {
                                            //未绑定手机
                                            bindingPhoneDialog.show();
                                        } else {
                                            // Off Wi-Fi the room opens only after the user
                                            // confirms in NoWifiDialog, whose next callback runs
                                            // the same startLive.
                                            if (NetWorkUtil.isWifi(getContext())) {
                                                startLive();
                                            } else {
                                                NoWifiDialog noWifiDialog = new NoWifiDialog(getContext(), R.style.DialogTheme);
                                                noWifiDialog.setOnclickListener(new NoWifiDialog.OnclickListener() {
                                                    @Override
                                                    public void next() {
                                                        startLive();
                                                    }
                                                });
                                                noWifiDialog.show();
                                            }
                                        }
                                    } else {
                                        //异常
                                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                        lp.alpha = 0.7f;
                                        getActivity().getWindow().setAttributes(lp);
                                        lookerListviewChatPopupwindow.showAtLocation(getActivity().findViewById(R.id.fragment_linearlayout), Gravity.CENTER, 0, 0);
                                    }

                                }
                            }

                            // Defined inside the Runnable so it can read startChatEntity and
                            // position, which the response and the method argument supply.
                            private void startLive() {
                                // The room id comes from the server reply, unlike the fixed 12
                                // used for the exclusive tab.
                                String message = "{\"type\":5," +
                                        "\"memberId\":" + App.app.user.getId() + "," +
                                        "\"memberPhoto\":\"" + App.app.user.getPhoto() + "\"," +
                                        "\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";
                                int id;
                                // The anchor id comes from the reply's anchor info when present,
                                // otherwise from the tapped row; the same id goes both to
                                // sendOnlineMessage and to the chat screen.
                                if (startChatEntity.getDatas().getAnchorInfo() != null) {
                                    id = startChatEntity.getDatas().getAnchorInfo().getMemberId();
                                } else {
                                    id = lives.get(position).getMemberId();
                                }
                                sendOnlineMessage(message, id);

                                Intent intent = new Intent(getContext(), LookerUserChatActivity.class)
                                        .putExtra("memberAnchor", id);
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

    /**
     * 获取主播集合
     */
    private void getLivingList() {
        // The tab and page asked for; a reply for another tab or page (switched or pulled since)
        // is dropped.
        final int requestType = type;
        // Example: after page 1 loads, page becomes 2; a tab switch then resets page to 1 and
        // changes type, so a late page-2 reply fails the check at the top of the UI runnable and
        // is ignored.
        final int requestPage = page;
        Connector.getLivingList(page, type, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only stops the spinner; lives and page stay as they were.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.onRefreshComplete();
                        }
                    });

                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String ss = response.body().string();
                final LivingEntity livingEntity = Connector.parse(ss, LivingEntity.class, call, this);
                if (livingEntity == null) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A dropped reply leaves the list, page and spinner alone; the request
                            // that replaced it handles them.
                            if (requestType != type || requestPage != page) {
                                return;
                            }
                            if (livingEntity.isOK()) {
                                // An empty page keeps page and the current rows, so a pull-up past
                                // the end asks for the same page again; refresh clears rows only
                                // when new rows arrive.
                                if (livingEntity.getDatas().size() != 0) {
                                    page++;
                                    if (refresh) {
                                        lives.clear();
                                    }
                                    lives.addAll(livingEntity.getDatas());
                                }

                            }
                            // Runs for both OK and non-OK replies, so the spinner stops and the
                            // adapter is redrawn either way.
                            scrollview.onRefreshComplete();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * One handler serves all bound controls. Ranking, search and the authentication icon need a
     * signed-in user; otherwise they show the login hint.
     */
    @OnClick({R.id.iv_search, R.id.iv_authentication, R.id.ll_hot, R.id.ll_new, R.id.ll_exclusive, R.id.iv_ranking,
            R.id.ll_broadcast})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_authentication:

                if (App.app.user == null) {
                    loginHintDialog.show();
                } else {
                    anchorAttestationDialog.show();
                }
                break;
            //弹出广播充值
            case R.id.ll_broadcast:
                startActivity(new Intent(getContext(), ChongZhiActivity.class).putExtra("vip", true));
                break;
            case R.id.iv_ranking:

                if (App.app.user == null) {
                    loginHintDialog.show();
                } else {
                    startActivity(new Intent(getContext(), RankingActivity.class));
                }
                break;
            case R.id.ll_hot:
                // A tap on the tab already selected does nothing. Otherwise the tab and its
                // underline are marked, type is set and passed to the adapter, the list is
                // cleared, and page 1 is requested.
                if (!ll_hot.isSelected()) {
                    ll_hot.setSelected(true);
                    ll_exclusive.setSelected(false);
                    ll_new.setSelected(false);
                    view_hot.setVisibility(View.VISIBLE);
                    view_exclusive.setVisibility(View.INVISIBLE);
                    view_new.setVisibility(View.INVISIBLE);
                    type = 1;
                    adapter.setType(type);
                    // Clearing lives here means the reply's rows are added to an empty list
                    // whatever refresh holds.
                    lives.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getLivingList();
                    TCAgent.onEvent(getContext(), "热门");

                }
                break;
            case R.id.ll_new:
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
                    TCAgent.onEvent(getContext(), "新人");

                }
                break;
            case R.id.ll_exclusive:
                // Type 3 is set before the fetch, so the pull handlers and tochat use the
                // exclusive-tab paths from now on.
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
                    // The analytics event label differs from the tab name used in the field
                    // comments.
                    TCAgent.onEvent(getContext(), "免费");

                }
                break;
            case R.id.iv_search:
                if (App.app.user == null) {
                    loginHintDialog.show();
                } else {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                }
                break;
        }
    }
}
