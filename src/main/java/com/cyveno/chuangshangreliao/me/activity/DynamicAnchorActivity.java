/*
 * Shows a paged, pull-to-refresh list of dynamic posts and lets the user like, comment on, delete
 * and open them, and view or pay for their photos. init builds the adapter, dialogs and popup,
 * wires the adapter's item callbacks and the refresh listener, then loads page 1. Each server call
 * goes through Connector with an OkHttp Callback; the reply body is parsed with Gson on the
 * network thread and applied on the UI thread through runOnUiThread. The list field is shared by
 * the adapter and every callback, so each change to it is followed by notifyDataSetChanged. page
 * and refresh together decide whether a loaded page replaces the list or is appended to it.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.home.activity.ShowLivingMovieActivity;
import com.cyveno.chuangshangreliao.home.entity.CommentInfo;
import com.cyveno.chuangshangreliao.home.entity.DynamicEntity;
import com.cyveno.chuangshangreliao.home.entity.DynamicInfo;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.me.adapter.PersonDynamicAdapter;
import com.cyveno.chuangshangreliao.me.view.BuyPhotoDialog;
import com.cyveno.chuangshangreliao.me.view.LoadingDataView;
import com.cyveno.chuangshangreliao.me.view.LookUserDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holds all state in fields; callbacks run on the UI thread, so list, page and refresh are only
 * touched there after a reply arrives.
 */
public class DynamicAnchorActivity extends BaseActivity {

