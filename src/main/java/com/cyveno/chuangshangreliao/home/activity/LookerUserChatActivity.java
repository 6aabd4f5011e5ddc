/*
 * Runs the outgoing-call screen while a member waits for an anchor to answer. init loads both
 * avatars, starts a frame animation and posts a 30-second OVERTIME message. If no successful call
 * restarts that timer, the handler starts three pulse animations one second apart. It then asks
 * the server for a recommended anchor and switches from the calling panel to the timeout panel,
 * with or without that recommendation. Redialling or tapping the recommendation goes through
 * getchat, which can move memberAnchor to a new anchor and restart the timer. onDestroy sends a
 * cancel to memberAnchor unless the static cancall flag is false at that moment.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.AnchorActiveEntity;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LookerUserChatActivity extends BaseActivity {

    @BindView(R.id.rl_ligature)
    RelativeLayout rl_ligature;             //连线
    @BindView(R.id.ll_overtime)
    LinearLayout ll_overtime;           //超时
    @BindView(R.id.ll_norecommend)
    LinearLayout ll_norecommend;        //无推荐
    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;             //推荐
    @BindView(R.id.iv_care)
    ImageView iv_care;              //呼叫动画
    @BindView(R.id.iv_living1)
    ImageView iv_living1;             //直播模糊背景
    @BindView(R.id.tv_anchor)
    TextView tv_anchor;                   //心动昵称
    @BindView(R.id.tv_tautology1)
    TextView tv_tautology1;             //重复呼叫
    @BindView(R.id.iv_anchor)
    ImageView iv_anchor;                  //推荐主播图片
    @BindView(R.id.iv_coreanima)           //呼叫动画
            ImageView iv_coreanima;
    @BindView(R.id.iv_coreanima1)          //呼叫动画
            ImageView iv_coreanima1;
    @BindView(R.id.iv_coreanima2)          //呼叫动画
            ImageView iv_coreanima2;
    @BindView(R.id.iv_living)          //主播头像
            CircleImageView iv_living;
    @BindView(R.id.iv_looker)          //会员头像
            CircleImageView iv_looker;
    /**
     * These stay null until the first OVERTIME message loads them, and the ANIM1 to ANIM3 messages
     * are only posted after that load.
     */
    private Animation coreanima, coreanima1, coreanima2;
    private String activieAnchorPhoto;      //推荐主播图片
    /**
     * Stays 0 until a recommendation with a nonzero memberId arrives.
     */
    private int activeAnchor;                   //推荐主播id

    /**
     * Handler message codes: OVERTIME fires when the 30 s wait runs out, and ANIM1 to ANIM3 attach
     * the staggered pulse animations.
     */
    private final int OVERTIME = 1;
    private final int ANIM1 = 2;
    private final int ANIM2 = 3;
    private final int ANIM3 = 4;
    /**
     * Starts from the intent extra, with 0 when absent. getchat replaces it after a successful
     * call, and onDestroy addresses its cancel to whatever id it holds then.
     */
    private int memberAnchor;       //心动主播id
    /**
     * Set in init to the most recently created instance, so code outside this class can reach the
     * live screen.
     */
    public static LookerUserChatActivity lookerUserChatActivity;
    /**
     * onDestroy resets this to true every time, so a false value skips the cancel for one destroy
     * only.
     */
    public static   boolean  cancall=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_looker_user_chat);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        lookerUserChatActivity = this;
        // Held false while this screen is up; onDestroy sets it back to true only on the cancel
        // path.
        App.app.lookbycall = false;
        memberAnchor = getIntent().getIntExtra("memberAnchor", 0);      //心动主播id
        String memberAnchorphoto = getIntent().getStringExtra("memberAnchorphoto");
        // A missing photo extra leaves both anchor image views at their layout defaults.
        if (memberAnchorphoto != null) {
            GlideUtil.loadCircleImage(getApplicationContext(), memberAnchorphoto, 2, iv_living);        //加载心动主播头像
            GlideUtil.loadHeadview(getApplicationContext(), memberAnchorphoto, 2, iv_living1);          //主播模糊背景
        }
        if (App.app.user.getPhoto() != null) {
            GlideUtil.loadCircleImage(getApplicationContext(), App.app.user.getPhoto(), 1, iv_looker);     //加载用户头像
        }
        // Unless a successful getchat removes and re-posts this message, the screen switches to
        // the timeout layout after 30000 ms.
        handler.sendEmptyMessageDelayed(OVERTIME, 30000);       //30s未接通，跳转超时界面
        iv_care.setBackgroundResource(R.drawable.anim_frame);    //加载心帧动画
        // The cast holds because the background was just set to anim_frame, and AnimationDrawable
        // does not play until start is called.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_care.getBackground();
        animationDrawable.start();

    }

    @OnClick({R.id.tv_hangup, R.id.tv_back, R.id.tv_tautology, R.id.tv_tautology1, R.id.iv_anchor})
    void onclick(View view) {
        // Hang-up and back only finish the activity; the cancel itself is sent from onDestroy.
        switch (view.getId()) {
            case R.id.tv_hangup:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tautology:         //重复呼叫
            case R.id.tv_tautology1:
                // Redials whichever anchor memberAnchor holds now; with the default 0 the tap does
                // nothing.
                if (memberAnchor != 0) {
                    getchat(memberAnchor);
                }
                break;
            case R.id.iv_anchor:            //推荐主播
                // The avatar changes before the call result is known, so it shows the recommended
                // anchor even if the call then fails.
                GlideUtil.loadCircleImage(getApplicationContext(), activieAnchorPhoto, 2, iv_living);
                getchat(activeAnchor);             //呼叫推荐主播
                break;
        }
    }

    /**
     * 呼叫接口
     */
    private void getchat(final int Anchor) {
        // OkHttp delivers these callbacks off the main thread, so every view or toast update is
        // wrapped in runOnUiThread.
        Connector.getChat(Anchor, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("呼叫失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String t = response.body().string();
                // A null result from parse ends handling with no toast.
                final StartChatEntity startChatEntity = Connector.parse(t, StartChatEntity.class, call, this);
                if (startChatEntity == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A logged-out response is dropped without a toast or any layout change.
                        if (startChatEntity.isLoginOut()) {
                            return;
                        }
                        if (startChatEntity.isOK()) {
                            // Example: memberAnchor 10, Anchor 20 sends type 8 to 10, then
                            // memberAnchor becomes 20 and type 5 goes to 20. Redialling 10 sends
                            // no type 8.
                            if (memberAnchor != Anchor) {
                                String message = "{\"type\":8}";
                                sendOnlineMessage(message, memberAnchor);       //取消其他呼叫
                            }
                            memberAnchor = Anchor;
                            // The JSON is built by concatenation from the user's id and photo and
                            // the room id returned by the call.
                            String message = "{\"type\":5,\"memberId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto()
                                    + "\",\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";
                            sendOnlineMessage(message, memberAnchor);
                            rl_ligature.setVisibility(View.VISIBLE);
                            ll_overtime.setVisibility(View.GONE);
                            // Removing before re-posting keeps a single timeout queued and
                            // restarts the full 30 s from this successful call.
                            handler.removeMessages(OVERTIME);
                            handler.sendEmptyMessageDelayed(OVERTIME, 30000);

                        } else {
                            showToast("呼叫失败");
                        }
                    }
                });
            }
        });
    }
    /**
     * 动画
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ANIM1:
                    iv_coreanima.setAnimation(coreanima);
                    break;
                case ANIM2:
                    // Only the second and third rings are made visible here, one when ANIM2
                    // arrives and one when ANIM3 arrives.
                    iv_coreanima1.setVisibility(View.VISIBLE);
                    iv_coreanima1.setAnimation(coreanima1);
                    break;
                case ANIM3:
                    iv_coreanima2.setVisibility(View.VISIBLE);
                    iv_coreanima2.setAnimation(coreanima2);
                    break;
                case OVERTIME:
                    // Each ring gets its own Animation instance from the same resource, so the
                    // three can run out of phase.
                    coreanima = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anima_core);       //加载心跳
                    coreanima1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anima_core);
                    coreanima2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anima_core);
                    LinearInterpolator lin = new LinearInterpolator();
                    LinearInterpolator lin1 = new LinearInterpolator();
                    LinearInterpolator lin2 = new LinearInterpolator();
                    coreanima.setInterpolator(lin);
                    coreanima1.setInterpolator(lin1);
                    coreanima2.setInterpolator(lin2);
                    // Delays of 0, 1000 and 2000 ms stagger the three rings one second apart.
                    handler.sendEmptyMessageDelayed(ANIM1, 0);
                    handler.sendEmptyMessageDelayed(ANIM2, 1000);
                    handler.sendEmptyMessageDelayed(ANIM3, 2000);

                    getActiveLiving();          //获取推荐主播
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing OVERTIME stops a pending timeout from calling getActiveLiving after the screen
        // is gone.
        handler.removeMessages(OVERTIME);
        if (cancall) {
            App.app.lookbycall = true;
            String message = "{\"type\":8}";
            sendOnlineMessage(message, memberAnchor);
            // The cancel request's result is ignored; the response is only closed.
            Connector.cancelChatRequstByMember(memberAnchor, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        }
        cancall=true;
    }

    /**
     * 获取主播推荐
     */
    private void getActiveLiving() {
        // These two anchor ids skip the request and go straight to the timeout layout with no
        // recommendation.
        if (memberAnchor == 100675 || memberAnchor == 113485) {
            rl_ligature.setVisibility(View.GONE);
            ll_overtime.setVisibility(View.VISIBLE);
            ll_norecommend.setVisibility(View.VISIBLE);
            ll_recommend.setVisibility(View.GONE);
            return;
        }
        Connector.getAnchorActive(memberAnchor + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the timeout panel in its no-recommendation form.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rl_ligature.setVisibility(View.GONE);
                        ll_overtime.setVisibility(View.VISIBLE);
                        ll_norecommend.setVisibility(View.VISIBLE);
                        ll_recommend.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String t = response.body().string();
                // This response is parsed with Gson directly, not through Connector.parse.
                final AnchorActiveEntity anchorActiveEntity = new Gson().fromJson(t, AnchorActiveEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On logout the method returns before the layout switch, so the calling
                        // panel stays visible.
                        if (anchorActiveEntity.isLoginOut()) {
                            return;
                        }
                        // The recommendation is shown only when the status is OK and both datas
                        // and anchorInfo are present; any other case falls to the
                        // no-recommendation panel.
                        if (anchorActiveEntity.isOK() && anchorActiveEntity.getDatas() != null && anchorActiveEntity.getDatas().getAnchorInfo() != null) {     //判断主播信息是否为空，显示推荐主播 /无推荐主播
                            ll_norecommend.setVisibility(View.GONE);
                            ll_recommend.setVisibility(View.VISIBLE);

                            if (anchorActiveEntity.getDatas().getAnchorInfo() != null && anchorActiveEntity.getDatas().getAnchorInfo().getPhoto() != null) {
                                GlideUtil.loadCircleImage(getApplicationContext(), anchorActiveEntity.getDatas().getAnchorInfo().getPhoto(), 2, iv_anchor);
                                activieAnchorPhoto = anchorActiveEntity.getDatas().getAnchorInfo().getPhoto();
                            } else {
                                // A missing photo clears the stored one, so a later tap on
                                // iv_anchor passes null to loadCircleImage.
                                activieAnchorPhoto = null;
                            }
                            if (anchorActiveEntity.getDatas().getAnchorInfo() != null && anchorActiveEntity.getDatas().getAnchorInfo().getNickname() != null) {
                                tv_anchor.setText(anchorActiveEntity.getDatas().getAnchorInfo().getNickname());
                            }
                            // A memberId of 0 keeps the previous activeAnchor.
                            if (anchorActiveEntity.getDatas().getAnchorInfo() != null && anchorActiveEntity.getDatas().getAnchorInfo().getMemberId() != 0) {
                                activeAnchor = anchorActiveEntity.getDatas().getAnchorInfo().getMemberId();
                            }
                        } else {
                            ll_norecommend.setVisibility(View.VISIBLE);
                            ll_recommend.setVisibility(View.GONE);
                        }
                        // Both branches end on the timeout panel, with the calling panel hidden.
                        rl_ligature.setVisibility(View.GONE);
                        ll_overtime.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
}
