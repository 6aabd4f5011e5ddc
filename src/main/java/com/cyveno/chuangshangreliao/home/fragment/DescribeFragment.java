/*
 * Shows a paged grid of entries from Connector.getPortrayList: pulling down reloads from page 1
 * and pulling up asks for the next page. onActivityCreated runs init to wire the grid, adapter and
 * listeners, then requests the first page. Each response is posted to the UI thread. There a
 * non-empty page advances the counter and is appended to list or, after a pull-down, replaces it.
 * The adapter holds that same list and is only notified. Tapping a cell opens PhotosViewActivity
 * for that entry's member.
 */
package com.cyveno.chuangshangreliao.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshGridView;
import com.cyveno.chuangshangreliao.home.entity.DescribeEntity;
import com.cyveno.chuangshangreliao.home.entity.DescribeInfo;
import com.cyveno.chuangshangreliao.home.view.DescribeAdapter;
import com.cyveno.chuangshangreliao.me.activity.PhotosViewActivity;
import com.cyveno.chuangshangreliao.me.view.LoadingDataView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 描述列表
 */
public class DescribeFragment extends BaseFragment {

    @BindView(R.id.describe_gridview)
    PullToRefreshGridView describe_gridview;
    /**
     * Shared by reference with DescribeAdapter, so it is changed in place with clear and addAll on
     * the UI thread; assigning a new list here would leave the adapter showing the old one.
     */
    List<DescribeInfo> list = new ArrayList<>();
    DescribeAdapter describeAdapter;
    /**
     * Next page to request, starting at 1. It grows only after a non-empty page arrives and is
     * reset to 1 by pull-down. After pages 1 and 2 load it holds 3, and an empty page 3 leaves it
     * at 3, so the next pull-up asks for 3 again.
     */
    private int page = 1;
    /**
     * Set by the refresh listener before each request; when true, the next non-empty page replaces
     * list instead of being appended.
     */
    private boolean refresh;

    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.tv_top)
    TextView tv_top;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_describe, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first, because it creates describeAdapter, which the response handler
        // notifies.
        init();

        getDescribeList();
    }

    private void getDescribeList() {

        Connector.getPortrayList("" + page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Callbacks run off the UI thread and may arrive after the fragment is detached,
                // when getActivity returns null; the result is then dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            describe_gridview.onRefreshComplete();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final DescribeEntity describeEntity = Connector.parse(response.body().string(), DescribeEntity.class, call, this);
                if (describeEntity == null) {
                    return;
                }

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The refresh indicator is stopped for every delivered response,
                            // whether or not the server reports success.
                            describe_gridview.onRefreshComplete();

                            if (describeEntity.isOK()) {

                                // An empty page leaves both page and list unchanged, so a
                                // pull-down that returns nothing keeps the old items on screen.
                                if (describeEntity.getDatas().size() != 0) {
                                    page++;
                                    if (refresh) {
                                        list.clear();
                                    }
                                    list.addAll(describeEntity.getDatas());
                                }
                                describeAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });

    }

    private void init() {

        if (App.app.APPVERSIONS == 2) {
            topbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color8c64fb));
            tv_top.setText("发现");
        }

        describeAdapter = new DescribeAdapter(getContext(), list);
        describe_gridview.setAdapter(describeAdapter);

        // BOTH enables pull-down and pull-up, which reach the two callbacks of the
        // OnRefreshListener2 set below.
        describe_gridview.setMode(PullToRefreshBase.Mode.BOTH);
        describe_gridview.setEmptyView(new LoadingDataView(getContext()));
        describe_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                startActivity(new Intent(getContext(), PhotosViewActivity.class).putExtra("type", 3).putExtra("userid", list.get(position).getMemberId()));
            }
        });
        describe_gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

                // Restarting at page 1 with refresh set makes the first non-empty page replace the
                // current items rather than add to them.
                page = 1;
                refresh = true;
                getDescribeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                refresh = false;
                getDescribeList();
            }
        });
    }
}
