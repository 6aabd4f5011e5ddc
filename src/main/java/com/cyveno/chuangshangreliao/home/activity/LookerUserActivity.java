/*
 * Runs the app's main tabbed screen. Depending on whether App.app.user is set, the bottom area
 * shows either a login bar or a tab bar. init builds a set of fragments chosen by
 * App.app.APPVERSIONS (1, 2 or 3), and onclick shows one of them at a time by hiding the rest in a
 * fragment transaction. A tourist login goes from a sex dialog through an OkHttp request, then
 * sets the user and token in App.app and logs in to the live SDK. Work that must touch views is
 * routed through the handler by message code, sometimes after a delay. Intents carrying logout,
 * attestation or freeze extras are handled both at creation and in onNewIntent.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.DownLoadutil;
import com.cyveno.chuangshangreliao.common.util.PushMessageUtil;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.entity.LoginEntity;
import com.cyveno.chuangshangreliao.home.fragment.DescribeFragment;
import com.cyveno.chuangshangreliao.home.fragment.DynamicFragment;
import com.cyveno.chuangshangreliao.home.fragment.HomeFragment;
import com.cyveno.chuangshangreliao.home.fragment.HomeFragment1;
import com.cyveno.chuangshangreliao.home.view.AnchorAttestationingSucceedDialog;
import com.cyveno.chuangshangreliao.home.view.LogoutPopupwindow;
import com.cyveno.chuangshangreliao.home.view.SexDialog;
import com.cyveno.chuangshangreliao.im.fragmeng.ImFragment;
import com.cyveno.chuangshangreliao.live.view.WarningDialog;
import com.cyveno.chuangshangreliao.login.activity.Login2Activity;
import com.cyveno.chuangshangreliao.login.activity.LoginActivity;
import com.cyveno.chuangshangreliao.login.view.LoginDialog;
import com.cyveno.chuangshangreliao.me.fragment.MeFragment;
import com.cyveno.chuangshangreliao.me.fragment.MeFragment2;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.impl.ILVBLogin;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Main screen activity. init must run after ButterKnife binding and before any click, because
 * onclick, logout and the handler use the fragments, dialogs and util that init creates.
 */
public class LookerUserActivity extends BaseActivity {

    /**
     * Static handle to the live activity, set in init and cleared in onDestroy; it is null
     * whenever no instance exists.
     */
    public static LookerUserActivity instance = null;

    /**
     * Tab containers of the version 1 and 2 bottom bar; their selected state doubles as the record
     * of which tab is showing.
     */
    @BindView(R.id.describe_linearlayout)
    LinearLayout describe_linearlayout;
    @BindView(R.id.dynamic_linearlayout)
    LinearLayout dynamic_linearlayout;
    @BindView(R.id.rank_linearlayout)
    LinearLayout rank_linearlayout;
    @BindView(R.id.me_linearlayout)
    LinearLayout me_linearlayout;
    /**
     * Login bars: loginbottom is used by version 1 and loginbottom2 by version 2. Each is shown
     * when no user is set.
     */
    @BindView(R.id.loginbottom)
    LinearLayout loginbottom;
    @BindView(R.id.loginbottom2)
    LinearLayout loginbottom2;
    @BindView(R.id.home_linearlayout)
    LinearLayout home_linearlayout;
    @BindView(R.id.message_linearlayout)
    LinearLayout message_linearlayout;
    /**
     * homebottom is the tab bar for versions 1 and 2; homebottom3 is the tab bar for version 3
     * with its own four tabs.
     */
    @BindView(R.id.homebottom)
    LinearLayout homebottom;
    @BindView(R.id.homebottom3)
    LinearLayout homebottom3;
    @BindView(R.id.home3_linearlayout)
    LinearLayout home3_linearlayout;
    @BindView(R.id.me3_linearlayout)
    LinearLayout me3_linearlayout;
    @BindView(R.id.message3_linearlayout)
    LinearLayout message3_linearlayout;
    @BindView(R.id.near3_linearlayout)
    LinearLayout near3_linearlayout;
    /**
     * Distinct message codes for the handler's switch. LOGINCODE is used only as the
     * startActivityForResult request code, and REQUESTPERMISSIONS only as a permission request
     * code, so neither is a handler case.
     */
    final int LOGINOUT = 0;
    final int LOGINCODE = 1;
    final int TOURISTLOGINSUCCEED = 2;    //游客登录成功
    final int TOURISTLOGINFAIL = 3;    //游客登录失败
    final int VERSIONCODE = 4;
    final int REQUESTPERMISSIONS = 5;      //权限
    final int LOGOUTINTENT = 6;          //登出
    final int AttestationingSucceed = 7;          //认证成功

