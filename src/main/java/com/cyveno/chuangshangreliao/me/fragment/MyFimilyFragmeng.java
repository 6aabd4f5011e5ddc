/*
 * Shows a paged, pull-to-refresh list of family members fetched through Connector.getMyFamilyList
 * with the fixed type "1", switchable between two tabs that set user to 2 or 1. init wires the
 * adapter and refresh listener, then loads the first page. getMyFamily sends a request for the
 * current page and user; its callback moves to the UI thread, drops replies that no longer match
 * the current page and tab, and appends the results. On page 1 the first returned entry is taken
 * out of the list and shown by showShaikh in the header views. The fields page, user and familys
 * are shared by the refresh listener, the tab clicks and the callback.
 */
package com.cyveno.chuangshangreliao.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.me.adapter.FamilyAdapter;
import com.cyveno.chuangshangreliao.me.entity.FamilyEntity;
import com.cyveno.chuangshangreliao.me.entity.FamilyInfo;
import com.cyveno.chuangshangreliao.me.view.FimilyNoDataView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的家族的主要人员的fragment
 */

public class MyFimilyFragmeng extends BaseFragment{
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    /**
     * Built on familys, so each change to familys in this class is followed by
     * notifyDataSetChanged to redraw the list.
     */
    private FamilyAdapter adapter;
    @BindView(R.id.tv_inviteanchor)
    TextView tv_inviteanchor;
    @BindView(R.id.tv_inviteuser)
    TextView tv_inviteuser;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    /**
     * Rows shown in the list, without the first entry of page 1, which goes to Shaikh instead.
     */
    List<FamilyInfo> familys = new ArrayList<>();
    /**
     * Set only when a successful page 1 reply has data; it is kept across later pages and tab
     * switches until the next such reply replaces it.
     */
    private FamilyInfo Shaikh;
    /**
     * Next page to request, starting at 1; it advances only after a successful non-empty reply, so
     * after an empty or failed reply the next pull-up asks for the same page again.
     */
    private int page = 1;
    int user = 2;//默认查主播
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfimily, container, false);
        // The @BindView fields stay null until this bind, so init must run after it.
        ButterKnife.bind(this, view);
        return view;
    }




    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so the bound views exist here.
        init();

    }

    private void init(){
        // Matches the default user value 2; onclick uses this selected state to ignore taps on the
        // tab already shown.
        tv_inviteanchor.setSelected(true);

        adapter = new FamilyAdapter(getContext(), familys);
        listview.setAdapter(adapter);
        listview.setEmptyView(new FimilyNoDataView(getContext()));
        // BOTH enables pull-down, which restarts from page 1, and pull-up, which loads the next
        // page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied and page reset before the request, so the reply to this
                // request is checked against page 1.
                familys.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getMyFamily();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the stored page as is, because the last non-empty reply already
                // advanced it.
                getMyFamily();
            }
        });
        getMyFamily();
    }

    private void getMyFamily(){
        // Snapshot of this request's page and tab, compared in the callback with the live fields.
        final int requestPage = page, requestUser = user;
        Connector.getMyFamilyList("" + page, "1", user, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread; with no activity the fragment is detached
                // and there is no UI to update.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the refresh indicator on failure too, so the list can be pulled
                        // again.
                        listview.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the worker thread; only the UI changes are posted
                // to the main thread.
                final FamilyEntity familyEntity = new Gson().fromJson(response.body().string(),FamilyEntity.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When isLoginOut is true the reply is ignored entirely.
                        if(familyEntity.isLoginOut())return;
                        // A reply to another tab or page than the current request's is dropped.
                        if(requestPage != page || requestUser != user)return;
                        if(familyEntity.isOK()){
                            if(familyEntity.getDatas().size()!=0){
                                if(page==1){
                                    // Example: page 1 with 11 entries puts the first in Shaikh,
                                    // appends the other 10 and sets page to 2; page 2 with 10
                                    // entries appends all 10 and sets page to 3.
                                    Shaikh =familyEntity.getDatas().remove(0);
                                    showShaikh();
                                }
                                familys.addAll(familyEntity.getDatas());
                                page++;
                            }
                        }else{
                            // The server message is shown and the list keeps its current rows.
                            showToast(familyEntity.getMessage());
                        }
                        // Runs after success and error replies alike.
                        adapter.notifyDataSetChanged();
                        listview.onRefreshComplete();
                    }
                });
            }
        });
    }

    /**
     * Fills the header from Shaikh, skipping each null field so the text already in that view
     * stays.
     */
    private void showShaikh(){
        if(Shaikh!=null){
            if(Shaikh.getPhoto()!=null){
                GlideUtil.loadCircleImage(getContext(),Shaikh.getPhoto(),2,circleImageView);
            }
            if(Shaikh.getNickname()!=null){
                tv_nickname.setText(Shaikh.getNickname());
            }
            if(Shaikh.getMobile()!=null){
                // The ID shown in the header is the entry's mobile value.
                tv_code.setText("*家族ID："+Shaikh.getMobile());
            }
            if(Shaikh.getCommission()!=null){
                // The commission value is inserted into the fixed sentence as returned, with no
                // formatting.
                tv_commission.setText("分享家族ID，族长可获得主播"+Shaikh.getCommission()+"的积分奖励");
            }
        }
    }
    //home控制的点击事件：邀请主播and邀请用户
    @OnClick({R.id.tv_inviteanchor, R.id.tv_inviteuser})
    void onclick(View view) {
        // A tab reloads only when it is not already selected: it swaps the selection, sets user,
        // resets page to 1, passes user to the adapter, empties the list and fetches page 1 for
        // that tab; a reply still pending for the other tab is then dropped by the check in the
        // callback.
        switch (view.getId()) {
            case R.id.tv_inviteanchor:
                if(!tv_inviteanchor.isSelected()){
                    tv_inviteanchor.setSelected(true);
                    tv_inviteuser.setSelected(false);
                    user = 2;
                    page = 1;
                    adapter.setUser(user);
                    familys.clear();
                    adapter.notifyDataSetChanged();
                    getMyFamily();
                }
                break;
            case R.id.tv_inviteuser:
                if(!tv_inviteuser.isSelected()){
                    tv_inviteanchor.setSelected(false);
                    tv_inviteuser.setSelected(true);
                    user = 1;
                    page = 1;
                    adapter.setUser(user);
                    familys.clear();
                    adapter.notifyDataSetChanged();
                    getMyFamily();
                }

                break;
        }
    }
}
