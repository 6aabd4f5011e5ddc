/*
 * Shows a user's profile page: a header filled from the server's user record, and two tabbed
 * fragments, one for profile details and one for a paged list of that user's posts. The profile id
 * comes from the "userId" intent extra. onCreate requests the first page of posts, and each
 * onResume re-requests the user record, whose arrival drives initdata to fill the header and pass
 * the record to the details fragment. Network callbacks parse JSON on the OkHttp thread, then
 * switch to the UI thread before touching views or the shared fields userinfo, list and page.
 * Header buttons let the viewer follow or unfollow, open a text chat, or start a video call whose
 * flow depends on the viewer's own account type.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.NetWorkUtil;
import com.cyveno.chuangshangreliao.common.view.MyScrollView;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshScrollView;
import com.cyveno.chuangshangreliao.home.activity.LiveCallActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.entity.DynamicEntity;
import com.cyveno.chuangshangreliao.home.entity.DynamicInfo;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.home.entity.UserInfo;
import com.cyveno.chuangshangreliao.home.view.BindingPhoneDialog;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.home.view.NoWifiDialog;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.cyveno.chuangshangreliao.me.fragment.PersonalDynamicFragmeng;
import com.cyveno.chuangshangreliao.me.fragment.PersonalInformationFragmeng;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

    /**
     * 个人中心
     */
