/*
 * Shows a ranking list of members fetched from the server, switchable between two boards and three
 * periods, and lets the viewer open a chat from a row. onCreate binds the views and calls init,
 * which styles the tabs for the viewer's own type and app variant, wires the adapter, list and
 * popups, and makes the first fetch. The fields type and date hold the current board and period.
 * The period tabs and the board selector popup change them and call getdata, which refills the
 * shared list on the UI thread. A row's chat button goes through tochat, which asks the server for
 * a chat and then shows a dialog or opens LookerUserChatActivity.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.cyveno.chuangshangreliao.common.util.NetWorkUtil;
import com.cyveno.chuangshangreliao.common.view.MyListview;
import com.cyveno.chuangshangreliao.home.adapter.RankAdapter;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;
import com.cyveno.chuangshangreliao.home.entity.RankEntity;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.home.view.BindingPhoneDialog;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.home.view.NoWifiDialog;
import com.cyveno.chuangshangreliao.home.view.SelectorRankPopupwindow;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.view.LoadingDataView;
import com.cyveno.chuangshangreliao.me.view.LookUserDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

public class RankingActivity extends BaseActivity {

    /**
     * Its background is set to white when there are no rows and to the lucency color when rows
     * exist, so the header area shows through.
     */
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.iv_ranking)
    ImageView iv_ranking;
    @BindView(R.id.ll_ranking)
    LinearLayout ll_ranking;

    @BindView(R.id.listview)
    MyListview listview;
    /**
     * Rows shown by rankAdapter. It is changed only on the UI thread, and only in place (clear and
     * addAll), because both click handlers read it with the adapter's row position.
     */
    List<MemberInfo> list = new ArrayList<>();

    RankAdapter rankAdapter;

    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_month)
    TextView tv_month;
    /**
     * Header that shows the first-ranked member's photo; it is visible only while the list has at
     * least one row.
     */
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    /**
     * Board value sent to the server. init overwrites this initial 2 in both of its branches
     * before the first fetch, and the selector popup overwrites it later.
     */
    int type = 2;
    /**
     * Starts at 1 to match tv_day, which init marks as selected; each tab click sets the tab
     * selection and this value together.
     */
    int date = 1;

    private BindingPhoneDialog bindingPhoneDialog;
    LookerListviewChatPopupwindow lookerListviewChatPopupwindow;
    private SelectorRankPopupwindow selectorRankPopupwindow;
    private LookUserDialog lookUserDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ranking);
        // 绑定初始化ButterKnife
        ButterKnife.bind(this);
        init();

    }

    /**
     * Must run after ButterKnife.bind, since it styles bound views. It ends with the first fetch,
     * after every listener and popup exists.
     */
    private void init() {
        rankAdapter = new RankAdapter(getApplicationContext(), list);
        // A viewer of type 2 gets board 1 with adapter type 2; every other viewer gets board 2
        // with adapter type 1. The adapter value is therefore always 3 minus the board value.
        if (App.app.user.getType() == 2) {
            tv_ranking.setText("富 豪 榜");
            type = 1;
            rankAdapter.setType(2);
            // Only APPVERSIONS 1 and 2 are styled; any other value leaves the layout's own colors
            // and backgrounds.
            if (App.app.APPVERSIONS == 1) {
                // In this branch the text color is a single color that does not follow selection;
                // only the background selector drawable marks the chosen tab.
                tv_day.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color6737a2));
                tv_day.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                tv_week.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color6737a2));
                tv_week.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                tv_month.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color6737a2));
                tv_month.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                ll_background.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_rank1));
            } else if (App.app.APPVERSIONS == 2) {
                tv_day.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorec6941));
                tv_day.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                tv_week.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorec6941));
                tv_week.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                tv_month.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorec6941));
                tv_month.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                ll_background.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorf19149));
            }

        } else {
            tv_ranking.setText("女 神 榜");
            type = 2;
            rankAdapter.setType(1);
            if (App.app.APPVERSIONS == 1) {
                // ColorStateList takes the first spec that matches. A tab without the selected
                // state gets the first color, and a selected tab gets the second.
                int[][] states = new int[][]{{-android.R.attr.state_selected}, {android.R.attr.state_selected}};
                int colors[] = new int[]{0xFFF980B2, 0xFFFFFFFF};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                tv_day.setTextColor(colorStateList);
                tv_day.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background));
                tv_week.setTextColor(colorStateList);
                tv_week.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background));
                tv_month.setTextColor(colorStateList);
                tv_month.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background));
                ll_background.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_rank));
            } else if (App.app.APPVERSIONS == 2) {
                int[][] states = new int[][]{{-android.R.attr.state_selected}, {android.R.attr.state_selected}};
                int colors[] = new int[]{0xFF7C4AE4, 0xFFFFFFFF};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                tv_day.setTextColor(colorStateList);
                tv_day.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background2));
                tv_week.setTextColor(colorStateList);
                tv_week.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background2));
                tv_month.setTextColor(colorStateList);
                tv_month.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background2));
                ll_background.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorb591ff));
            }
        }
        rankAdapter.setOnclickListener(new RankAdapter.OnclickListener() {
            @Override
            public void chat(int position) {
                // A member calls the anchor of the row; an anchor's call to a member is not made here.
                if (App.app.user.getType() != 2) {
                    tochat(list.get(position).getId());
                }
            }
        });
        listview.setAdapter(rankAdapter);
        // Opens ChatActivity only when the viewer and the row are on opposite sides of type 2. For
        // example, a type 2 viewer tapping a type 1 row opens it, while a type 2 viewer tapping
        // another type 2 row does nothing. The row id is passed as a string extra.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ((App.app.user.getType() == 2 && list.get(position).getType() != 2) || (App.app.user.getType() != 2 && list.get(position).getType() == 2)) {
                    startActivity(new Intent(getApplicationContext(), ChatActivity.class).putExtra("identify", list.get(position).getId() + ""));
                }
            }
        });
        // Attached to the list's parent and set as the empty view, so it shows whenever the list
        // has no rows, both before the first reply and after an empty or failed one.
        LoadingDataView loadingDataView = new LoadingDataView(getApplicationContext());
        ((ViewGroup) listview.getParent()).addView(loadingDataView);
        listview.setEmptyView(loadingDataView);
        tv_day.setSelected(true);
        // The dialogs and popups are built once here and reused by tochat and onclick on every
        // later use.
        bindingPhoneDialog = new BindingPhoneDialog(this, R.style.DialogTheme);
        lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(this);
        // This popup is shown by tochat when the chat request is refused. Its recharge action logs
        // an analytics event and opens ChongZhiActivity.
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {

            @Override
            public void chongZhi() {
                TCAgent.onEvent(getApplicationContext(), "榜单充值");
                startActivity(new Intent(getApplicationContext(), ChongZhiActivity.class));
            }
        });
        selectorRankPopupwindow = new SelectorRankPopupwindow(this);
        // Each choice repeats the matching styling from init and fetches again. The current period
        // and tab selection stay as they are, so only the board changes.
        selectorRankPopupwindow.setClickListener(new SelectorRankPopupwindow.ClickListener() {
            @Override
            public void onClickNan() {
                tv_ranking.setText("富 豪 榜");
                type = 1;
                rankAdapter.setType(2);
                if (App.app.APPVERSIONS == 1) {
                    tv_day.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color6737a2));
                    tv_day.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                    tv_week.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color6737a2));
                    tv_week.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                    tv_month.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color6737a2));
                    tv_month.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                    ll_background.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_rank1));
                } else if (App.app.APPVERSIONS == 2) {
                    tv_day.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorec6941));
                    tv_day.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                    tv_week.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorec6941));
                    tv_week.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                    tv_month.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorec6941));
                    tv_month.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nan_background));
                    ll_background.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorf19149));
                }
                getdata();
            }

            @Override
            public void onClickNv() {
                tv_ranking.setText("女 神 榜");
                type = 2;
                rankAdapter.setType(1);
                if (App.app.APPVERSIONS == 1) {
                    int[][] states = new int[][]{{-android.R.attr.state_selected}, {android.R.attr.state_selected}};
                    int colors[] = new int[]{0xFFF980B2, 0xFFFFFFFF};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    tv_day.setTextColor(colorStateList);
                    tv_day.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background));
                    tv_week.setTextColor(colorStateList);
                    tv_week.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background));
                    tv_month.setTextColor(colorStateList);
                    tv_month.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background));
                    ll_background.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_rank));
                } else if (App.app.APPVERSIONS == 2) {
                    int[][] states = new int[][]{{-android.R.attr.state_selected}, {android.R.attr.state_selected}};
                    int colors[] = new int[]{0xFF7C4AE4, 0xFFFFFFFF};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    tv_day.setTextColor(colorStateList);
                    tv_day.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background2));
                    tv_week.setTextColor(colorStateList);
                    tv_week.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background2));
                    tv_month.setTextColor(colorStateList);
                    tv_month.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_rank_nv_background2));
                    ll_background.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorb591ff));
                }
                getdata();
            }
        });
        lookUserDialog = new LookUserDialog(this, R.style.DialogTheme);
        getdata();
    }

    private void getdata() {
        // Both values are sent as strings. type is the board (1 or 2) and date is the period (1
        // day, 2 week, 3 month). Quick tab switches can leave several requests in flight; a reply
        // for a board or period no longer selected is dropped.
        final int requestType = type;
        final int requestDate = date;
        Connector.getBillBoard(type + "", date + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure clears the rows now shown, hides the header and turns the background
                // white. The empty view then appears.
                RankingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        rl_head.setVisibility(View.GONE);
                        scrollview.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
                        rankAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read and parsed on OkHttp's background thread, and only the finished
                // entity is handed to the UI thread.
                final RankEntity rankEntity = new Gson().fromJson(response.body().string(), RankEntity.class);
                RankingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestType != type || requestDate != date) {
                            return;
                        }
                        // The list is cleared before checking the result, so a refused reply also
                        // leaves the board empty after its message is toasted.
                        list.clear();
                        if (rankEntity.isOK()) {
                            if (rankEntity.getDatas().size() != 0) {
                                list.addAll(rankEntity.getDatas());
                            }
                        } else {
                            showToast(rankEntity.getMessage());
                        }
                        // The header and background follow the final row count. With three rows,
                        // the header shows row 0's photo, loaded with the current board type; with
                        // zero rows, it hides.
                        if (list.size() != 0){
                            rl_head.setVisibility(View.VISIBLE);
                            GlideUtil.loadHeadview(getApplicationContext(),list.get(0).getPhoto(),type,iv_head);
                            scrollview.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.lucency));
                        }else {
                            rl_head.setVisibility(View.GONE);
                            scrollview.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
                        }
                        // Called last so the adapter redraws only after the list, header and
                        // background are all updated.
                        rankAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 点击
     */
    @OnClick({R.id.back, R.id.tv_day, R.id.tv_week, R.id.tv_month,R.id.ll_ranking})
    void onclick(View view) {
        // The three period tabs act like radio buttons. Clicking the tab that is already selected
        // does nothing, so it sends no duplicate request.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_ranking:
                // Dims the whole window to 70% alpha behind the board selector popup.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // The popup receives the screen width in pixels and is shown below ll_ranking.
                int width = dm.widthPixels;
                selectorRankPopupwindow.showDown(ll_ranking, width);
                break;
            case R.id.tv_day:
                if (!tv_day.isSelected()) {
                    tv_day.setSelected(true);
                    tv_week.setSelected(false);
                    tv_month.setSelected(false);
                    date = 1;
                    getdata();
                }
                break;
            case R.id.tv_week:
                if (!tv_week.isSelected()) {
                    tv_day.setSelected(false);
                    tv_week.setSelected(true);
                    tv_month.setSelected(false);
                    date = 2;
                    getdata();
                }
                break;
            case R.id.tv_month:
                if (!tv_month.isSelected()) {
                    tv_day.setSelected(false);
                    tv_week.setSelected(false);
                    tv_month.setSelected(true);
                    date = 3;
                    getdata();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called only from the adapter's chat callback, and only for viewers not of type 2. If no user
     * is logged in, it sends no request.
     */
    private void tochat(final int userid) {
        if (App.app.user != null) {
            Connector.getChat(userid, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RankingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("申请聊天失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    // Connector.parse receives the call and this callback as well as the body. A
                    // null result stops here without touching the UI.
                    final StartChatEntity startChatEntity = Connector.parse(response.body().string(), StartChatEntity.class, call, this);
                    if (startChatEntity == null) {
                        return;
                    }
                    RankingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A logged-out result does nothing on this screen.
                            if (startChatEntity.isLoginOut()) {
                            } else {
                                if (startChatEntity.isOK()) {
                                    // A user of type 0 is shown the phone-binding dialog instead
                                    // of entering the chat.
                                    if (App.app.user.getType() == 0) {
                                        bindingPhoneDialog.show();
                                    } else {
                                        // Off Wi-Fi, the chat starts only after the user chooses
                                        // to continue in NoWifiDialog; on Wi-Fi, it starts at
                                        // once.
                                        if (!NetWorkUtil.isWifi(getApplicationContext())) {
                                            NoWifiDialog noWifiDialog = new NoWifiDialog(RankingActivity.this, R.style.DialogTheme);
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
                                    // A refused request dims the window and centers the recharge
                                    // popup over the activity_ranking root view.
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 0.7f;
                                    getWindow().setAttributes(lp);
                                    lookerListviewChatPopupwindow.showAtLocation(findViewById(R.id.activity_ranking), Gravity.CENTER, 0, 0);
                                }
                            }
                        }

                        // Uses the startChatEntity from the enclosing response, so it is only
                        // valid after that response reported OK.
                        private void startLive() {
                            int id = userid;
                            // Builds the notice text by concatenation. For example, user id 10,
                            // photo p.jpg and room 7 give
                            // {"type":5,"memberId":10,"memberPhoto":"p.jpg","roomId":7}.
                            String message = "{\"type\":5,\"memberId\":" + App.app.user.getId()
                                    + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":"
                                    + startChatEntity.getDatas().getRoomId() + "}";
                            // When the server names an anchor, its member id replaces the tapped
                            // row's id. Both the message and the next screen then use that id.
                            if (startChatEntity.getDatas().getAnchorInfo() != null) {
                                id = startChatEntity.getDatas().getAnchorInfo().getMemberId();
                            }
                            // The notice is sent before LookerUserChatActivity opens, with the
                            // same id that is passed to it as memberAnchor.
                            sendOnlineMessage(message, id);
                            Intent intent = new Intent(getApplicationContext(), LookerUserChatActivity.class)
                                    .putExtra("memberAnchor", id);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

}
