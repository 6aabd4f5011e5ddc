/*
 * Shows a paged pull-to-refresh list of members fetched by getFavoriteAndFansList for the current
 * user, and opens a profile screen on tap. init wires the adapter and both pull directions to
 * getAttention, which appends each non-empty page to users and advances page. The tapped row index
 * is kept in selectorposition so that, when the profile screen returns an "attention" extra of
 * false, onActivityResult can drop that row.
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
import com.cyveno.chuangshangreliao.me.view.AttentionNoDataView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AttentionActivity extends BaseActivity {
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    private AttentionAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty reply and is reset
     * to 1 by pull-down.
     */
    private int page = 1;
    List<MemberInfo> users = new ArrayList<>();
    /**
     * Request code for the profile screens, matched in onActivityResult.
     */
    private final int ATTENTION=2;
    /**
     * Index into users of the last tapped row; onActivityResult removes this index.
     */
    private int selectorposition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        adapter = new AttentionAdapter(getApplicationContext(),true, users);
        listview.setAdapter(adapter);
        // Mode.BOTH enables pull-down, which reloads from page 1, and pull-up, which asks for the
        // next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setEmptyView(new AttentionNoDataView(getApplicationContext()));
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The rows are cleared and page reset before the request, so the reload starts
                // empty, and a reply still in flight for an older page fails getAttention's page
                // check.
                users.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getAttention();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the current page, which already points past the last loaded
                // one.
                getAttention();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the list has a refresh header, so item positions are offset by one
                selectorposition=position-1;
                // Only APPVERSIONS 1 and 2 open a profile; for other values the tap only records
                // selectorposition. Tapping the first row gives position 1 and index 0.
                if(App.app.APPVERSIONS==1) {
                    startActivityForResult(new Intent(getApplicationContext(), PersonalActivity.class).putExtra("userId", users.get(position - 1).getId()),ATTENTION);
                }else if(App.app.APPVERSIONS==2){
                    startActivityForResult(new Intent(getApplicationContext(), Personal2Activity.class).putExtra("userId", users.get(position - 1).getId()),ATTENTION);
                }
            }
        });
        getAttention();
    }
    private void getAttention() {
        // Captured so the reply can be matched against the page at send time: if two pull-ups both
        // send page 3, the first reply appends and moves page to 4, so the second sees 3 != 4 and
        // adds no duplicate rows.
        final int requestPage = page;
        Connector.getFavoriteAndFansList(page, App.app.user.getId() + "", "1", new Callback() {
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
                String json = response.body().string();
                final FavoriteAndFansEntity favoriteAndFansEntity = new Gson().fromJson(json, FavoriteAndFansEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply to another page than the current request's is dropped.
                        if (requestPage != page) return;
                        if (favoriteAndFansEntity.isOK()) {
                            // An empty page leaves page unchanged, so the next pull-up asks for
                            // the same page again; the refresh indicator is stopped in every
                            // UI-thread path.
                            if (!(favoriteAndFansEntity.getDatas().size() == 0)) {
                                page++;
                                users.addAll(favoriteAndFansEntity.getDatas());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(favoriteAndFansEntity.getMessage());
                        }
                        listview.onRefreshComplete();
                    }
                });

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case ATTENTION:
                    // A missing extra defaults to true, so only an explicit false removes the row.
                    if(!data.getBooleanExtra("attention",true)){
                        users.remove(selectorposition);
                        // After the removal, an empty list gets the no_attention background and a
                        // non-empty one has its background cleared.
                        if(users.size()==0){
                            listview.setBackgroundResource(R.mipmap.no_attention);
                        }else{
                            listview.setBackground(null);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.back})
    void onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
