/*
 * Shows a paged, pull-to-refresh list of family members from Connector.getMyFamilyList with the
 * fixed type "2", switchable between two tabs that set user to 2 or 1. init wires the adapter and
 * refresh listener and loads the first page. getSubordinateFamily requests the current page and
 * user; its callback runs on the UI thread, ignores replies whose page or tab no longer match, and
 * appends results. On page 1 the first entry is removed and shown by showShaikh in a header with
 * photo, nickname and ID only. The refresh listener, tab clicks and callback share page, user and
 * familys.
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
 * 我的家族的直属下級Fragment
 */

public class MyfimilySubordinateFragmeng extends BaseFragment{
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    /**
     * Built on familys; every change to familys here is followed by notifyDataSetChanged.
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
    /**
     * List rows, not including the first entry of page 1, which is held in Shaikh.
     */
    List<FamilyInfo> familys = new ArrayList<>();
    /**
     * Replaced only by the first entry of a successful, non-empty page 1 reply; tab switches do
     * not clear it.
     */
    private FamilyInfo Shaikh;
    /**
     * Next page to ask for; it grows by one per successful non-empty reply, so a failed or empty
     * reply leaves it unchanged and the next pull-up repeats that page.
     */
    private int page = 1;
    int user = 2;//默认查主播
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfimily_subordinate, container, false);
        // Binding must happen before init, which uses the bound views.
        ButterKnife.bind(this, view);
        return view;
    }




    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }

    private void init(){
        // Selects the tab that matches the default user value 2; onclick skips taps on the
        // selected tab.
        tv_inviteanchor.setSelected(true);

        adapter = new FamilyAdapter(getContext(), familys);
        listview.setAdapter(adapter);
        listview.setEmptyView(new FimilyNoDataView(getContext()));
        // Pull-down restarts from page 1 and pull-up fetches the next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the rows and setting page to 1 before the request keeps the reply check
                // in the callback aligned with this request.
                familys.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getSubordinateFamily();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses page as already advanced by the previous non-empty reply.
                getSubordinateFamily();
            }
        });
        getSubordinateFamily();
    }

    private void getSubordinateFamily(){
        // Values of this request, checked against the live page and user when the reply arrives.
        final int requestPage = page, requestUser = user;
        // The page goes as a string and the second argument is the fixed type "2".
        Connector.getMyFamilyList(""+page, "2", user, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the main thread; without an activity the fragment is
                // detached and the reply is discarded.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stopping the indicator on failure lets the user pull again.
                        listview.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading and parsing happen on the worker thread before the UI work is posted.
                final FamilyEntity familyEntity = new Gson().fromJson(response.body().string(),FamilyEntity.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply with isLoginOut true changes nothing.
                        if(familyEntity.isLoginOut())return;
                        // A reply to another tab or page than the current request's is dropped.
                        if(requestPage != page || requestUser != user)return;
                        if(familyEntity.isOK()){
                            if(familyEntity.getDatas().size()!=0){
                                if(page==1){
                                    // Example: a page 1 reply of 6 entries moves the first to
                                    // Shaikh, appends 5 rows and sets page to 2; an empty reply
                                    // leaves page and rows as they were.
                                    Shaikh =familyEntity.getDatas().remove(0);
                                    showShaikh();
                                }
                                familys.addAll(familyEntity.getDatas());
                                page++;
                            }
                        }else{
                            // On an error reply the message is shown and the rows stay as they
                            // were.
                            showToast(familyEntity.getMessage());
                        }
                        adapter.notifyDataSetChanged();
                        listview.onRefreshComplete();
                    }
                });
            }
        });
    }

    /**
     * Writes the header from Shaikh; each null field is skipped so the view keeps its current
     * text.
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
                // The header ID is taken from the entry's mobile value.
                tv_code.setText("*家族ID："+Shaikh.getMobile());
            }
        }
    }
    //home控制的点击事件：邀请主播and邀请用户
    @OnClick({R.id.tv_inviteanchor, R.id.tv_inviteuser})
    void onclick(View view) {
        // A tab reloads only if it is not yet selected: it swaps selection, sets user, resets page
        // to 1, gives user to the adapter, empties the rows and fetches page 1; a reply still
        // pending for the previous tab fails the check in the callback and is dropped.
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
                    getSubordinateFamily();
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
                    getSubordinateFamily();
                }

                break;
        }
    }
}
