/*
 * Shows a paged, pull-to-refresh list of posts and carries out the row actions
 * PersonDynamicAdapter reports: opening a post, liking, commenting, deleting, unlocking or buying
 * a photo, and opening the author's profile. Each action calls a Connector endpoint with an OkHttp
 * Callback. Gson parses the body on the callback thread, and the result is applied on the UI
 * thread, where list is edited in place and the adapter notified. init builds the adapter, dialogs
 * and popup; onActivityCreated then sets the soft input mode and gets the InputMethodManager.
 * Pages come from getDynamicList, which the pull listeners call.
 */
package com.cyveno.chuangshangreliao.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.home.activity.ShowLivingMovieActivity;
import com.cyveno.chuangshangreliao.home.entity.CommentInfo;
import com.cyveno.chuangshangreliao.home.entity.DynamicEntity;
import com.cyveno.chuangshangreliao.home.entity.DynamicInfo;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicPublishActivity;
import com.cyveno.chuangshangreliao.me.activity.Personal2Activity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.activity.PhotoViewActivity;
import com.cyveno.chuangshangreliao.me.adapter.PersonDynamicAdapter;
import com.cyveno.chuangshangreliao.me.view.BuyPhotoDialog;
import com.cyveno.chuangshangreliao.me.view.LoadingDataView;
import com.cyveno.chuangshangreliao.me.view.LookUserDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment {

    @BindView(R.id.topbar)
    RelativeLayout topbar;

    @BindView(R.id.listview)
    PullToRefreshListView listview;
    /**
     * Built in init over list itself, so the row positions it reports are indexes into list.
     */
    PersonDynamicAdapter personDynamicAdapter;
    /**
     * Next page to request; advanced only when a non-empty page arrives and reset to 1 by
     * pull-down.
     */
    private int page = 1;
    /**
     * Within this class it is edited only on the UI thread and never replaced, because
     * PersonDynamicAdapter holds this same object.
     */
    public List<DynamicInfo> list = new ArrayList<>();
    /**
     * When true, the next non-empty page replaces list; when false, it is appended.
     */
    private boolean refresh;

    /**
     * Created at the end of init and shown by lookUser when the profile may not be opened.
     */
    LookUserDialog lookUserDialog;
    /**
     * Shown over a dimmed window when a photo purchase is refused; its button leads to
     * ChongZhiActivity.
     */
    private LookerListviewChatPopupwindow lookerListviewChatPopupwindow;

    private BuyPhotoDialog buyPhotoDialog;
    /**
     * Root view kept so the popup can later be anchored to the fragment_dynamic view inside it.
     */
    private View view;
    /**
     * Set in onActivityCreated after init has run; it is only read from the comment callback,
     * which fires on a later user action.
     */
    private InputMethodManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

        // 软键盘弹出时平移窗口内容，保证输入框可见
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 用于隐藏软键盘
        manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only iv_add is bound; it opens DynamicPublishActivity.
     */
    @OnClick({R.id.iv_add})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(getContext(), DynamicPublishActivity.class));
                break;
        }
    }

    /*
      获取动态列表
     */
    public void getDynamicList() {
        // Sends page as a string. The Callback runs on an OkHttp thread, so every view change is
        // posted with runOnUiThread, and nothing happens if the fragment has lost its activity.
        Connector.getDynamicList("" + page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            listview.onRefreshComplete();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String s = response.body().string();
                // Parsing here, off the UI thread, means only the finished entity is handed to the
                // Runnable.
                final DynamicEntity dynamicEntity = new Gson().fromJson(s, DynamicEntity.class);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The refresh indicator stops for every delivered response, including
                            // ones the server marks as failed.
                            listview.onRefreshComplete();

                            if (dynamicEntity.isOK()) {

                                // An empty page returns before page, list or the adapter change,
                                // so a pull-down that yields nothing keeps the old rows.
                                if (dynamicEntity.getDatas().size() == 0) {
                                    return;
                                }
                                // page advances only here; after pages 1 and 2 have loaded it is
                                // 3, the next pull-up target.
                                page++;
                                // A pull-down clears the old rows only now that a non-empty first
                                // page is in hand.
                                if (refresh) {
                                    list.clear();
                                }

                                list.addAll(dynamicEntity.getDatas());

                                personDynamicAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    private void init() {
        // When App.app.APPVERSIONS is 2, the top bar gets another background color.
        if (App.app.APPVERSIONS == 2) {
            topbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color8c64fb));
        }
        personDynamicAdapter = new PersonDynamicAdapter(getContext(), list);
        listview.setAdapter(personDynamicAdapter);
        // BOTH turns on pull-down and pull-up, which reach the two OnRefreshListener2 callbacks
        // set below. The LoadingDataView shows while list is empty.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setEmptyView(new LoadingDataView(getContext()));


        // The buy callback reads lookerListviewChatPopupwindow, which is assigned a few lines
        // later. That works because the field is read only when the dialog reports a purchase.
        buyPhotoDialog = new BuyPhotoDialog(getActivity(), R.style.DialogTheme);
        buyPhotoDialog.setOnClickListener(new BuyPhotoDialog.OnClickListener() {
            @Override
            public void buy(final int position) {

                // position is the one stored by setBuyposition in lookPhoto. The request carries
                // that row's member id, its photo item id and the fixed argument 4, the same one
                // photoIsFree sends.
                Connector.payPhoto("" + list.get(position).getMemberId(), "" + list.get(position).getDynamicPhotoItem().getId(), "4", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.toString();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);

                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the row's photo is marked visible, so the next
                                // lookPhoto tap opens it directly instead of checking again.
                                if (baseEntity.isOK()) {

                                    list.get(position).getDynamicPhotoItem().setVisibity(true);
                                    personDynamicAdapter.notifyDataSetChanged();
                                } else {

                                    // On refusal the window is dimmed to alpha 0.7 and the popup
                                    // is centered over fragment_dynamic, offering the way to
                                    // ChongZhiActivity.
                                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                    lp.alpha = 0.7f;
                                    getActivity().getWindow().setAttributes(lp);
                                    lookerListviewChatPopupwindow.showAtLocation(view.findViewById(R.id.fragment_dynamic), Gravity.CENTER, 0, 0);
                                }
                            }
                        });


                    }
                });

            }
        });
        lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(getActivity());
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                // Records a TCAgent event before opening ChongZhiActivity.
                TCAgent.onEvent(getContext(), "动态列表充值");
                startActivity(new Intent(getContext(), ChongZhiActivity.class));

            }
        });
        personDynamicAdapter.setOnItemOnclickListener(new PersonDynamicAdapter.OnItemOnclickListener() {
            @Override
            public void itemOnclick(int position) {

                // Opens DynamicActivity with the row's post id.
                startActivity(new Intent(getContext(), DynamicActivity.class).putExtra("dynamicid", list.get(position).getId()));
            }

            @Override
            public void like(final int position, View view) {
                // op comes from the tapped view's selected state: a selected view sends 0 to undo
                // the like, otherwise 1 to add one. op is final so the callbacks below can read
                // it.
                final int op;
                if (view.isSelected()) {
                    op = 0;
                } else {
                    op = 1;
                }

                Connector.likedDynamic("" + list.get(position).getId(), "" + op, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure toast names whichever action op asked for.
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

                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (baseEntity.isOK()) {

                                    // Only a reply the server accepts changes the row, and the
                                    // like flag and count are then set locally without reloading.
                                    // For example, op 1 on a count of 5 gives true and 6, and op 0
                                    // turns it back to false and 5.
                                    if (op == 1) {
                                        list.get(position).setLike(true);
                                        list.get(position).setLiked(list.get(position).getLiked() + 1);

                                        personDynamicAdapter.notifyDataSetChanged();
                                    } else {
                                        list.get(position).setLike(false);
                                        list.get(position).setLiked(list.get(position).getLiked() - 1);

                                        personDynamicAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A refusal shows the server's message and leaves the row as
                                    // it was.
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void comment(final int position, final EditText editText) {

                // The keyboard is hidden first, whether or not the text is sent.
                manager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);

                // Text that is empty after trim, such as three spaces, is rejected with a toast
                // and no request is made. Otherwise the untrimmed original is sent.
                if (editText.getText().toString().trim().length() == 0) {

                    showToast("评论内容不能为空");

                } else {

                    // The first two arguments are passed as null; the last is the row's post id.
                    Connector.commentDynamic(null, null, editText.getText().toString(), "" + list.get(position).getId(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("发表评论失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);

                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (baseEntity.isOK()) {
                                        // A row may arrive without a comment list, so one is
                                        // created before the new comment is added.
                                        if (list.get(position).getCommemtList() == null) {

                                            list.get(position).setCommemtList(new ArrayList<CommentInfo>());
                                        }

                                        // The new comment is labeled with the user's nickname, or
                                        // with the user id as text when the nickname is null.
                                        if (App.app.user.getNickname() != null) {
                                            list.get(position).getCommemtList().add(new CommentInfo(editText.getText().toString(), App.app.user.getNickname()));
                                        } else {
                                            list.get(position).getCommemtList().add(new CommentInfo(editText.getText().toString(), App.app.user.getId() + ""));
                                        }
                                        // The count and local list are raised right away, although
                                        // the toast says the comment appears only after review.
                                        list.get(position).setCommentNum(list.get(position).getCommentNum() + 1);
                                        personDynamicAdapter.notifyDataSetChanged();
                                        showToast("评论发表成功，审核通过后才会显示");
                                        // The box is cleared last, after its text has been copied
                                        // into the CommentInfo above; clearing earlier would store
                                        // an empty comment.
                                        editText.setText("");
                                    } else {
                                        showToast(baseEntity.getMessage());
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void delete(final int position) { // 删除

                // Removes the post on the server first; the row leaves list only after the server
                // reports success.
                Connector.deleteDynamic("" + list.get(position).getId(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("删除失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()) {
                                    showToast("删除成功");
                                    // Removing by index shifts every later row down by one, and
                                    // the adapter is notified so it rebinds them.
                                    list.remove(position);
                                    personDynamicAdapter.notifyDataSetChanged();
                                } else {
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });


                    }
                });
            }

            @Override
            public void lookPhoto(final int position) {

                // A hidden photo is first checked with photoIsFree: an accepted reply unlocks it,
                // and anything else opens the buy dialog for this row.
                if (!list.get(position).getDynamicPhotoItem().getVisibity()) {

                    Connector.photoIsFree("" + list.get(position).getDynamicPhotoItem().getId(), "4", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("查询照片失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);

                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (baseEntity.isOK()) {
                                        list.get(position).getDynamicPhotoItem().setVisibity(true);
                                        personDynamicAdapter.notifyDataSetChanged();
                                    } else {
                                        // The position is stored in the dialog before it is shown,
                                        // so that its buy callback gets this row.
                                        buyPhotoDialog.setBuyposition(position);
                                        buyPhotoDialog.show();
                                    }
                                }
                            });

                        }
                    });
                } else {
                    // An unlocked item with a videoCover opens ShowLivingMovieActivity with that
                    // value as path; otherwise its photoUrl opens in PhotoViewActivity.
                    if (list.get(position).getDynamicPhotoItem().getVideoCover() != null) {
                        startActivity(new Intent(getContext(), ShowLivingMovieActivity.class).putExtra("path", list.get(position).getDynamicPhotoItem().getVideoCover()));
                    } else {
                        startActivity(new Intent(getContext(), PhotoViewActivity.class).putExtra("photo", list.get(position).getDynamicPhotoItem().getPhotoUrl()));

                    }
                }
            }

            @Override
            public void lookUser(int position) {
                // The profile opens when the current user's type is 2 or the author's member type
                // is 2. It then goes to PersonalActivity when APPVERSIONS is 1 and to
                // Personal2Activity when it is 2; other values open nothing. Any other case shows
                // lookUserDialog.
                if (App.app.user.getType() == 2 || list.get(position).getMemberType() == 2) {
                    if (App.app.APPVERSIONS == 1) {
                        startActivity(new Intent(getContext(), PersonalActivity.class).putExtra("userId",list.get(position).getMemberId() ));

                    } else if (App.app.APPVERSIONS == 2) {
                        startActivity(new Intent(getContext(), Personal2Activity.class).putExtra("userId",list.get(position).getMemberId()));
                    }
                } else {
                    lookUserDialog.show();
                }
            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset to page 1 with refresh set, so the first non-empty page replaces the rows.
                page = 1;
                refresh = true;
                getDynamicList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps page, so the page after the last loaded one is appended.
                refresh = false;
                getDynamicList();
            }
        });
        // Assigned last; lookUser reads it only on a later tap, after init has finished.
        lookUserDialog = new LookUserDialog(getActivity(), R.style.DialogTheme);
    }

}
