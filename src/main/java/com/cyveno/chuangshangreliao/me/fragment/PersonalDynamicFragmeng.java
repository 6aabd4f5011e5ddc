/*
 * Shows one user's dynamic posts in a list and handles what can be done on each row: opening the
 * post, liking or unliking, commenting, deleting, and revealing or buying a photo or video. The
 * field list is handed to the adapter in init and is only changed in place, both by notifyData and
 * by each network reply. Each Connector callback parses the reply with Gson and moves to the UI
 * thread with runOnUiThread before it touches list, the adapter or any view. onCreateView must
 * bind the views before onActivityCreated runs init, and userId must be set before then for the
 * own-profile empty view to apply.
 */
package com.cyveno.chuangshangreliao.me.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.view.MyListview;
import com.cyveno.chuangshangreliao.home.activity.ShowLivingMovieActivity;
import com.cyveno.chuangshangreliao.home.entity.CommentInfo;
import com.cyveno.chuangshangreliao.home.entity.DynamicInfo;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicPublishActivity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.activity.PhotoViewActivity;
import com.cyveno.chuangshangreliao.me.adapter.PersonDynamicAdapter;
import com.cyveno.chuangshangreliao.me.view.BuyPhotoDialog;
import com.cyveno.chuangshangreliao.me.view.DynamicNoDataView;
import com.cyveno.chuangshangreliao.me.view.LookUserDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PersonalDynamicFragmeng extends BaseFragment {

    /**
     * Filled by ButterKnife in onCreateView and null before that, so init can only run after the
     * view is created.
     */
    @BindView(R.id.listview)
    MyListview listview;
    private View view;
    /**
     * Rows are indexed by the positions the adapter and the buy dialog report, and every edit here
     * is followed by notifyDataSetChanged so the rows are redrawn.
     */
    List<DynamicInfo> list = new ArrayList<>();
    /**
     * Assigned only after init, which is fine because it is read only inside comment(), and that
     * runs on a later user action.
     */
    private InputMethodManager manager;
    PersonDynamicAdapter personDynamicAdapter;
    LookUserDialog lookUserDialog;//点击头像查看用户弹框
    private BuyPhotoDialog buyPhotoDialog;//购买照片的弹框
    /**
     * Compared with the logged-in user's id in init, so it has to be assigned before
     * onActivityCreated; left unset it stays 0.
     */
    public int userId;//用户id
    /**
     * Created in init after the buy listener is registered, but the listener reads it only when a
     * purchase reply fails, which is always after init has finished.
     */
    private LookerListviewChatPopupwindow lookerListviewChatPopupwindow;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_personaldynamic, container, false);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must follow the ButterKnife bind in onCreateView, since init calls listview.setAdapter
        // and listview.getParent.
        init();
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void init() {
        personDynamicAdapter = new PersonDynamicAdapter(getContext(), list);
        lookUserDialog = new LookUserDialog(getActivity(), R.style.DialogTheme);
        listview.setAdapter(personDynamicAdapter);
        final DynamicNoDataView dynamicNoDataView = new DynamicNoDataView(getContext());
        ((ViewGroup) listview.getParent()).addView(dynamicNoDataView);
        // Only on the viewer's own profile does the empty view get its own-profile text and a
        // click that opens the publish screen; on anyone else's profile it has no click action.
        if (App.app.user.getId() == userId) {
            dynamicNoDataView.setTextview();
            dynamicNoDataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), DynamicPublishActivity.class));
                }
            });
        }
        // The empty view was added to the list's parent just above because setEmptyView only
        // switches visibility between the two views, so it must already be in the layout to
        // appear.
        listview.setEmptyView(dynamicNoDataView);


        //购买照片的弹框
        buyPhotoDialog = new BuyPhotoDialog(getActivity(), R.style.DialogTheme);
        // The dialog reports the row position that lookPhoto stored with setBuyposition, and that
        // position is used to find both the member and the photo item to pay for.
        buyPhotoDialog.setOnClickListener(new BuyPhotoDialog.OnClickListener() {
            @Override
            public void buy(final int position) {
                // The literal "4" is the same value that lookPhoto passes to photoIsFree for the
                // same photo.
                Connector.payPhoto("" + list.get(position).getMemberId(),
                        "" + list.get(position).getDynamicPhotoItem().getId(),
                        "4", new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A failed request changes nothing and shows no message, so the
                                // photo stays hidden.
                                e.toString();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read and parsed on the callback thread, and only the
                                // parsed result is passed to the UI thread.
                                final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the photo item is flagged visible so the
                                        // adapter shows it; any other reply opens the recharge
                                        // popup instead.
                                        if (baseEntity.isOK()) {
                                            list.get(position).getDynamicPhotoItem().setVisibity(true);
                                            personDynamicAdapter.notifyDataSetChanged();
                                        } else {
									//这是展示popupwindow的效果
									WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
									// Setting the window alpha to 0.7 dims the whole activity
									// behind the popup.
									lp.alpha=0.7f;
									getActivity().getWindow().setAttributes(lp);
									// Here view is the fragment's root from onCreateView, and the
									// popup is centred over its fragment_dynamic child.
									lookerListviewChatPopupwindow.showAtLocation(view.findViewById(R.id.fragment_dynamic), Gravity.CENTER, 0, 0);
                                        }
                                    }
                                });
                            }
                        });
            }
        });

		 lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(getActivity());
		 //自定义接口回调实现按钮的点击事件
		 lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
			@Override
			public void chongZhi() {
				startActivity(new Intent(getContext(), ChongZhiActivity.class));
			}
		});

        // Every callback below receives the row position in list, and each one reads its entry
        // again through list.get(position) when it runs.
        personDynamicAdapter.setOnItemOnclickListener(new PersonDynamicAdapter.OnItemOnclickListener() {
            @Override
            public void itemOnclick(final int position) {
                startActivity(new Intent(getContext(), DynamicActivity.class)
                        .putExtra("dynamicid", list.get(position).getId()));
            }

            @Override
            public void like(final int position, View view) {
                // The selected state of the tapped view decides the request: 1 adds a like and 0
                // removes it. For example, a selected view sends 0, and on success the entry is
                // set to not liked and a count of 5 becomes 4.
                int op = 1;
                if (view.isSelected()) {
                    op = 0;
                }
                // The anonymous callbacks need a final copy to capture, and both the failure
                // message and the local update branch on it.
                final int finalOp = op;
                Connector.likedDynamic("" + list.get(position).getId(), "" + op, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure message names the action that was attempted, liking
                                // or unliking, based on the sent op.
                                if (finalOp == 1) {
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
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The like flag and the count are changed only after the server
                                // confirms, so a failed request leaves the row as it was.
                                if (baseEntity.isOK()) {
                                    if (finalOp == 1) {
                                        list.get(position).setLike(true);
                                        list.get(position).setLiked(list.get(position).getLiked() + 1);
                                        personDynamicAdapter.notifyDataSetChanged();
                                    } else {
                                        list.get(position).setLike(false);
                                        list.get(position).setLiked(list.get(position).getLiked() - 1);
                                        personDynamicAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A rejected request shows the server's own message rather
                                    // than a fixed text.
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void comment(final int position, final EditText editText) {
                // The keyboard is hidden before the content check, so it closes even when the
                // input is rejected as empty.
                manager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
                // Trimming makes input of only spaces count as empty, but the untrimmed text is
                // what gets sent.
                if (editText.getText().toString().trim().length() == 0)
                    showToast("评论内容不能为空");
                else {
                    //评论
                    Connector.commentDynamic(null, null, editText.getText().toString(),
                            "" + list.get(position).getId(), new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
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
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (baseEntity.isOK()) {
                                                // The comment list is created on first use, so an
                                                // entry that had no comments still gets the new one.
                                                if (list.get(position).getCommemtList() == null)
                                                    list.get(position).setCommemtList(new ArrayList<CommentInfo>());
                                                // The local comment is labelled with the user's
                                                // nickname, or with the user id as text when there
                                                // is no nickname; an id of 1024 gives "1024".
                                                if (App.app.user.getNickname() != null)
                                                    list.get(position).getCommemtList().add(new CommentInfo(editText.getText().toString(), App.app.user.getNickname()));
                                                else
                                                    list.get(position).getCommemtList().add(new CommentInfo(editText.getText().toString(),
                                                            App.app.user.getId() + ""));
                                                // The count and the local list grow at once, while
                                                // the toast tells the user the comment is visible
                                                // only after approval.
                                                list.get(position).setCommentNum(list.get(position).getCommentNum() + 1);
                                                personDynamicAdapter.notifyDataSetChanged();
                                                showToast("评论发表成功，审核通过后才会显示");
                                                // The box is cleared only on success, and the text
                                                // is read from it again here rather than captured
                                                // when the request was sent.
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
            public void delete(final int position) {
                //删除动态
                final DynamicInfo dynamic = list.get(position);
                // The entry object is captured before the request, so the reply removes that
                // object and does not depend on a position that may have shifted.
                Connector.deleteDynamic("" + dynamic.getId(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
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
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The host activity must be a PersonalActivity or the cast below
                                // throws; its list is cleaned too so a later refill does not bring
                                // the deleted post back.
                                if (baseEntity.isOK()) {
                                    showToast("删除成功");
                                    // The deleted item is removed, wherever it is now, here and in
                                    // the activity's list that refills this one.
                                    ((PersonalActivity) getActivity()).list.remove(dynamic);
                                    list.remove(dynamic);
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
                if (!list.get(position).getDynamicPhotoItem().getVisibity()) {//照片还不可见时先查询是否免费
                    // When the photo is not yet visible the server is asked first; an OK reply
                    // means no payment is needed and the photo is simply revealed.
                    Connector.photoIsFree(list.get(position).getDynamicPhotoItem().getId() + "", "4", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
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
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.isOK()) {
                                        list.get(position).getDynamicPhotoItem().setVisibity(true);
                                        personDynamicAdapter.notifyDataSetChanged();
                                    } else {
                                        // The position is stored on the dialog so that its buy
                                        // callback can find the same row again.
                                        buyPhotoDialog.setBuyposition(position);
                                        buyPhotoDialog.show();
                                        // For users of type 2 the dialog's unit label is replaced
                                        // with a different currency text.
                                        if (App.app.user.getType() == 2)
                                            buyPhotoDialog.getTv_unit().setText("积分");
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // A visible item with a video cover opens the video player with that value as
                    // "path"; otherwise its photo URL opens the photo viewer.
                    if (list.get(position).getDynamicPhotoItem().getVideoCover() != null) {
                        startActivity(new Intent(getContext(), ShowLivingMovieActivity.class).putExtra("path",
                                list.get(position).getDynamicPhotoItem().getVideoCover()));
                    } else {
                        startActivity(new Intent(getContext(), PhotoViewActivity.class).putExtra("photo",
                                list.get(position).getDynamicPhotoItem().getPhotoUrl()));
                    }
                }
            }

            @Override
            public void lookUser(int position) {
                // Opens the same post screen as a row tap, keyed by the post id, not by the
                // member.
                startActivity(new Intent(getContext(), DynamicActivity.class).
                        putExtra("dynamicid", list.get(position).getId()));
            }
        });
    }

    /**
     * The list is refilled in place, so it must be called after init has created the adapter, and
     * a null argument throws from addAll. Passing this fragment's own list would empty it before
     * the copy, leaving it empty.
     */
    public void notifyData(List<DynamicInfo> dynamiclist) {
        list.clear();
        list.addAll(dynamiclist);
        personDynamicAdapter.notifyDataSetChanged();
    }
}
