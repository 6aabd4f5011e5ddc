/*
 * Shows the current user's fans in a pull-to-refresh list, fetched page by page through
 * Connector.getFavoriteAndFansList. Pulling down clears the list and starts again at page 1;
 * pulling up fetches the page held in page and appends it. Both pulls and the reply handler share
 * the page counter and the users list. The reply handler runs on the UI thread and moves page
 * forward only when a page brings data. While the list is empty, a placeholder view is shown that
 * opens SendPhotoActivity for the current user.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;
import com.cyveno.chuangshangreliao.me.adapter.AttentionAdapter;
import com.cyveno.chuangshangreliao.me.entity.FavoriteAndFansEntity;
import com.cyveno.chuangshangreliao.me.view.FansNoDataView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的粉丝
 */

public class FansActivity extends BaseActivity {

    @BindView(R.id.listview)
    PullToRefreshListView listview;

    private AttentionAdapter adapter;
    /**
     * The adapter reads this list directly, so each change to it must be followed by
     * notifyDataSetChanged.
     */
    List<MemberInfo> users = new ArrayList<>();
    /**
     * The next page to request; it starts at 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        adapter = new AttentionAdapter(getApplicationContext(), false, users);
        listview.setAdapter(adapter);
        // BOTH turns on both pull-down refresh and pull-up loading.
        listview.setMode(PullToRefreshBase.Mode.BOTH);

        FansNoDataView view = new FansNoDataView(getApplicationContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SendPhotoActivity.class)
                        .putExtra("userid", App.app.user.getId()));
            }
        });
        listview.setEmptyView(view);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied at once, before any reply, and page is reset so that the
                // reply to this request is the one accepted.
                users.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getFansList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getFansList();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //进入该用户详情
                //根据不同的版本加载不同的个人页面
                if (App.app.APPVERSIONS == 1) {
                    // The row position runs one ahead of the users index, so position 1 opens
                    // users[0]. A version value other than 1 or 2 opens nothing.
                    startActivity(new Intent(getApplicationContext(), PersonalActivity.class)
                            .putExtra("userId", users.get(i - 1).getId()));
                } else if (App.app.APPVERSIONS == 2) {
                    startActivity(new Intent(getApplicationContext(), Personal2Activity.class)
                            .putExtra("userId", users.get(i - 1).getId()));
                }
            }
        });

        //网络请求
        getFansList();
    }

    private void getFansList() {
        // Captured so a reply can be matched to the page it asked for. For example, a page-3 reply
        // that arrives after a pull-down has reset page to 1 is dropped.
        final int requestPage = page;
        Connector.getFavoriteAndFansList(page, App.app.user.getId() + "", "2", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only stops the refresh indicator; the list and page stay as
                // they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final FavoriteAndFansEntity favoriteAndFansEntity = new Gson().fromJson(response.body().string(), FavoriteAndFansEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply to another page than the current request's is dropped.
                        if (requestPage != page) return;
                        if (favoriteAndFansEntity.isOK()) {
                            // An empty page leaves page unchanged, so the next pull-up asks for
                            // the same page again. The refresh indicator is stopped on every path
                            // but a dropped reply's, including failure.
                            if (favoriteAndFansEntity.getDatas().size() != 0) {
                                page++;
                                users.addAll(favoriteAndFansEntity.getDatas());
                            }
                            adapter.notifyDataSetChanged();
                        }
                        listview.onRefreshComplete();
                    }
                });
            }
        });
    }

    @OnClick({R.id.back})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }
}
