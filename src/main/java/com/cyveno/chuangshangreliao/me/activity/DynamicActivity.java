/*
 * Shows the detail of one post, whose id comes from the intent, and lets the viewer like it,
 * comment on it, reply to a comment, open the author's profile, view or unlock its photo or video,
 * and delete it if they wrote it. init starts an OkHttp fetch. The body is parsed with Gson, and
 * on the main thread showdata fills the header views and appends comments and likers to the lists
 * behind the two adapters. Every later action follows the same path: a Connector call, a
 * BaseEntity parsed on the network thread, then runOnUiThread to update the views and the shared
 * dynamic object. The sendComment field carries the reply target from a tap on a comment row to
 * the next send.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyveno.chuangshangreliao.common.util.TimeUtils;
import com.cyveno.chuangshangreliao.common.view.MyGridView;
import com.cyveno.chuangshangreliao.common.view.MyListview;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshScrollView;
import com.cyveno.chuangshangreliao.home.activity.ShowLivingMovieActivity;
import com.cyveno.chuangshangreliao.home.entity.CommentInfo;
import com.cyveno.chuangshangreliao.home.entity.DynamicInfo;
import com.cyveno.chuangshangreliao.home.entity.DynamicLikeInfo;
import com.cyveno.chuangshangreliao.home.view.DeleteDynamicPopupwindow;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.me.adapter.DynamicCommentAdapter;
import com.cyveno.chuangshangreliao.me.adapter.DynamicLikeAdapter;
import com.cyveno.chuangshangreliao.me.entity.DynamicEntity;
import com.cyveno.chuangshangreliao.me.view.BuyPhotoDialog;
import com.cyveno.chuangshangreliao.me.view.LookUserDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 动态详情界面
 */

public class DynamicActivity extends BaseActivity{