    /**
     * Unread-count badge, driven only by notifyMessageNumber.
     */
    @BindView(R.id.tv_messagenumber)
    TextView tv_messagenumber;
    /**
     * True during the two-second window after a first back press. It is reset by the LOGINOUT
     * message.
     */
    private boolean isexit = false;
    private SexDialog sexDialog;
    private LoginDialog loginDialog;
    private WarningDialog warningDialog;
    private LogoutPopupwindow logoutPopupwindow;     //登出vp
    private AnchorAttestationingSucceedDialog anchorAttestationingSucceedDialog;   //认证成功选择框

    /**
     * Only the home and me fragments matching APPVERSIONS are created; the others stay null.
     * Version 1 uses homeFragment/meFragment, version 2 uses homeFragment1/meFragment2, and
     * version 3 uses homeFragment3/meFragment3. The describe, dynamic and im fragments are created
     * for every version.
     */
    public HomeFragment homeFragment;
    public HomeFragment1 homeFragment1;
    public HomeFragment homeFragment3;
    MeFragment2 meFragment2;
    MeFragment meFragment;
    DescribeFragment describeFragment;
    DynamicFragment dynamicFragment;
    MeFragment meFragment3;
    public ImFragment imFragment;

    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_rank)
    ImageView iv_rank;
    @BindView(R.id.iv_describe)
    ImageView iv_describe;
    @BindView(R.id.iv_dynamic)
    ImageView iv_dynamic;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_me)
    ImageView iv_me;

    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_me)
    TextView tv_me;



    /**
     * Created while the activity is constructed, so messages run on the main thread. Network
     * callbacks and delayed steps send codes here to change views safely.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Ends the double-back window, so the next back press counts as a first press
                // again.
                case LOGINOUT:
                    isexit = false;
                    break;
                // Dismisses the progress dialog that touristLogin showed, then swaps the login bar
                // for the tab bar.
                case TOURISTLOGINSUCCEED:         //游客登录成功
                    loginDialog.dismiss();
                    showHomeBottom();
                    break;
                case TOURISTLOGINFAIL:          //游客登录失败
                    loginDialog.dismiss();
                    showToast("游客登录失败");
                    break;
                // Queued from init, so the version check runs after onCreate has returned and the
                // layout exists. The root view is passed as the anchor.
                case VERSIONCODE:
                    downLoadutil.getVersioncode(LookerUserActivity.this, findViewById(R.id.activity_main));
                    break;
                // Dims the whole window to 70% opacity, then shows the logout popup centred over
                // the root layout. The sender posts this code one second after logout() has
                // already switched the bars.
                case LOGOUTINTENT:              //登出
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.7f;
                    getWindow().setAttributes(lp);
                    logoutPopupwindow.showAtLocation(findViewById(R.id.activity_main), Gravity.CENTER, 0, 0);
                    break;
                // The dialog is created in onNewIntent just before this code is sent, so it is
                // never null here.
                case AttestationingSucceed:
                    anchorAttestationingSucceedDialog.show();
                    break;
            }
        }
    };
    /**
     * Created in init before VERSIONCODE is sent. It is also used to start the APK download once
     * permission is granted.
     */
    private DownLoadutil downLoadutil;


    /**
     * Binding must come before init, because init reads and changes the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init(savedInstanceState);

    }
    

    /**
     * Handles an intent delivered to this existing instance. Logout and freeze both call logout(),
     * which clears App.app.user. Because of that, the user check at the end does not bring the tab
     * bar back in those cases.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("logout", false)) {
            if (logoutPopupwindow == null) {
                logoutPopupwindow = new LogoutPopupwindow(this);
            }
            // The popup is created on demand because logoutPopupwindow may be null here, and it is
            // shown a second later through the handler.
            handler.sendEmptyMessageDelayed(LOGOUTINTENT, 1000);
            logout();
        }
        if (intent.getBooleanExtra("attestation", false)) {                      //认证成功
            // A new dialog is built on each attestation intent and shown one second later by the
            // AttestationingSucceed message.
            anchorAttestationingSucceedDialog = new AnchorAttestationingSucceedDialog(LookerUserActivity.this, R.style.DialogTheme);
            handler.sendEmptyMessageDelayed(AttestationingSucceed, 1000);
        }

        if (intent.getBooleanExtra("freeze", false)) {
            // One warning dialog is reused across freeze intents. Its text is set after show(),
            // and the account is then logged out locally.
            if (warningDialog == null) {
                warningDialog = new WarningDialog(this, R.style.DialogTheme);
            }
            warningDialog.show();
            warningDialog.settext("该账号被多人举报，已封号，请联系客服微信support_example01");
            logout();
        }
        // A login that came back here without a result (WeChat's) leaves a user and the login bar.
        if (App.app.user != null) {
            showHomeBottom();
        }
    }

    /**
     * Sets up tab visibility, the bottom bar, fragments and dialogs for the current APPVERSIONS.
     * It then handles any logout or freeze flags on the launching intent.
     */
    private void init(Bundle savedInstanceState) {
        instance = this;
        // The Full flag picks which tab is shown: the describe tab when set, the ranking tab
        // otherwise.
        if (App.app.Full) {
            describe_linearlayout.setVisibility(View.VISIBLE);
        } else {
            rank_linearlayout.setVisibility(View.VISIBLE);
        }
        // The dynamic tab appears only for version 1 builds whose channel string resource equals
        // this value.
        if (App.app.APPVERSIONS == 1 && getString(R.string.channel).equals("xiaomi")) {
            dynamic_linearlayout.setVisibility(View.VISIBLE);
        }
        if (App.app.user != null) {
            showHomeBottom();
        } else {
            // Version 3 has no login bar branch, so with no user neither login bar is made
            // visible.
            if (App.app.APPVERSIONS == 1) {
                loginbottom.setVisibility(View.VISIBLE);
            } else if (App.app.APPVERSIONS == 2) {
                loginbottom2.setVisibility(View.VISIBLE);
            }
        }
        // Created up front so the LOGOUTINTENT case always finds a popup; onNewIntent creates one
        // only if it is still null.
        logoutPopupwindow = new LogoutPopupwindow(this);
        if (App.app.APPVERSIONS == 1) {
            homeFragment = new HomeFragment();
            meFragment = new MeFragment();
        } else if (App.app.APPVERSIONS == 2) {
            tv_home.setText("热门");
            tv_describe.setText("发现");
            tv_message.setText("最近");
            homeFragment1 = new HomeFragment1();
            meFragment2 = new MeFragment2();
            
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_selected},
                    new int[]{android.R.attr.state_selected}
            };
            int[] colors = new int[]{0xFFA3A3A3, 0xFF8C64FB};
            ColorStateList rescolor = new ColorStateList(states, colors);
            tv_home.setTextColor(rescolor);
            tv_describe.setTextColor(rescolor);
            tv_dynamic.setTextColor(rescolor);
            tv_message.setTextColor(rescolor);
            tv_me.setTextColor(rescolor);
            // Version 2 swaps every tab icon for its own drawable set. The ranking tab gets a
            // plain mipmap, not a selector.
            iv_home.setImageResource(R.drawable.homeactivity_homeselector1);
            iv_rank.setImageResource(R.mipmap.rank_n2);
            iv_describe.setImageResource(R.drawable.homeactivity_describeselector1);
            iv_dynamic.setImageResource(R.drawable.homeactivity_dynamicselector1);
            iv_message.setImageResource(R.drawable.homeactivity_imselector1);
            iv_me.setImageResource(R.drawable.homeactivity_meselector1);
        } else if (App.app.APPVERSIONS == 3) {
            homeFragment3 = new HomeFragment();
            meFragment3 = new MeFragment();
        }
        // These three exist for every version, but describe and dynamic are added to the fragment
        // manager only in versions 1 and 2.
        describeFragment = new DescribeFragment();
        dynamicFragment = new DynamicFragment();
        imFragment = new ImFragment();

        // Marks home as the current tab in both bars. Since onclick acts only on unselected tabs,
        // a tap on home does nothing until another tab has been chosen.
        home_linearlayout.setSelected(true);
        home3_linearlayout.setSelected(true);
        me_linearlayout.setSelected(false);
        describe_linearlayout.setSelected(false);
        dynamic_linearlayout.setSelected(false);


        // Fragments are added only on a fresh start. When the activity is rebuilt from saved
        // state, the fragment manager restores the fragments it already held.
        if (savedInstanceState == null) {
            if (App.app.APPVERSIONS == 1) {
                // All fragments go into one container in one transaction. The next transaction,
                // committed after it, hides all but the home fragment so only one is visible.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_linearlayout, homeFragment).add(R.id.fragment_linearlayout, meFragment).add(R.id.fragment_linearlayout, describeFragment).add(R.id.fragment_linearlayout, dynamicFragment).add(R.id.fragment_linearlayout, imFragment).commit();
            } else if (App.app.APPVERSIONS == 2) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_linearlayout, homeFragment1).add(R.id.fragment_linearlayout, meFragment2).add(R.id.fragment_linearlayout, describeFragment).add(R.id.fragment_linearlayout, dynamicFragment).add(R.id.fragment_linearlayout, imFragment).commit();
            } else if (App.app.APPVERSIONS == 3) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_linearlayout, homeFragment3).add(R.id.fragment_linearlayout, meFragment3).add(R.id.fragment_linearlayout, imFragment).commit();
            }

            if (App.app.APPVERSIONS == 1) {
                getSupportFragmentManager().beginTransaction().hide(meFragment).hide(describeFragment).hide(dynamicFragment).hide(imFragment).show(homeFragment).commit();
            } else if (App.app.APPVERSIONS == 2) {
                getSupportFragmentManager().beginTransaction().hide(meFragment2).hide(describeFragment).hide(dynamicFragment).hide(imFragment).show(homeFragment1).commit();
            } else if (App.app.APPVERSIONS == 3) {
                getSupportFragmentManager().beginTransaction().hide(meFragment3).hide(imFragment).show(homeFragment3).commit();
            }
        }
        downLoadutil = new DownLoadutil();
        // Posted rather than run directly, so the version check happens after init and onCreate
        // finish.
        handler.sendEmptyMessage(VERSIONCODE);
        // Applies the same logout and freeze handling as onNewIntent to the intent that started
        // this activity.
        if (getIntent().getBooleanExtra("logout", false)) {
            handler.sendEmptyMessageDelayed(LOGOUTINTENT, 1000);
            logout();
        }
        if (getIntent().getBooleanExtra("freeze", false)) {
            if (warningDialog == null) {
                warningDialog = new WarningDialog(this, R.style.DialogTheme);
            }
            warningDialog.show();
            warningDialog.settext("该账号被多人举报，已封号，请联系客服微信support_example01");
            logout();
        }

        // Created last. touristLogin shows it, and the tourist success and failure messages
        // dismiss it.
        loginDialog = new LoginDialog(this, R.style.DialogTheme);
    }

    /**
     * Each tab case acts only if its tab is not already selected, so repeat taps commit nothing.
     * commitAllowingStateLoss lets a switch go through even after the activity state is saved. If
     * the activity is later rebuilt, that switch is not kept.
     */
    @OnClick({R.id.home_linearlayout, R.id.rank_linearlayout, R.id.describe_linearlayout,
            R.id.dynamic_linearlayout, R.id.message_linearlayout, R.id.me_linearlayout,
            R.id.tv_login, R.id.login_linearlayout, R.id.tv_tourist, R.id.tourist_linearlayout,
            R.id.me3_linearlayout, R.id.home3_linearlayout, R.id.near3_linearlayout, R.id.message3_linearlayout})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.home_linearlayout:
                if (!home_linearlayout.isSelected()) {
                    home_linearlayout.setSelected(true);
                    me_linearlayout.setSelected(false);
                    describe_linearlayout.setSelected(false);
                    dynamic_linearlayout.setSelected(false);
                    message_linearlayout.setSelected(false);
                    if (App.app.APPVERSIONS == 1) {
                        getSupportFragmentManager().beginTransaction().hide(meFragment).hide(imFragment).hide(describeFragment).hide(dynamicFragment).show(homeFragment).commitAllowingStateLoss();

                    } else if (App.app.APPVERSIONS == 2) {
                        getSupportFragmentManager().beginTransaction().hide(meFragment2).hide(imFragment).hide(describeFragment).hide(dynamicFragment).show(homeFragment1).commitAllowingStateLoss();

                    }
                    TCAgent.onEvent(getApplicationContext(), "首页");
                }
                break;
            // Opens the ranking screen as its own activity and leaves the selected tab unchanged.
            case R.id.rank_linearlayout:
                startActivity(new Intent(getApplicationContext(), RankingActivity.class));
                break;
            case R.id.describe_linearlayout:
                if (!describe_linearlayout.isSelected()) {
                    describe_linearlayout.setSelected(true);
                    dynamic_linearlayout.setSelected(false);
                    home_linearlayout.setSelected(false);
                    me_linearlayout.setSelected(false);
                    message_linearlayout.setSelected(false);
                    if (App.app.APPVERSIONS == 1) {
                        getSupportFragmentManager().beginTransaction().hide(meFragment).hide(imFragment).hide(homeFragment).hide(dynamicFragment).show(describeFragment).commitAllowingStateLoss();
                    } else if (App.app.APPVERSIONS == 2) {
                        getSupportFragmentManager().beginTransaction().hide(meFragment2).hide(imFragment).hide(homeFragment1).hide(dynamicFragment).show(describeFragment).commitAllowingStateLoss();
                    }
                    TCAgent.onEvent(getApplicationContext(), "写真");
                }
                break;
            case R.id.dynamic_linearlayout:
                if (!dynamic_linearlayout.isSelected()) {
                    dynamic_linearlayout.setSelected(true);
                    describe_linearlayout.setSelected(false);
                    home_linearlayout.setSelected(false);
                    me_linearlayout.setSelected(false);
                    message_linearlayout.setSelected(false);
                    if (App.app.APPVERSIONS == 1) {
                        getSupportFragmentManager().beginTransaction().hide(meFragment).hide(imFragment).hide(homeFragment).hide(describeFragment).show(dynamicFragment).commitAllowingStateLoss();
                    } else if (App.app.APPVERSIONS == 2) {
                        getSupportFragmentManager().beginTransaction().hide(meFragment2).hide(imFragment).hide(homeFragment1).hide(describeFragment).show(dynamicFragment).commitAllowingStateLoss();
                    }
                    // Loads the dynamic list on the first switch to this tab, or whenever the list
                    // is still empty.
                    if (dynamicFragment.list.size() == 0) {
                        dynamicFragment.getDynamicList();
                    }
                    TCAgent.onEvent(getApplicationContext(), "动态");
                }
                break;
            case R.id.message_linearlayout:
                if (!message_linearlayout.isSelected()) {
                    message_linearlayout.setSelected(true);
                    home_linearlayout.setSelected(false);
                    me_linearlayout.setSelected(false);
                    describe_linearlayout.setSelected(false);
                    dynamic_linearlayout.setSelected(false);

                    if (App.app.APPVERSIONS == 1) {
                        getSupportFragmentManager().beginTransaction().hide(homeFragment).hide(meFragment).hide(describeFragment).hide(dynamicFragment).show(imFragment).commitAllowingStateLoss();
                    } else if (App.app.APPVERSIONS == 2) {
                        getSupportFragmentManager().beginTransaction().hide(homeFragment1).hide(meFragment2).hide(describeFragment).hide(dynamicFragment).show(imFragment).commitAllowingStateLoss();
                    }
                    TCAgent.onEvent(getApplicationContext(), "消息");
                }
                break;
            case R.id.me_linearlayout:
                if (!me_linearlayout.isSelected()) {
                    me_linearlayout.setSelected(true);
                    home_linearlayout.setSelected(false);
                    describe_linearlayout.setSelected(false);
                    dynamic_linearlayout.setSelected(false);
                    message_linearlayout.setSelected(false);
                    if (App.app.APPVERSIONS == 1) {
                        getSupportFragmentManager().beginTransaction().hide(homeFragment).hide(imFragment).hide(describeFragment).hide(dynamicFragment).show(meFragment).commitAllowingStateLoss();
                        // The me fragment is asked to refresh its data each time it becomes
                        // visible. Version 2 passes in the current App.app.user.
                        meFragment.showdata();
                    } else if (App.app.APPVERSIONS == 2) {
                        getSupportFragmentManager().beginTransaction().hide(homeFragment1).hide(imFragment).hide(describeFragment).hide(dynamicFragment).show(meFragment2).commitAllowingStateLoss();
                        meFragment2.showData(App.app.user);
                    }
                    TCAgent.onEvent(getApplicationContext(), "我的");
                }
                break;
            // Version 3 cases toggle only the three fragments that version adds: homeFragment3,
            // meFragment3 and imFragment.
            case R.id.message3_linearlayout:
                if (!message3_linearlayout.isSelected()) {
                    message3_linearlayout.setSelected(true);
                    home3_linearlayout.setSelected(false);
                    near3_linearlayout.setSelected(false);
                    me3_linearlayout.setSelected(false);
                    getSupportFragmentManager().beginTransaction().hide(homeFragment3).hide(meFragment3).show(imFragment).commitAllowingStateLoss();
                }
                break;
            // Changes only the selection state; no fragment is shown or hidden for this tab.
            case R.id.near3_linearlayout:
                if (!near3_linearlayout.isSelected()) {
                    near3_linearlayout.setSelected(true);
                    home3_linearlayout.setSelected(false);
                    message3_linearlayout.setSelected(false);
                    me3_linearlayout.setSelected(false);
                }
                break;
            case R.id.home3_linearlayout:
                if (!home3_linearlayout.isSelected()) {
                    home3_linearlayout.setSelected(true);
                    message3_linearlayout.setSelected(false);
                    near3_linearlayout.setSelected(false);
                    me3_linearlayout.setSelected(false);
                    getSupportFragmentManager().beginTransaction().hide(imFragment).hide(meFragment3).show(homeFragment3).commitAllowingStateLoss();
                }
                break;
            case R.id.me3_linearlayout:
                if (!me3_linearlayout.isSelected()) {
                    me3_linearlayout.setSelected(true);
                    message3_linearlayout.setSelected(false);
                    near3_linearlayout.setSelected(false);
                    home3_linearlayout.setSelected(false);
                    getSupportFragmentManager().beginTransaction().hide(homeFragment3).hide(imFragment).show(meFragment3).commitAllowingStateLoss();
                }
                break;
            // Both tourist views lead to the sex dialog, and both login views lead to the login
            // screen.
            case R.id.tourist_linearlayout:
            case R.id.tv_tourist:
                touristClick();
                break;
            case R.id.login_linearlayout:
            case R.id.tv_login:
                loginClick();
                break;
        }
    }

    /**
     * Starts the login screen for the current version with request code LOGINCODE, which
     * onActivityResult checks. Version 3 starts nothing.
     */
    public void loginClick() {
        if (App.app.APPVERSIONS == 1) {
            startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), LOGINCODE);
        } else if (App.app.APPVERSIONS == 2) {
            startActivityForResult(new Intent(getApplicationContext(), Login2Activity.class), LOGINCODE);
        }
    }

    /**
     * Builds a new sex dialog on each tap. The value picked in its next callback is passed
     * straight to touristLogin.
     */
    public void touristClick() {
        sexDialog = new SexDialog(this, R.style.DialogTheme);
        sexDialog.setOnclickListener(new SexDialog.OnclickListener() {
            @Override
            public void next(int sex) {
                touristLogin(sex);
            }
        });
        sexDialog.show();
    }

    /**
     * Shows the progress dialog, resolves an agent id, and sends the tourist login request. The
     * result arrives on a background callback and is turned into handler messages.
     */
    private void touristLogin(int sex) {
        loginDialog.show();
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String agentId;
        // Clipboard text starting with "cyveno" carries an agent id after those 6 characters, so
        // "cyveno123" gives "123". That id is stored for later. Otherwise the last stored id is
        // used, which may be whatever SharePreference returns for a missing key.
        if (myClipboard.getText() != null && myClipboard.getText().toString().startsWith("cyveno")) {
            agentId = myClipboard.getText().toString().substring(6);
            SharePreference.putString(getApplicationContext(), "agentId", agentId);
        }else {
            agentId = SharePreference.getString(getApplicationContext(), "agentId");
        }
            // Asynchronous request. A transport failure is reported only through TOURISTLOGINFAIL,
            // which dismisses the dialog and shows a toast.
            Connector.touristLogin(sex, agentId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(TOURISTLOGINFAIL);                   //游客登录失败
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // This runs on the OkHttp callback thread, so only parsing happens here and
                    // all UI and App state changes are moved to the main thread. The body string
                    // can be read only once. An error page or empty reply fails as the request does.
                    final LoginEntity loginEntity = Connector.parse(response.body().string(), LoginEntity.class, call, this);
                    // A null parse result ends the callback here, and no handler message is sent.
                    if (loginEntity == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The user, token and success message are set only when the result is
                            // not logged out, is OK and carries member info. Any other result
                            // reports failure.
                            if (!loginEntity.isLoginOut()) {
                                if (loginEntity.isOK()) {
                                    if (loginEntity.getDatas().getMemberInfo() != null) {
                                        // Stores the member as the current user, then calls
                                        // callLooker and sets the auto-login flag in preferences.
                                        App.app.user = loginEntity.getDatas().getMemberInfo();
                                        App.app.callLooker();
                                        SharePreference.putBoolean(getApplicationContext(), "autologin", true);                 //自动登录标识
                                        // The token is kept in memory and in preferences only when
                                        // the response has one; otherwise any earlier token stays.
                                        if (loginEntity.getDatas().getToken() != null) {
                                            App.app.token = loginEntity.getDatas().getToken();
                                            SharePreference.putString(getApplicationContext(), "token", loginEntity.getDatas().getToken()); //保存身份令牌
                                        }
                                        // The bar switch is queued before the live SDK login
                                        // starts, so the screen does not wait on that login.
                                        handler.sendEmptyMessage(TOURISTLOGINSUCCEED);
                                        //云通信登录
                                        ILVBLogin.getInstance().iLiveLogin(loginEntity.getDatas().getMemberInfo().getId() + "", loginEntity.getDatas().getSig(), new ILiveCallBack() {
                                            @Override
                                            public void onSuccess(Object data) {

                                                new PushMessageUtil(getApplicationContext());
                                            }

                                            @Override
                                            public void onError(String module, int errCode, String errMsg) {
                                                // The error toast is posted to the main thread,
                                                // whatever thread the SDK reports the error on.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showToast("当前网络不佳，可能影响您的正常体验");
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        handler.sendEmptyMessage(TOURISTLOGINFAIL);
                                    }


                                } else {
                                    handler.sendEmptyMessage(TOURISTLOGINFAIL); //游客登录失败
                                }
                            } else {
                                handler.sendEmptyMessage(TOURISTLOGINFAIL);
                            }
                        }
                    });


                }
            });

    }

    /**
     * Hides both login bars whatever the version, then shows homebottom3 for version 3 and
     * homebottom for every other version.
     */
    private void showHomeBottom() {
        loginbottom.setVisibility(View.GONE);
        loginbottom2.setVisibility(View.GONE);
        if (App.app.APPVERSIONS == 3) {
            homebottom3.setVisibility(View.VISIBLE);
        } else {
            homebottom.setVisibility(View.VISIBLE);
        }
    }

    //登出操作
    public void logout() {
        if (App.app.APPVERSIONS == 1) {
            loginbottom.setVisibility(View.VISIBLE);
        } else if (App.app.APPVERSIONS == 2) {
            loginbottom2.setVisibility(View.VISIBLE);
        }
        homebottom.setVisibility(View.GONE);
        home_linearlayout.setSelected(true);
        me_linearlayout.setSelected(false);
        describe_linearlayout.setSelected(false);
        dynamic_linearlayout.setSelected(false);
        message_linearlayout.setSelected(false);
        if (App.app.APPVERSIONS == 1) {
            getSupportFragmentManager().beginTransaction().hide(meFragment).hide(imFragment).hide(describeFragment).hide(dynamicFragment).show(homeFragment).commitAllowingStateLoss();
        } else if (App.app.APPVERSIONS == 2) {
            getSupportFragmentManager().beginTransaction().hide(meFragment2).hide(imFragment).hide(describeFragment).hide(dynamicFragment).show(homeFragment1).commitAllowingStateLoss();
        }
        App.app.user = null;
    }


    /**
     * Only a successful return from the login screen (LOGINCODE) whose data has tourist set
     * switches to the tab bar. The data is read only after the result and request checks pass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == LOGINCODE && data.getBooleanExtra("tourist", false)) { //游客登录
            showHomeBottom();
        }
    }

    /**
     * Double-back exit. For example, a first press at 0 ms sets isexit and schedules the reset for
     * 2000 ms; a second press at 1500 ms finishes the activity and calls App.app.logout(). The
     * back key is not passed to super and returns false, while every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isexit) {
                isexit = true;
                Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(LOGINOUT, 2000);
            } else {
                finish();
                App.app.logout();

            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Sets lookbycall again each time this screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        App.app.lookbycall = true;
    }

    /**
     * Only the first grant result is checked. If it is granted for REQUESTPERMISSIONS, the APK
     * download starts.
     */
    @Override
    @SuppressWarnings({"NullableProblems"})
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUESTPERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downLoadutil.downLoadApk();
        }
    }

    /**
     * Zero hides the badge. A count below 99 shows its digits, and 99 or more shows "99+". For
     * example, 5 shows "5" and 120 shows "99+".
     */
    public void notifyMessageNumber(long number) {

        if (number == 0) {

            tv_messagenumber.setVisibility(View.GONE);
        } else {

            tv_messagenumber.setVisibility(View.VISIBLE);
            if (number < 99) {

                tv_messagenumber.setText(number + "");
            } else {

                tv_messagenumber.setText("99+");
            }
        }
    }



    /**
     * Clears the static handle so it does not point to a destroyed activity.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

}
