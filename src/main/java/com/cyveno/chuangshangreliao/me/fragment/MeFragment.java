/*
 * Shows the signed-in member's profile page from the shared App.app.user and routes its taps to
 * other screens. onResume draws the cached user at once through showdata, then asks the server for
 * fresh user info and, on a good answer, replaces App.app.user and draws again. onclick handles
 * every bound tap: most entries start an activity, the message switch sends a receiveMsg change to
 * the server and mirrors the accepted value into the cached user, and logout either ends the
 * session here or opens LogoutActivity. Network callbacks arrive off the UI thread, so each one
 * checks getActivity() and posts its view work through runOnUiThread.
 */
package com.cyveno.chuangshangreliao.me.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.home.view.AnchorAttestationDialog;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.cyveno.chuangshangreliao.login.activity.LogoutActivity;
import com.cyveno.chuangshangreliao.me.activity.AttentionActivity;
import com.cyveno.chuangshangreliao.me.activity.BillActivity;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicPublishActivity;
import com.cyveno.chuangshangreliao.me.activity.FansActivity;
import com.cyveno.chuangshangreliao.me.activity.FimilyActivity;
import com.cyveno.chuangshangreliao.me.activity.InviteActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueActivity;
import com.cyveno.chuangshangreliao.me.activity.Personal2Activity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.activity.SendPhotoActivity;
import com.cyveno.chuangshangreliao.me.activity.SuggestActivity;
import com.cyveno.chuangshangreliao.me.activity.TaskActivity;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MeFragment extends BaseFragment {
    @BindView(R.id.fragment_me)
    LinearLayout fragment_me;

    @BindView(R.id.ll_dynamic)
    LinearLayout ll_dynamic;
    @BindView(R.id.ll_medata)
    LinearLayout ll_medata;

    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.tv_id)
    TextView tv_id;

    @BindView(R.id.tv_integrity)
    TextView tv_integrity;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_ran)
    TextView tv_ran;
    @BindView(R.id.tv_privilege)
    TextView tv_privilege;

    @BindView(R.id.tv_versions)
    TextView tv_versions;

    @BindView(R.id.tv_topbar)
    TextView tv_topbar;
    @BindView(R.id.ll_photograph)
    LinearLayout ll_photograph;

    /**
     * Built once in onActivityCreated and reused for every ll_authentication tap.
     */
    private AnchorAttestationDialog anchorAttestationDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        anchorAttestationDialog = new AnchorAttestationDialog(getActivity(), R.style.DialogTheme);
        // Only one of the two entries stays visible: builds whose channel string equals this
        // literal hide ll_photograph, all other builds hide ll_dynamic.
        if (!getString(R.string.channel).equals("xiaomi")) {
            ll_dynamic.setVisibility(View.GONE);
        } else {
            ll_photograph.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the cached App.app.user into the bound views. When the user is null only the
     * APPVERSIONS background swap runs, so every other view keeps what it showed before. Called
     * from onResume both before and after the server refresh.
     */
    public void showdata() {
        // APPVERSIONS 2 swaps the two header backgrounds; any other value keeps the layout's own
        // backgrounds.
        if (App.app.APPVERSIONS == 2) {
            tv_topbar.setBackgroundResource(R.mipmap.metopbar11);
            ll_medata.setBackgroundResource(R.mipmap.metopbar22);
        }

        if (App.app.user != null) {
            if (App.app.user.isVip()) {
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            // A null photo falls back to the bundled placeholder image, so the last loaded head is
            // not left on screen.
            if (App.app.user.getPhoto() != null) {
                GlideUtil.loadCircleImage(getContext(), App.app.user.getPhoto(), 1, iv_head);
            } else {
                iv_head.setImageResource(R.mipmap.lookerimage);
            }
            if (App.app.user.getNickname() != null) {
                tv_nickname.setText(App.app.user.getNickname());
            } else {
                tv_nickname.setText("点击添加昵称");
            }

            // Example: photo, nickname and sex set gives 2 + 1 + 1 = 4 items, shown as 40.
            tv_integrity.setText("当前个人资料完善度" + getIntegrity(App.app.user) + "%，完善度越高排名越前哦。");//完整度
            tv_attention.setText("关注：" + App.app.user.getIdol());//关注
            // A null fan count is shown as 0 rather than letting string concatenation print
            // "null".
            if (App.app.user.getFans() == null) {
                tv_fans.setText("粉丝：0");
            } else {
                tv_fans.setText("粉丝：" + App.app.user.getFans());//粉丝
            }
            tv_ran.setText("等级: L" + App.app.user.getRank());//等级
            tv_id.setText(App.app.user.getId() + "");
            tv_gold.setText(App.app.user.getMoney() + "");
            // receiveMsg 1 maps to the selected state, and that selected state is what the
            // iv_message tap reads to decide which value to send next.
            if (App.app.user.getReceiveMsg() == 1) {
                iv_message.setSelected(true);
            } else {
                iv_message.setSelected(false);
            }
            // The end time string is parsed as milliseconds since the epoch and shown as a date in
            // the device's default time zone; with no end time the label is cleared.
            if (App.app.user.getVipEndTime() != null) {
                tv_privilege.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(App.app.user.getVipEndTime()))));
            } else {
                tv_privilege.setText("");
            }
            // The version label comes from this app's own package info; if the lookup fails the
            // label keeps its old text.
            try {
                PackageManager packageManager = getActivity().getPackageManager();
                PackageInfo packakeinfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);

                tv_versions.setText("版本:" + packakeinfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    // Profile completeness in percent: photo counts twice, each other filled field once, out of 10
    private int getIntegrity(MemberInfo user) {
        int item = 0;
        if (user.getPhoto() != null) {
            item += 2;
        }
        if (user.getNickname() != null) {
            item += 1;
        }
        if (user.getSignature() != null) {
            item += 1;
        }
        if (user.getNature() != null) {
            item += 1;
        }
        if (user.getSex() != null) {
            item += 1;
        }
        if (user.getBirthday() != null) {
            item += 1;
        }
        if (user.getHometown() != null) {
            item += 1;
        }
        if (user.getHeight() != null) {
            item += 1;
        }
        if (user.getProud_parts() != null) {
            item += 1;
        }
        // item ranges from 0 to 10, so the result runs from 0 to 100 in steps of 10; multiplying
        // before dividing keeps the integer math exact.
        return item * 100 / 10;
    }


    /**
     * A single handler serves every listed id; ButterKnife wires these clicks when onCreateView
     * binds the view.
     */
    @OnClick({R.id.tv_attention, R.id.ll_gold, R.id.iv_message, R.id.ll_issue, R.id.tv_logout, R.id.tv_fans,
            R.id.ll_bill, R.id.ll_family, R.id.ll_invite, R.id.ll_medata, R.id.ll_dynamic, R.id.ll_photos,
            R.id.ll_photograph, R.id.ll_service, R.id.ll_suggest, R.id.ll_personal, R.id.ll_privilege,
            R.id.ll_authentication, R.id.ll_task})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                startActivity(new Intent(getContext(), AttentionActivity.class));
                break;
            case R.id.ll_gold:

                TCAgent.onEvent(getContext(), "我的页面充值金币和会员");

                startActivity(new Intent(getContext(), ChongZhiActivity.class));
                break;
            case R.id.iv_message:
                // The value sent is the opposite of what the switch shows now: selected sends 0,
                // unselected sends 1. The view only changes after the server answers OK, so a
                // failed call leaves both the view and the cached user unchanged.
                int message;
                if (iv_message.isSelected()) {
                    message = 0;
                } else {
                    message = 1;
                }
                Connector.changeUserInfo("receiveMsg", message + "", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("修改失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read and parsed on the network thread; only the view and
                        // cache updates are posted to the UI thread.
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (baseEntity.isOK()) {
                                    // Shows the value the server accepted, then copies that state
                                    // into the cached user so showdata draws the same value.
                                    iv_message.setSelected(message == 1);
                                    if (iv_message.isSelected()) {
                                        App.app.user.setReceiveMsg(1);
                                    } else {
                                        App.app.user.setReceiveMsg(0);
                                    }
                                } else {
                                    showToast("修改失败");
                                }

                            }
                        });
                    }
                });
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getContext(), IssueActivity.class));
                break;
            case R.id.tv_logout:
                // With no cached user, or a user of any type other than 0, the session ends right
                // here: LookerUserActivity's static instance logs out, the live SDK logs out, the
                // cached user is cleared and the autologin preference is set to false. Type 0
                // users are sent to LogoutActivity instead.
                if (App.app.user == null || App.app.user.getType() != 0) { // 是否登录
                    LookerUserActivity.instance.logout();
                    ILiveLoginManager.getInstance().iLiveLogout(null);
                    App.app.user = null;
                    SharePreference.putBoolean(getContext(), "autologin", false);
                } else {
                    startActivity(new Intent(getContext(), LogoutActivity.class));
                }
                break;
            case R.id.tv_fans:
                startActivity(new Intent(getContext(), FansActivity.class));
                break;
            case R.id.ll_bill:
                startActivity(new Intent(getContext(), BillActivity.class));
                break;
            case R.id.ll_family:
                startActivity(new Intent(getContext(), FimilyActivity.class));
                break;
            case R.id.ll_invite:
                startActivity(new Intent(getContext(), InviteActivity.class));
                break;
            case R.id.ll_dynamic:
                startActivity(new Intent(getContext(), DynamicPublishActivity.class));
                break;
            case R.id.ll_photos:
                // Both photo entries open SendPhotoActivity with the user id; ll_photograph adds
                // type 2. Both read App.app.user.getId(), so they rely on a cached user being
                // present.
                startActivity(new Intent(getContext(), SendPhotoActivity.class).putExtra("userid", App.app.user.getId()));
                break;
            case R.id.ll_photograph:
                startActivity(new Intent(getContext(), SendPhotoActivity.class).putExtra("userid", App.app.user.getId()).putExtra("type", 2));
                break;

            case R.id.ll_service:
                // The customer service entry opens a chat with a fixed identify value.
                startActivity(new Intent(getContext(), ChatActivity.class).putExtra("identify", "101038"));
                break;

            case R.id.ll_suggest:
                startActivity(new Intent(getContext(), SuggestActivity.class));
                break;

            case R.id.ll_personal:

                // APPVERSIONS picks the profile screen; any value other than 1 or 2 starts
                // nothing.
                if (App.app.APPVERSIONS == 1) {
                    startActivity(new Intent(getContext(), PersonalActivity.class).putExtra("userId", App.app.user.getId()));
                } else if (App.app.APPVERSIONS == 2) {
                    startActivity(new Intent(getContext(), Personal2Activity.class).putExtra("userId", App.app.user.getId()));
                }

                break;

            case R.id.ll_privilege:
                // Logs the same analytics event as ll_gold, then opens the recharge screen with
                // the vip extra set to true.
                TCAgent.onEvent(getContext(), "我的页面充值金币和会员");

                startActivity(new Intent(getContext(), ChongZhiActivity.class).putExtra("vip", true));
                break;

            case R.id.ll_authentication:
                anchorAttestationDialog.show();
                break;

            case R.id.ll_task:

                startActivity(new Intent(getContext(), TaskActivity.class));

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached data is drawn first so the page is filled before the network answer arrives.
        showdata();

        if (App.app.user != null) {
            // The request only runs with a cached user. A failure is ignored, so the page keeps
            // the cached data.
            Connector.getuserinfo(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final UserEntity userEntity = new Gson().fromJson(response.body().string(), UserEntity.class);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (userEntity.isOK()) {
                                    // An expired-token answer does nothing here, skipping both the
                                    // user swap and the redraw.
                                    if (userEntity.isLoginOut()) { // token 过期
                                    } else {
                                        if (userEntity.getDatas() != null && userEntity.getDatas().getUserInfo() != null) {
                                            // The server's user replaces the shared cached user
                                            // that every other reader of App.app.user sees. A type
                                            // 2 user then starts LiveUserActivity on each resume
                                            // that gets such an answer.
                                            App.app.user = userEntity.getDatas().getUserInfo();
                                            if (App.app.user.getType() == 2) {
                                                startActivity(new Intent(getContext(), LiveUserActivity.class));
                                            }
                                        }

                                        // The redraw runs even when datas or userInfo is null; in
                                        // that case it draws the unchanged cached user again.
                                        showdata();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