    /**
     * Pull-to-refresh scroll container for the whole page; init sets it to allow pulling from both
     * ends.
     */
    @BindView(R.id.scrollview)
    PullToRefreshScrollView scrollview;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Hidden when the post's isPrivate string equals "1", shown for any other value.
     */
    @BindView(R.id.ll_private)
    LinearLayout ll_private;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    /**
     * Lock overlay. It is shown only for a hidden photo that has no video cover, and hidden again
     * after a free check or a purchase succeeds.
     */
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_private)
    TextView tv_private;
    /**
     * Play icon, made visible when the photo item has a video cover; nothing in this class hides
     * it again.
     */
    @BindView(R.id.iv_play)
    ImageView iv_play;

    /**
     * Its selected state mirrors dynamic.isLike(), and tapping it runs like().
     */
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    /**
     * Grid of liker avatars, backed by likelist.
     */
    @BindView(R.id.gridview)
    MyGridView gridView;
    /**
     * Comment list backed by commentlist; tapping a row makes that commentator the reply target.
     */
    @BindView(R.id.listview)
    MyListview listview;
    /**
     * Comment input. Its hint switches to "回复" plus the reply target and resets to "评论" after a
     * successful send.
     */
    @BindView(R.id.edittext)
    EditText edittext;

    /**
     * Both adapters are built in init around the likelist and commentlist instances below.
     */
    DynamicLikeAdapter dynamicLikeAdapter;
    DynamicCommentAdapter dynamicCommentAdapter;

    /**
     * Shared with dynamicLikeAdapter, so code here mutates it in place and then calls
     * notifyDataSetChanged instead of swapping the list.
     */
    List<DynamicLikeInfo> likelist = new ArrayList<>();
    /**
     * Shared with dynamicCommentAdapter. A newly sent comment is inserted at index 0, so it
     * appears first.
     */
    List<CommentInfo> commentlist = new ArrayList<>();

    private DynamicInfo dynamic;
    /**
     * Read from the "dynamicid" intent extra, defaulting to 0. The same id is sent with the detail
     * fetch, like, comment and delete calls.
     */
    private int dynamicid;
    /**
     * Reply target. A row tap sets its member id and nick, and a successful send fills in the
     * rest, adds it to the lists and then replaces it with a fresh CommentInfo.
     */
    CommentInfo sendComment = new CommentInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        // Binding has to happen before init, because init sets adapters and listeners on the bound
        // views.
        ButterKnife.bind(this);

        init();
    }

    /**
     * Shown instead of a profile page when the head is tapped and neither the viewer nor the
     * author has type 2.
     */
    private LookUserDialog lookUserDialog;
    private void init() {
        dynamicid = getIntent().getIntExtra("dynamicid",0);

        // The fetch runs only with a logged-in user and a nonzero id. Without it the adapters are
        // still set up but dynamic stays null, so only the back button does anything.
        if(App.app.user != null && dynamicid != 0){
            Connector.getDynamicDetails(dynamicid + "", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取动态数据失败");
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read and parsed on OkHttp's callback thread; views are touched
                    // only inside runOnUiThread.
                    String s = response.body().string();
                    final DynamicEntity dynamicEntity = new Gson().fromJson(s, DynamicEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The detail object is only set here, on the main thread, once the
                            // fetch returns OK. Until then it stays null, so the click handlers
                            // ignore taps on head, photo, like and send.
                            if (!dynamicEntity.isOK() || dynamicEntity.getDatas() == null) return;
                            dynamic = dynamicEntity.getDatas();
                            showdata();
                        }
                    });

                }
            });
        }

        // Both adapters hold the same list objects that showdata, like and the send handler change
        // later, so notifying them is enough to redraw.
        dynamicLikeAdapter = new DynamicLikeAdapter(getApplicationContext(), likelist);
        gridView.setAdapter(dynamicLikeAdapter);

        dynamicCommentAdapter = new DynamicCommentAdapter(getApplicationContext(), commentlist);
        listview.setAdapter(dynamicCommentAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reply target takes the row's commentator id and name. The hint falls back to
                // the id when the name is null; for example, commentator 1024 with no name gives
                // the hint "回复1024".
                sendComment.setMemberId(commentlist.get(position).getCommentator());
                sendComment.setMemberNick(commentlist.get(position).getCommentatorName());
                edittext.setFocusable(true);
                if(commentlist.get(position).getCommentatorName()==null){
                    edittext.setHint("回复"+commentlist.get(position).getCommentator());
                }else {
                    edittext.setHint("回复"+commentlist.get(position).getCommentatorName());
                }
            }
        });

        scrollview.setMode(PullToRefreshBase.Mode.BOTH);

        // The dialog is created once and reused. Its buy callback pays for the current post's
        // photo item, sending the author id, the item id and the same "4" argument the free check
        // uses.
        buyPhotoDialog = new BuyPhotoDialog(this,R.style.DialogTheme);
        buyPhotoDialog.setOnClickListener(new BuyPhotoDialog.OnClickListener() {
            @Override
            public void buy(int position) {
                // dynamic is dereferenced here without a null check; the dialog only opens from
                // the photo tap, which runs after dynamic is set.
                Connector.payPhoto(dynamic.getMemberId() + "", dynamic.getDynamicPhotoItem().getId()+"", "4", new Callback() {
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
                        String s = response.body().string();
                        final BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the item is marked visible, so later photo taps open
                                // it directly instead of asking the server again; the full image
                                // loads and the lock is hidden.
                                if(baseEntity.isOK()){
                                    dynamic.getDynamicPhotoItem().setVisibity(true);
                                    GlideUtil.loadImage(getApplicationContext(),dynamic.getDynamicPhotoItem().getPhotoUrl(),iv_photo);
                                    iv_lock.setVisibility(View.GONE);
                                }else {
                                    // On failure the window is dimmed to 0.7 alpha and the
                                    // recharge popup is shown, centred over the root layout.
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 0.7f;
                                    getWindow().setAttributes(lp);
                                    lookerListviewChatPopupwindow.showAtLocation(findViewById(R.id.activity_dynamic), Gravity.CENTER, 0, 0);
                                }
                            }
                        });
                    }
                });
            }
        });

        lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(this);
        // The popup's recharge callback records an analytics event through TCAgent and opens
        // ChongZhiActivity.
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                TCAgent.onEvent(getApplicationContext(), "动态详情充值");
                startActivity(new Intent(getApplicationContext(), ChongZhiActivity.class));
            }
        });

        lookUserDialog = new LookUserDialog(this,R.style.DialogTheme);
    }

    /**
     * Fills every view from dynamic. It is called after a successful fetch, and it appends to the
     * comment and like lists rather than replacing them.
     */
    private void showdata(){
        GlideUtil.loadHeadview(getApplicationContext(),dynamic.getPhoto(),2,iv_head);
        if(dynamic.isVip()){
            iv_vip.setVisibility(View.VISIBLE);
        }else {
            iv_vip.setVisibility(View.GONE);
        }
        // Falls back to the numeric member id when there is no nickname.
        if(dynamic.getNickName() == null){
            tv_nickname.setText(dynamic.getMemberId() + "");
        }else {
            tv_nickname.setText(dynamic.getNickName());
        }
        // The verify time is divided by 1000 before formatting, so it is read as milliseconds; for
        // example, 90000 becomes 90 seconds for TimeUtils.
        tv_time.setText(TimeUtils.getTimeStr(dynamic.getVerifyTime()/1000));

        if(dynamic.getContent() != null){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(dynamic.getContent());
        }else {
            tv_content.setVisibility(View.GONE);
        }
        if(dynamic.getIsPrivate().equals("1")){
            ll_private.setVisibility(View.GONE);
        }else {
            ll_private.setVisibility(View.VISIBLE);
        }
        // A non-null video cover marks the item as a video: the play icon shows and the private
        // label reads as a video notice.
        if(dynamic.getDynamicPhotoItem().getVideoCover() != null){
            iv_play.setVisibility(View.VISIBLE);
            tv_private.setText("此视频为私人视频");
        }
        // Visible items load through loadImage and hidden ones through loadBitmap. The lock is
        // added only for hidden non-video items, since videos already show the play icon.
        if(dynamic.getDynamicPhotoItem().getVisibity()){
            GlideUtil.loadImage(getApplicationContext(),dynamic.getDynamicPhotoItem().getPhotoUrl(),iv_photo);
        }else {
            GlideUtil.loadBitmap(getApplicationContext(),dynamic.getDynamicPhotoItem().getPhotoUrl(),iv_photo);
            if(dynamic.getDynamicPhotoItem().getVideoCover() ==null){
                iv_lock.setVisibility(View.VISIBLE);
            }
        }
        if(dynamic.getLocation() != null){
            ll_location.setVisibility(View.VISIBLE);
            tv_location.setText(dynamic.getLocation());
        }else {
            ll_location.setVisibility(View.GONE);
        }

        // Like state, like count and comment count come straight from the fetched post, and like()
        // and the send handler keep them current.
        ll_like.setSelected(dynamic.isLike());
        tv_like.setText(dynamic.getLiked()+"");
        tv_comment.setText(dynamic.getCommentNum()+"");


        // The more button appears only when the logged-in user's id equals the author id. Its
        // popup is built on each tap, and its delete callback calls deleteDynamic.
        if(App.app.user != null && App.app.user.getId() == dynamic.getMemberId()){
            iv_more.setVisibility(View.VISIBLE);
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteDynamicPopupwindow deleteDynamicPopupwindow = new DeleteDynamicPopupwindow(getApplicationContext());
                    deleteDynamicPopupwindow.showUp(iv_more);
                    deleteDynamicPopupwindow.setOnclickListener(new DeleteDynamicPopupwindow.OnclickListener() {
                        @Override
                        public void delete() {
                            deleteDynamic();
                        }
                    });
                }
            });
        }else {
            iv_more.setVisibility(View.GONE);
        }

        // Comments and likers are appended only when the server list is non-null and non-empty.
        if(dynamic.getCommemtList() != null && dynamic.getCommemtList().size() != 0){
            commentlist.addAll(dynamic.getCommemtList());
            dynamicCommentAdapter.notifyDataSetChanged();
        }
        if(dynamic.getIsLikePhotos() != null && dynamic.getIsLikePhotos().size() != 0){
            likelist.addAll(dynamic.getIsLikePhotos());
            dynamicLikeAdapter.notifyDataSetChanged();
        }
    }

    private BuyPhotoDialog buyPhotoDialog;
    private LookerListviewChatPopupwindow lookerListviewChatPopupwindow;

    /**
     * One ButterKnife handler for back, photo, head, like and send. Every case except back first
     * checks that dynamic has been loaded.
     */
    @OnClick({R.id.back,R.id.iv_photo,R.id.iv_head,R.id.ll_like,R.id.tv_send})
    void onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_head:
                if(dynamic !=null) {
                    // A profile opens when either the viewer or the author has type 2. APPVERSIONS
                    // 1 opens PersonalActivity, 2 opens Personal2Activity, and any other value
                    // opens nothing; both receive the author id as "userId".
                    if (App.app.user.getType() == 2 || dynamic.getMemberType() == 2) {
                        if(App.app.APPVERSIONS == 1){
                            startActivity(new Intent(getApplicationContext(), PersonalActivity.class)
                                    .putExtra("userId", dynamic.getMemberId()));
                        }else {
                            if(App.app.APPVERSIONS == 2){
                                startActivity(new Intent(getApplicationContext(), Personal2Activity.class)
                                        .putExtra("userId", dynamic.getMemberId()));
                            }
                        }
                    } else {
                        lookUserDialog.show();
                    }
                }
                break;
            case R.id.iv_photo:
                if(dynamic != null){
                    // For a visible item, the video cover path is passed as "path" to
                    // ShowLivingMovieActivity; without a cover, the photo URL is passed as "photo"
                    // to PhotoViewActivity.
                    if(dynamic.getDynamicPhotoItem().getVisibity()){
                        if(dynamic.getDynamicPhotoItem().getVideoCover() != null){
                            startActivity(new Intent(getApplicationContext(), ShowLivingMovieActivity.class)
                                    .putExtra("path",dynamic.getDynamicPhotoItem().getVideoCover()));
                        }else {
                            startActivity(new Intent(getApplicationContext(), PhotoViewActivity.class).putExtra("photo", dynamic.getDynamicPhotoItem().getPhotoUrl()));
                        }
                    }else {
                        // For a hidden item, the server is asked whether it is free. OK unlocks it
                        // in place just as a purchase does; otherwise the buy dialog opens at
                        // position 0, and for a type 2 viewer its unit label reads "积分".
                        Connector.photoIsFree(dynamic.getDynamicPhotoItem().getId()+"", "4", new Callback() {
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
                                String s = response.body().string();
                                final BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(baseEntity.isOK()){
                                            dynamic.getDynamicPhotoItem().setVisibity(true);
                                            GlideUtil.loadImage(getApplicationContext(),dynamic.getDynamicPhotoItem().getPhotoUrl(),iv_photo);
                                            iv_lock.setVisibility(View.GONE);
                                        }else {
                                            buyPhotoDialog.setBuyposition(0);
                                            buyPhotoDialog.show();
                                            if(App.app.user.getType() == 2){
                                                buyPhotoDialog.getTv_unit().setText("积分");
                                            }
                                        }
                                    }
                                });
                            }
                        });

                    }
                }
                break;
            case R.id.tv_send:
                if(dynamic != null){
                    String s = edittext.getText().toString();
                    // Only an empty string is rejected; the text is not trimmed, so whitespace
                    // alone is sent.
                    if(s.length() == 0){
                        showToast("请填写评论内容");
                    }else {
                        dynamicCommentAdapter.notifyDataSetChanged();
                        // Sends the reply target's id and nick with the text and the post id. With
                        // no row tapped, these come from a fresh CommentInfo.
                        Connector.commentDynamic(sendComment.getMemberId() + "", sendComment.getMemberNick(), edittext.getText().toString(), dynamicid+"", new Callback() {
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
                                String body = response.body().string();
                                final BaseEntity baseEntity = new Gson().fromJson(body, BaseEntity.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success, the text is read again from the input at
                                        // response time, and the name falls back to the viewer's
                                        // id when there is no nickname. The comment goes into the
                                        // post's list and at the head of the shown list, and the
                                        // count rises by one.
                                        if(baseEntity.isOK()){
                                            if (dynamic.getCommemtList() == null) {
                                                dynamic.setCommemtList(new ArrayList<CommentInfo>());
                                            }
                                            sendComment.setCommentator(App.app.user.getId());
                                            sendComment.setContent(edittext.getText().toString());

                                            if (App.app.user.getNickname() != null) {
                                                sendComment.setCommentatorName(App.app.user.getNickname());
                                            } else {
                                                sendComment.setCommentatorName(App.app.user.getId() + "");
                                            }
                                            dynamic.getCommemtList().add(sendComment);
                                            commentlist.add(0,sendComment);
                                            dynamic.setCommentNum(dynamic.getCommentNum() + 1);
                                            tv_comment.setText(dynamic.getCommentNum() + "");

                                            // The toast says the comment appears only after
                                            // review, though it was already added to the list
                                            // locally.
                                            showToast("评论发表成功，审核通过后才会显示");
                                            dynamicCommentAdapter.notifyDataSetChanged();
                                            // The target is replaced so the next comment does not
                                            // reuse this one; the hint and input are reset.
                                            sendComment = new CommentInfo();
                                            edittext.setHint("评论");
                                            edittext.setText("");

                                        }else {
                                            showToast(baseEntity.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
                break;
            case R.id.ll_like:
                if(dynamic != null){
                    like();
                }
                break;
        }
    }

    /**
     * Chooses op 0 to unlike or 1 to like from the current state. The count, selection and avatar
     * grid change only after the server returns OK, and on failure only a toast reports it.
     */
    private void like() {
        final int op;
        if(dynamic.isLike()){
            op = 0;
        }else {
            op = 1;
        }
        Connector.likedDynamic(dynamicid + "", op + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(op == 1){
                            showToast("点赞失败");
                        }else {
                            showToast("取消点赞失败");
                        }
                    }
                });

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                final BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(baseEntity.isOK()){
                            if(op == 1){
                                // A like adds one to the count and appends the viewer's id and
                                // photo to the grid.
                                dynamic.setLiked(dynamic.getLiked() + 1);
                                dynamic.setLike(true);
                                ll_like.setSelected(true);

                                likelist.add(new DynamicLikeInfo(App.app.user.getId(),App.app.user.getPhoto()));
                                dynamicLikeAdapter.notifyDataSetChanged();
                            }else {
                                // An unlike subtracts one and removes the grid entries whose id
                                // matches the viewer's.
                                dynamic.setLiked(dynamic.getLiked() - 1);
                                dynamic.setLike(false);
                                ll_like.setSelected(false);

                                for (int i = 0; i < likelist.size(); i++) {
                                    if(likelist.get(i).getId()== App.app.user.getId()){
                                        likelist.remove(i);
                                    }
                                }
                                dynamicLikeAdapter.notifyDataSetChanged();
                            }
                            // The count label is refreshed after either branch, using the value
                            // just stored on dynamic.
                            tv_like.setText(dynamic.getLiked() + "");
                        }else{
                            showToast(baseEntity.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server to delete the post by dynamicid; on OK it shows a toast and closes the
     * screen, otherwise it shows the server's message.
     */
    private void deleteDynamic(){
        Connector.deleteDynamic(dynamicid + "", new Callback() {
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
                String s = response.body().string();
                final BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(baseEntity.isOK()){
                            showToast("删除成功");
                            finish();
                        }else {
                            showToast(baseEntity.getMessage());
                        }
                    }
                });
            }
        });
    }
}