    /**
     * Next page number to request. It starts at 1, is reset to 1 by a pull-down, and grows only
     * after a reply with a non-empty page, so an empty or failed page is asked for again on the
     * next pull-up.
     */
    private int page = 1;
    /**
     * Set true by a pull-down so the next non-empty page clears the list before adding; false for
     * pull-up. The first load leaves it false, which is harmless because the list is still empty.
     */
    private boolean refresh;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    /**
     * The same instance is handed to the adapter in init, so it must be changed in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    public List<DynamicInfo> list = new ArrayList<>();
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    PersonDynamicAdapter personDynamicAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_anchor);
        // Binding must come before init, which uses topbar and listview at once.
        ButterKnife.bind(this);
        // init wires callbacks that use manager, which is assigned only after this call; that
        // works because those callbacks run only on a later user action.
        init();
        // The window pans instead of resizing when the keyboard opens for a comment field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 初始化输入法管理
        manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
    }

    /**
     * Nothing is reloaded on resume; a post published from DynamicPublishActivity shows up only
     * after a pull-down.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Requests the current page as a string. Example: after page 1 returns ten items, page becomes
     * 2 and a pull-up asks for "2"; if that comes back empty, page stays 2 and the list is
     * unchanged.
     */
    public void getDynamicList(){
        Connector.getDynamicList("" + page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread; only the parsed entity is passed to
                // the UI thread.
                String s = response.body().string();
                final DynamicEntity dynamicEntity = new Gson().fromJson(s, DynamicEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh indicator is stopped before the result is checked, so it
                        // ends whether the reply is OK, empty or rejected.
                        listview.onRefreshComplete();
                        if (dynamicEntity.isOK()) {
                            // An empty page leaves both page and list alone, so a pull-down that
                            // returns nothing keeps the old items on screen.
                            if (dynamicEntity.getDatas().size()!=0) {
                                page++;
                                // Clearing waits until new data has arrived, so old items stay
                                // visible during a pull-down.
                                if (refresh) {
                                    list.clear();
                                }
                                list.addAll(dynamicEntity.getDatas());
                                personDynamicAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    private void init() {
        // Version 2 of the app gets its own top bar colour; the same flag later chooses which
        // profile activity opens.
        if (App.app.APPVERSIONS == 2) {
            topbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color8c64fb));
        }
            personDynamicAdapter=new PersonDynamicAdapter(getApplicationContext(),list);
            listview.setAdapter(personDynamicAdapter);
            // BOTH enables pull-down and pull-up, which reach the two methods of the
            // OnRefreshListener2 set below.
            listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Shown by the list view while the list is empty, which includes the first load.
        listview.setEmptyView(new LoadingDataView(getApplicationContext()));

        // buy receives the position that lookPhoto stored with setBuyposition before showing this
        // dialog.
        buyPhotoDialog = new BuyPhotoDialog(this, R.style.DialogTheme);
        buyPhotoDialog.setOnClickListener(new BuyPhotoDialog.OnClickListener() {
            @Override
            public void buy(final int position) {
                // Pays for the photo of the post at that position, sending its author's id, the
                // photo item id and the same type code "4" that lookPhoto passes to photoIsFree.
                Connector.payPhoto("" + list.get(position).getMemberId(), "" + list.get(position).getDynamicPhotoItem().getId(), "4", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("购买失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()) {
                                    // Marking the photo visible makes the next lookPhoto tap open
                                    // it rather than query the server again.
                                    list.get(position).getDynamicPhotoItem().setVisibity(true);
                                    personDynamicAdapter.notifyDataSetChanged();
                                } else {

                                    // On a refused payment the window is dimmed to alpha 0.7 and a
                                    // popup is centred over the fragment_dynamic view; its
                                    // chongZhi callback opens ChongZhiActivity.
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 0.7f;
                                    getWindow().setAttributes(lp);
                                    lookerListviewChatPopupwindow.showAtLocation(findViewById(R.id.fragment_dynamic), Gravity.CENTER, 0, 0);

                                }
                            }
                        });
                    }
                });
            }
        });

        // Created here, before any buy reply can arrive, since buy only runs after a tap in the
        // dialog.
        lookerListviewChatPopupwindow=new LookerListviewChatPopupwindow(this);
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                startActivity(new Intent(getApplication(), ChongZhiActivity.class));
            }
        });
        personDynamicAdapter.setOnItemOnclickListener(new PersonDynamicAdapter.OnItemOnclickListener() {
            @Override
            public void itemOnclick(int position) {
                // Opens the post's detail screen, passing its id under the key "dynamicid".
                startActivity(new Intent(getApplicationContext(),DynamicActivity.class).putExtra("dynamicid",list.get(position).getId()));
            }

            @Override
            public void like(final int position, View v) {
                // op follows the button's selected state: selected gives 0, handled below as an
                // unlike; unselected gives 1, a like. Example: a post with 5 likes and an
                // unselected button sends "1" and, on success, becomes liked with 6.
                final int op;
                if (v.isSelected()) {

                    op=0;
                } else {

                    op=1;
                }
                // The item is kept, not its position, which a delete or a refresh can move.
                final DynamicInfo dynamic = list.get(position);
                Connector.likedDynamic("" + dynamic.getId(), "" + op, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure message is chosen by op so it names the action that
                                // was attempted.
                                if (op == 1) {
                                    showToast("点赞失败");
                                } else {
                                    showToast("取消点赞失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a confirmed reply changes the count; a refused one shows
                                // the server's message and leaves the post as it was.
                                if (baseEntity.isOK()) {
                                    if (op == 1) {
                                        dynamic.setLike(true);
                                        dynamic.setLiked(dynamic.getLiked() + 1);
                                        personDynamicAdapter.notifyDataSetChanged();
                                    } else {
                                        dynamic.setLike(false);
                                        dynamic.setLiked(dynamic.getLiked() - 1);
                                        personDynamicAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });
                    }
                });


            }

            @Override
            public void comment(final int position, final EditText editText) {
                // The keyboard is hidden before the check, so it closes even when the comment is
                // rejected as empty.
                manager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0); // 强制隐藏键盘
                // Text that is blank after trimming is refused locally, but accepted text is sent
                // untrimmed.
                if (editText.getText().toString().trim().length()==0){
                    showToast("评论内容不能为空");
                }else {
                    // The item and the text are kept as sent; the field may change or be reused
                    // before the answer.
                    final DynamicInfo dynamic = list.get(position);
                    final String content = editText.getText().toString();
                    Connector.commentDynamic(null,null,content, "" + dynamic.getId(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    showToast("发表评论失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.isOK()) {
                                        // A post may arrive with no comment list, so one is
                                        // created before the local comment is added.
                                        if (dynamic.getCommemtList()==null){
                                            dynamic.setCommemtList(new ArrayList<CommentInfo>());
                                        }
                                        // The new comment is labelled with the user's nickname, or
                                        // with the user id as a string when there is no nickname.
                                        if (App.app.user.getNickname()!=null){
                                            dynamic.getCommemtList().add(new CommentInfo(content, App.app.user.getNickname()));
                                        }else {
                                            dynamic.getCommemtList().add(new CommentInfo(content, "" + App.app.user.getId()));
                                        }
                                        // The comment and the count are added locally right away,
                                        // while the toast says it shows only after review.
                                        dynamic.setCommentNum(dynamic.getCommentNum() + 1);
                                        personDynamicAdapter.notifyDataSetChanged();
                                        showToast("评论发表成功，审核通过后才会显示");
                                        // The field is cleared only on success, so text from a
                                        // failed attempt stays for another try.
                                        editText.setText("");
                                    }else {
                                        showToast(baseEntity.getMessage());
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void delete(final int position) {
                final DynamicInfo dynamic = list.get(position);
                // The post's id is sent; the list changes only after the server confirms.
                Connector.deleteDynamic("" + dynamic.getId(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("删除失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()) {
                                    showToast("删除成功");
                                    // The deleted item itself is removed, wherever it is now.
                                    // Callbacks still pending hold their items, not positions.
                                    list.remove(dynamic);
                                    personDynamicAdapter.notifyDataSetChanged();
                                }else {
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void lookPhoto(final int position) {
                // A hidden photo is first checked with photoIsFree; an OK reply only reveals it,
                // and the user taps again to open it, while any other reply opens the buy dialog
                // for this position.
                if (!list.get(position).getDynamicPhotoItem().getVisibity()) {
                    Connector.photoIsFree("" + list.get(position).getDynamicPhotoItem().getId(), "4", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("查询照片失败");

                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.isOK()) {
                                        list.get(position).getDynamicPhotoItem().setVisibity(true);
                                        personDynamicAdapter.notifyDataSetChanged();
                                    } else {
                                        buyPhotoDialog.setBuyposition(position);
                                        buyPhotoDialog.show();
                                        // For users of type 2 the dialog's unit label is changed
                                        // to "积分"; other users keep the layout's default label.
                                        if (App.app.user.getType() == 2) {
                                            buyPhotoDialog.getTv_unit().setText("积分");
                                        }
                                    }
                                }
                            });
                        }
                    });
                }else {
                    // A visible item with a video cover opens the video screen with that cover as
                    // "path"; otherwise its photo URL opens the photo viewer.
                    if (list.get(position).getDynamicPhotoItem().getVideoCover() != null) {
                        startActivity(new Intent(getApplicationContext(), ShowLivingMovieActivity.class).putExtra("path", list.get(position).getDynamicPhotoItem().getVideoCover()));
                    } else {
                        startActivity(new Intent(getApplicationContext(), PhotoViewActivity.class).putExtra("photo", list.get(position).getDynamicPhotoItem().getPhotoUrl()));
                    }
                }
            }

            @Override
            public void lookUser(int position) {
                // A profile opens only when the current user or the post's author has type 2; in
                // every other case the LookUserDialog is shown instead.
                if (App.app.user.getType() == 2 || list.get(position).getMemberType()==2) {
                    // APPVERSIONS 1 opens PersonalActivity and 2 opens Personal2Activity; any
                    // other value does nothing.
                    if (App.app.APPVERSIONS == 1) {
                        startActivity(new Intent(getApplicationContext(), PersonalActivity.class).putExtra("userId", list.get(position).getMemberId()));

                    } else if (App.app.APPVERSIONS == 2) {
                        startActivity(new Intent(getApplicationContext(), Personal2Activity.class).putExtra("userId", list.get(position).getMemberId()));

                    }
                }else {

                    lookUserDialog.show();
                }
            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and marks the load as a replacement; pull-up keeps
                // the current page and appends.
                page=1;
                refresh=true;
                getDynamicList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh=false;
                getDynamicList();
            }
        });
        // Created after the listeners, which is fine because lookUser only runs on a tap.
        lookUserDialog = new LookUserDialog(this, R.style.DialogTheme);
        // The first load uses refresh false; with an empty list, appending just fills it.
        getDynamicList();
    }

    /**
     * 输入法管理，隐藏键盘时需要
     */
    private InputMethodManager manager;
    private BuyPhotoDialog buyPhotoDialog;
    private LookerListviewChatPopupwindow lookerListviewChatPopupwindow;
    LookUserDialog lookUserDialog;
    /**
     * back closes the screen; iv_add opens DynamicPublishActivity, and this list is not reloaded
     * on return.
     */
    @OnClick({R.id.back, R.id.iv_add})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(getApplicationContext(), DynamicPublishActivity.class));
                break;
        }
    }
}