public class PersonalActivity extends BaseActivity{
    /**
     * Pull-to-refresh container. init sets it to refresh in both directions: pulling down reloads
     * posts from page 1, and pulling up loads the next page.
     */
    @BindView(R.id.scrollview)
    PullToRefreshScrollView scrollview;
    /**
     * Edit icon, made visible by initdata only when the profile id equals the logged-in user's id.
     * Clicking it opens LivingCompileActivity.
     */
    @BindView(R.id.iv_compile1)
    ImageView iv_compile1;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_class)
    ImageView iv_class;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    /**
     * Fan count label. initdata sets it from the record, and attention rewrites it after a
     * successful follow or unfollow.
     */
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_charm)
    TextView tv_charm;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Action bar for follow, chat and call. initdata only ever makes it visible, for another
     * user's profile, and not when viewer and viewed user both have type 2.
     */
    @BindView(R.id.rl_operation)
    RelativeLayout  rl_operation;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    /**
     * Details tab header. Its selected state marks the active tab, and onclick checks it so that
     * tapping the active tab does nothing.
     */
    @BindView(R.id.ll_information)
    RelativeLayout ll_information;
    @BindView(R.id.ll_dynamic)
    RelativeLayout ll_dynamic;
    @BindView(R.id.view_information)
    View view_information;
    @BindView(R.id.view_dynamic)
    View view_dynamic;
    /**
     * Follow button. Its selected state stands for "following": it picks the op sent by attention
     * and is flipped only after the server reports success.
     */
    @BindView(R.id.ll_attention)
    LinearLayout ll_attention;
    @BindView(R.id.attention)
    TextView attention;
    /**
     * Shown only when the channel string resource equals "xiaomi".
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    private PersonalInformationFragmeng informationFragmeng;
    private PersonalDynamicFragmeng dynamicFragment;
    /**
     * Null until getuserinfo gets a usable response, and replaced on each later one. initdata
     * renders nothing while it is null.
     */
    private UserInfo userinfo;
    /**
     * Profile owner's id from the intent, or 0 when the extra is missing. In that case onResume
     * never fetches the user record.
     */
    private int userid;
    /**
     * Shown when a chat request comes back not OK. Its chongZhi callback logs an event and opens
     * ChongZhiActivity.
     */
    private LookerListviewChatPopupwindow lookerListviewChatPopupwindow;
    /**
     * Shown from tochat when the logged-in user has type 0.
     */
    private BindingPhoneDialog bindingPhoneDialog;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static PersonalActivity personalActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding must follow setContentView and come before init, because init uses the bound
        // views.
        ButterKnife.bind(this);
        personalActivity=this;
        init();
        // Only posts are requested here; the user record is requested in onResume, which runs
        // after onCreate.
        getDynamicList();
    }

    private void init() {
        // Defaults to 0 when the caller passed no "userId" extra.
        userid = getIntent().getIntExtra("userId",0);
        if (getString(R.string.channel).equals("xiaomi")){
            ll_1.setVisibility(View.VISIBLE);
        }
        // The details tab starts selected, matching the fragment shown below.
        ll_information.setSelected(true);
        view_information.setVisibility(View.VISIBLE);
        informationFragmeng =new PersonalInformationFragmeng();
        dynamicFragment =new PersonalDynamicFragmeng();
        // The posts fragment gets the profile id by direct field assignment before it is added.
        dynamicFragment.userId =userid;
        // Both fragments are added to the same container once. Tab switches then use hide and
        // show, so neither fragment is recreated.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_fragmeng, informationFragmeng).add(R.id.ll_fragmeng, dynamicFragment).commit();
        // A second transaction hides the posts fragment so that only the details fragment is
        // visible at first.
        getSupportFragmentManager().beginTransaction().hide(dynamicFragment).show(informationFragmeng).commit();
        lookerListviewChatPopupwindow =new LookerListviewChatPopupwindow(this);
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                TCAgent.onEvent(getApplicationContext(), "个人中心视频充值");
                startActivity(new Intent(getApplicationContext(),ChongZhiActivity.class));
            }
        });
        bindingPhoneDialog =new BindingPhoneDialog(this,R.style.DialogTheme);
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Pull-down starts over: it empties the list and resets to page 1 so fresh results
                // replace, rather than append to, what was shown.
                list.clear();
                page=1;
                getDynamicList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Pull-up requests the current page value, which getDynamicList already advanced
                // after the last non-empty page.
                getDynamicList();

            }
        });
    }

    private void initdata() {
        if (userinfo!=null){
            // The avatar loads only when a photo URL exists; otherwise the image view keeps
            // whatever it showed.
            if (userinfo.getUserInfo().getPhoto()!=null){
                GlideUtil.loadCircleImage(getApplicationContext(),userinfo.getUserInfo().getPhoto(),2,iv_head);
            }
            if (userinfo.getUserInfo().isVip()){
                iv_vip.setVisibility(View.VISIBLE);
            }else {
                iv_vip.setVisibility(View.GONE);
            }
            // Default badge, which showRank overwrites for ranks 0 to 30. Any other rank leaves
            // this image in place.
            iv_class.setImageResource(R.mipmap.class3);
            tv_attention.setText("关注："+ userinfo.getUserInfo().getIdol());
            tv_fans.setText("粉丝："+ userinfo.getUserInfo().getFans());
            // With no nickname, the numeric user id is shown instead.
            if (userinfo.getUserInfo().getNickname()!=null){
                tv_nickname.setText(userinfo.getUserInfo().getNickname());
            }else {
                tv_nickname.setText(""+ userinfo.getUserInfo().getId());
            }
            // For type 2 the header shows price and charm. Other types show coin balance and
            // wealth. Both branches write their second value into tv_charm.
            if (userinfo.getUserInfo().getType()==2){
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText("价格: "+ userinfo.getUserInfo().getPrice()+"币");
                tv_charm.setText("魅力值: "+ userinfo.getUserInfo().getCharm());
            }else {
                tv_money.setVisibility(View.VISIBLE);
                tv_money.setText("金币: "+userinfo.getUserInfo().getMoney()+"币");
                tv_charm.setText("财富值: "+ userinfo.getUserInfo().getWealth());
            }
            showRank();
            if (userid== App.app.user.getId()){
                iv_compile1.setVisibility(View.VISIBLE);
            }
            // Example: a type 2 viewer on a type 1 profile gets the bar, while a type 2 viewer on
            // another type 2 profile does not. One's own profile never gets it.
            if (userid!= App.app.user.getId() && !(App.app.user.getType()==2 && userinfo.getUserInfo().getType()==2)){
                rl_operation.setVisibility(View.VISIBLE);
                // op "1" means already followed, and any other non-null value means not followed.
                // A null op leaves the button as it was.
                if (userinfo.getOp()!=null){
                    if (userinfo.getOp().equals("1")){
                        ll_attention.setSelected(true);
                        attention.setText("已关注");
                    }else {
                        ll_attention.setSelected(false);
                        attention.setText("关注");
                    }
                }
            }
            // Hands the whole record to the details fragment so its content matches the header.
            if (informationFragmeng !=null){
                informationFragmeng.showdata(userinfo);
            }
        }

    }

    /**
     * Next page number to request. It starts at 1, is reset by pull-down, and advances only after
     * a non-empty page arrives.
     */
    private int page=1;
    /**
     * Every post loaded so far, accumulated across pages. The whole list is handed to the posts
     * fragment after each load.
     */
    public List<DynamicInfo> list=new ArrayList<>();
    private void getDynamicList() {
        // Page number and profile id are both sent as strings.
        Connector.myDynamic(page+"", userid+"", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the spinner is only stopped. page and list stay unchanged, so the
                // next pull retries the same page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp background thread; views are touched
                // only inside runOnUiThread.
                String s = response.body().string();
                final DynamicEntity dynamicEntity=new Gson().fromJson(s,DynamicEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped first, so it ends even when the page is empty or
                        // the response is not OK.
                        scrollview.onRefreshComplete();
                        // Example: page 1 returns 10 posts, so page becomes 2 and the list holds
                        // 10. If page 2 then returns none, page stays 2 and the list is untouched,
                        // so the next pull-up asks for page 2 again.
                        if (dynamicEntity.isOK()&&dynamicEntity.getDatas().size()!=0){
                            page++;
                            list.addAll(dynamicEntity.getDatas());
                            dynamicFragment.notifyData(list);
                        }
                    }
                });

            }
        });
    }

    /**
     * Picks the level badge from rank: type 2 users get the classlive image with the same number,
     * and all other types get the class image, for ranks 0 to 30. The caller must ensure userinfo
     * is non-null, as initdata does.
     */
    private void showRank() {
        if (userinfo.getUserInfo().getType()==2){
            if (userinfo.getUserInfo().getRank() == 0) {
                iv_class.setImageResource(R.mipmap.classlive0);
            } else if (userinfo.getUserInfo().getRank() == 1) {
                iv_class.setImageResource(R.mipmap.classlive1);
            } else if (userinfo.getUserInfo().getRank() == 2) {
                iv_class.setImageResource(R.mipmap.classlive2);
            } else if (userinfo.getUserInfo().getRank() == 3) {
                iv_class.setImageResource(R.mipmap.classlive3);
            } else if (userinfo.getUserInfo().getRank() == 4) {
                iv_class.setImageResource(R.mipmap.classlive4);
            }  else if (userinfo.getUserInfo().getRank() == 5) {
                iv_class.setImageResource(R.mipmap.classlive5);
            }   else if (userinfo.getUserInfo().getRank() == 6) {
                iv_class.setImageResource(R.mipmap.classlive6);
            }   else if (userinfo.getUserInfo().getRank() == 7) {
                iv_class.setImageResource(R.mipmap.classlive7);
            }   else if (userinfo.getUserInfo().getRank() == 8) {
                iv_class.setImageResource(R.mipmap.classlive8);
            }   else if (userinfo.getUserInfo().getRank() == 9) {
                iv_class.setImageResource(R.mipmap.classlive9);
            }   else if (userinfo.getUserInfo().getRank() == 10) {
                iv_class.setImageResource(R.mipmap.classlive10);
            }   else if (userinfo.getUserInfo().getRank() == 11) {
                iv_class.setImageResource(R.mipmap.classlive11);
            }else if (userinfo.getUserInfo().getRank() == 12) {
                iv_class.setImageResource(R.mipmap.classlive12);
            }else if (userinfo.getUserInfo().getRank() == 13) {
                iv_class.setImageResource(R.mipmap.classlive13);
            }else if (userinfo.getUserInfo().getRank() == 14) {
                iv_class.setImageResource(R.mipmap.classlive14);
            }else if (userinfo.getUserInfo().getRank() == 15) {
                iv_class.setImageResource(R.mipmap.classlive15);
            }else if (userinfo.getUserInfo().getRank() == 16) {
                iv_class.setImageResource(R.mipmap.classlive16);
            }else if (userinfo.getUserInfo().getRank() == 17) {
                iv_class.setImageResource(R.mipmap.classlive17);
            }else if (userinfo.getUserInfo().getRank() == 18) {
                iv_class.setImageResource(R.mipmap.classlive18);
            }else if (userinfo.getUserInfo().getRank() == 19) {
                iv_class.setImageResource(R.mipmap.classlive19);
            }else if (userinfo.getUserInfo().getRank() == 20) {
                iv_class.setImageResource(R.mipmap.classlive20);
            }else if (userinfo.getUserInfo().getRank() == 21) {
                iv_class.setImageResource(R.mipmap.classlive21);
            }else if (userinfo.getUserInfo().getRank() == 22) {
                iv_class.setImageResource(R.mipmap.classlive22);
            }else if (userinfo.getUserInfo().getRank() == 23) {
                iv_class.setImageResource(R.mipmap.classlive23);
            }else if (userinfo.getUserInfo().getRank() == 24) {
                iv_class.setImageResource(R.mipmap.classlive24);
            }else if (userinfo.getUserInfo().getRank() == 25) {
                iv_class.setImageResource(R.mipmap.classlive25);
            }else if (userinfo.getUserInfo().getRank() == 26) {
                iv_class.setImageResource(R.mipmap.classlive26);
            }else if (userinfo.getUserInfo().getRank() == 27) {
                iv_class.setImageResource(R.mipmap.classlive27);
            }else if (userinfo.getUserInfo().getRank() == 28) {
                iv_class.setImageResource(R.mipmap.classlive28);
            }else if (userinfo.getUserInfo().getRank() == 29) {
                iv_class.setImageResource(R.mipmap.classlive29);
            }else if (userinfo.getUserInfo().getRank() == 30) {
                iv_class.setImageResource(R.mipmap.classlive30);
            }
        }else {
            // Non-type-2 users use the class image family with the same 0 to 30 numbering.
            if (userinfo.getUserInfo().getRank() == 0) {
                iv_class.setImageResource(R.mipmap.class0);
            } else if (userinfo.getUserInfo().getRank() == 1) {
                iv_class.setImageResource(R.mipmap.class1);
            } else if (userinfo.getUserInfo().getRank() == 2) {
                iv_class.setImageResource(R.mipmap.class2);
            } else if (userinfo.getUserInfo().getRank() == 3) {
                iv_class.setImageResource(R.mipmap.class3);
            } else if (userinfo.getUserInfo().getRank() == 4) {
                iv_class.setImageResource(R.mipmap.class4);
            }  else if (userinfo.getUserInfo().getRank() == 5) {
                iv_class.setImageResource(R.mipmap.class5);
            }   else if (userinfo.getUserInfo().getRank() == 6) {
                iv_class.setImageResource(R.mipmap.class6);
            }   else if (userinfo.getUserInfo().getRank() == 7) {
                iv_class.setImageResource(R.mipmap.class7);
            }   else if (userinfo.getUserInfo().getRank() == 8) {
                iv_class.setImageResource(R.mipmap.class8);
            }   else if (userinfo.getUserInfo().getRank() == 9) {
                iv_class.setImageResource(R.mipmap.class9);
            }   else if (userinfo.getUserInfo().getRank() == 10) {
                iv_class.setImageResource(R.mipmap.class10);
            }   else if (userinfo.getUserInfo().getRank() == 11) {
                iv_class.setImageResource(R.mipmap.class11);
            }else if (userinfo.getUserInfo().getRank() == 12) {
                iv_class.setImageResource(R.mipmap.class12);
            }else if (userinfo.getUserInfo().getRank() == 13) {
                iv_class.setImageResource(R.mipmap.class13);
            }else if (userinfo.getUserInfo().getRank() == 14) {
                iv_class.setImageResource(R.mipmap.class14);
            }else if (userinfo.getUserInfo().getRank() == 15) {
                iv_class.setImageResource(R.mipmap.class15);
            }else if (userinfo.getUserInfo().getRank() == 16) {
                iv_class.setImageResource(R.mipmap.class16);
            }else if (userinfo.getUserInfo().getRank() == 17) {
                iv_class.setImageResource(R.mipmap.class17);
            }else if (userinfo.getUserInfo().getRank() == 18) {
                iv_class.setImageResource(R.mipmap.class18);
            }else if (userinfo.getUserInfo().getRank() == 19) {
                iv_class.setImageResource(R.mipmap.class19);
            }else if (userinfo.getUserInfo().getRank() == 20) {
                iv_class.setImageResource(R.mipmap.class20);
            }else if (userinfo.getUserInfo().getRank() == 21) {
                iv_class.setImageResource(R.mipmap.class21);
            }else if (userinfo.getUserInfo().getRank() == 22) {
                iv_class.setImageResource(R.mipmap.class22);
            }else if (userinfo.getUserInfo().getRank() == 23) {
                iv_class.setImageResource(R.mipmap.class23);
            }else if (userinfo.getUserInfo().getRank() == 24) {
                iv_class.setImageResource(R.mipmap.class24);
            }else if (userinfo.getUserInfo().getRank() == 25) {
                iv_class.setImageResource(R.mipmap.class25);
            }else if (userinfo.getUserInfo().getRank() == 26) {
                iv_class.setImageResource(R.mipmap.class26);
            }else if (userinfo.getUserInfo().getRank() == 27) {
                iv_class.setImageResource(R.mipmap.class27);
            }else if (userinfo.getUserInfo().getRank() == 28) {
                iv_class.setImageResource(R.mipmap.class28);
            }else if (userinfo.getUserInfo().getRank() == 29) {
                iv_class.setImageResource(R.mipmap.class29);
            }else if (userinfo.getUserInfo().getRank() == 30) {
                iv_class.setImageResource(R.mipmap.class30);
            }
        }
    }

    @OnClick({R.id.back,R.id.ll_video, R.id.ll_message, R.id.ll_attention, R.id.iv_compile1, R.id.ll_information, R.id.ll_dynamic})
    void onclick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_compile1:
                startActivity(new Intent(getApplicationContext(),LivingCompileActivity.class));
                break;
            case R.id.ll_information:
                // Switching tabs moves both the selected state and the underline view, then swaps
                // the fragments in one transaction. Tapping the active tab changes nothing.
                if (!ll_information.isSelected()){
                    ll_information.setSelected(true);
                    view_information.setVisibility(View.VISIBLE);
                    ll_dynamic.setSelected(false);
                    view_dynamic.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().hide(dynamicFragment).show(informationFragmeng).commit();
                }
                break;
            case R.id.ll_dynamic:
                if (!ll_dynamic.isSelected()){
                    ll_dynamic.setSelected(true);
                    view_dynamic.setVisibility(View.VISIBLE);
                    ll_information.setSelected(false);
                    view_information.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().hide(informationFragmeng).show(dynamicFragment).commit();
                }
                break;
            case R.id.ll_video:
                // A type 2 viewer sends the profile user a type 13 message and opens the call
                // screen with the profile photo. Any other viewer goes through tochat, which asks
                // the server first. Both paths read userinfo, which is loaded in onResume.
                if (App.app.user.getType() == 2) {
                    // The JSON is built by string concatenation, with the viewer's id, photo,
                    // nickname, price and video inserted as they are.
                    String str = "{\"type\":13,\"anchorId\":" + App.app.user.getId() + ",\"anchorphoto\":\"" + App.app.user.getPhoto() + "\",\"anchorname\":\"" + App.app.user.getNickname() + "\",\"anchorprice\":\"" + App.app.user.getPrice() + "\",\"anchorvideo\":\"" + App.app.user.getVideo() + "\"}";
                    sendOnlineMessage(str,userinfo.getUserInfo().getId());
                    Intent intent = new Intent(getApplicationContext(), LiveCallActivity.class);
                    intent.putExtra("lookphoto",userinfo.getUserInfo().getPhoto());
                    startActivity(intent);
                }else {
                    tochat();
                }
                break;
            case R.id.ll_message:
                // The text chat is keyed by the profile id as a string in the "identify" extra.
                startActivity(new Intent(getApplicationContext(), ChatActivity.class).putExtra("identify",userid+""));
                break;
            case R.id.ll_attention:
                // Selected means followed, so tapping sends op 0 to unfollow; otherwise op 1 to
                // follow.
                if (!ll_attention.isSelected()){
                    attention(1);
                }else {
                    attention(0);
                }
                break;
        }
    }

    /**
     *  关注取关
     */
    private void attention(final int op) {
        // op is passed straight to the server; the only caller sends 1 to follow and 0 to
        // unfollow the profile's userid.
        Connector.attention(op, userid+"", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On network failure only a toast appears; the button and fan count stay as they
                // were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("关注失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                final BaseEntity baseEntity=new Gson().fromJson(body,BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Responses flagged as logged out are ignored here.
                        if (!baseEntity.isLoginOut()){
                            if (baseEntity.isOK()){
                                // The button flips only after the server confirms, so its state
                                // tracks the server rather than the tap.
                                ll_attention.setSelected(!ll_attention.isSelected());
                                // Reports the new follow state to the caller under "attention",
                                // for example true right after following.
                                setResult(RESULT_OK, new Intent().putExtra("attention", ll_attention.isSelected()));
                                if (ll_attention.isSelected()){
                                    // The fan count is a string, parsed, adjusted and stored back
                                    // locally. Example: "12" becomes "13" on follow and goes back
                                    // to "12" on unfollow.
                                    userinfo.getUserInfo().setFans(Integer.parseInt(userinfo.getUserInfo().getFans())+1+"");
                                    attention.setText("已关注");
                                }else {
                                    attention.setText("关注");
                                    userinfo.getUserInfo().setFans(Integer.parseInt(userinfo.getUserInfo().getFans())-1+"");
                                }
                                tv_fans.setText("粉丝："+userinfo.getUserInfo().getFans());
                            }else {
                                // A not-OK response shows the server's own message, and the follow
                                // state is left unchanged.
                                showToast(baseEntity.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * This loads the profile for id and, on a usable response, stores it and refreshes the
     * header.
     */
    private void getuserinfo(String id){
        Connector.getuserinfo(id, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure has no visible effect, so the header keeps whatever it last showed.
                e.toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                final UserEntity userEntity=new Gson().fromJson(body,UserEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!userEntity.isLoginOut()){
                            // The record is stored only when the response is OK and both the data
                            // and its nested userInfo are present, since initdata and showRank
                            // dereference getUserInfo() without checks.
                            if (userEntity.isOK()&&userEntity.getDatas()!=null&&userEntity.getDatas().getUserInfo()!=null){
                                userinfo=userEntity.getDatas();
                                initdata();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from
        // another screen, so the header is reloaded each time.
        if (userid!=0){
            getuserinfo(userid+"");
        }
    }

    /**
     * 进入聊天
     */
    private void tochat() {
        if (App.app.user != null) {   //判断当前客户端用户是否登录
            Connector.getChat(userid, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {    //链接失败
                    PersonalActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PersonalActivity.this.showToast("申请聊天失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {//链接成功
                    String json = response.body().string();
                    // Parsing is delegated to Connector.parse; when it yields null, the callback
                    // stops without any UI change.
                    final StartChatEntity startChatEntity = Connector.parse(json, StartChatEntity.class, call, this);
                    if (startChatEntity == null) {
                        return;
                    }
                    PersonalActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!startChatEntity.isLoginOut()) {    //未在其它客户端登录
                                if (startChatEntity.isOK()) { //请求成功   判断用户类型
                                    if (App.app.user.getType() == 0) {    //游客不能发起话聊
                                        PersonalActivity.this.bindingPhoneDialog.show();
                                    } else {
                                        // Off Wi-Fi, a warning dialog appears first, and the call
                                        // starts only if the user continues through its next()
                                        // callback. On Wi-Fi the call starts at once.
                                        if (!NetWorkUtil.isWifi(getApplicationContext())) {
                                            NoWifiDialog noWifiDialog = new NoWifiDialog(PersonalActivity.this, R.style.DialogTheme);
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
                                } else {   //弹出充值窗口
                                    // The window is dimmed to 70% opacity before the recharge
                                    // popup is shown centred over the page's root view.
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 0.7f;
                                    getWindow().setAttributes(lp);
                                    lookerListviewChatPopupwindow.showAtLocation(findViewById(R.id.activity_personal), Gravity.CENTER, 0, 0);
                                }
                            }
                        }

                        // Kept inside the Runnable so that it can read the chat response captured
                        // in startChatEntity.
                        private void startLive() {
                            // A type 5 message carries the viewer's id and photo and the room id
                            // returned by the chat request.
                            String data = "{\"type\":5,\"memberId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";

                            int memberId = 0;
                            // The message goes to the anchor's memberId when the response includes
                            // anchorInfo, and to the profile id otherwise. Example: no anchorInfo
                            // on profile 42 sends to 42.
                            if (startChatEntity.getDatas().getAnchorInfo() != null) {
                                memberId = startChatEntity.getDatas().getAnchorInfo().getMemberId();
                            } else {
                                memberId = userid;
                            }
                            sendOnlineMessage(data, memberId);
                            // Opens the watcher chat screen for that member. The profile photo is
                            // added only when the record has one.
                            Intent intent = new Intent(getApplicationContext(), LookerUserChatActivity.class).putExtra("memberAnchor", memberId);
                            if (userinfo.getUserInfo().getPhoto() != null) {
                                intent.putExtra("memberAnchorphoto", userinfo.getUserInfo().getPhoto());
                            }
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }
}
