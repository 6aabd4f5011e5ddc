/*
 * Shows the user's bill for a chosen period: income, spending and withdrawal totals plus a list of
 * entries. onCreate runs init before getBill(1), so the adapter and popup exist before any
 * response arrives. The drop-down popup maps its three choices to period codes 1, 2 and 3,
 * labelled 3 days, 1 week and 3 weeks, and each choice runs getBill again. Responses are parsed on
 * the OkHttp thread and applied on the UI thread.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.me.adapter.BillAdapter;
import com.cyveno.chuangshangreliao.me.entity.BillEntity;
import com.cyveno.chuangshangreliao.me.entity.BillInfo;
import com.cyveno.chuangshangreliao.me.view.BillPopupwindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 账单
 */

public class BillActivity extends BaseActivity {

    @BindView(R.id.tv_year)
    TextView tv_year;//年

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_unit)
    TextView tv_unit;//天、周

    @BindView(R.id.tv_income)
    TextView tv_income;//收入

    @BindView(R.id.tv_expenditure)
    TextView tv_expenditure;//支出

    @BindView(R.id.ll_pull_down)
    LinearLayout ll_pull_down;//下拉菜单

    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;//提现

    @BindView(R.id.listview)
    ListView listview;//收入支出list

    @BindView(R.id.ll_nobill)
    LinearLayout ll_nobill;//没账单

    BillAdapter billAdapter;
    BillPopupwindow billPopupwindow;

    /**
     * billAdapter holds this same list, so refilling it in place and calling notifyDataSetChanged
     * updates the ListView without creating a new adapter.
     */
    List<BillInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        init();
        getBill(1);
    }

    /**
     * Requests bills for period code i, sent as a string; the initial load and the three popup
     * choices send 1, 2 or 3.
     */
    private void getBill(int i) {
        Connector.getBills(i + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the empty-bill view in place of the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_nobill.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final BillEntity billEntity = new Gson().fromJson(response.body().string(), BillEntity.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the three totals are written as plain numbers, then the list
                        // contents are replaced entirely.
                        if (billEntity.isOK()) {
                            tv_income.setText(billEntity.getDatas().getGetTotal() + "");
                            tv_expenditure.setText(billEntity.getDatas().getPayTotal() + "");
                            tv_withdraw.setText(billEntity.getDatas().getCrashTotal() + "");

                            list.clear();
                            list.addAll(billEntity.getDatas().getInfo());
                            // An empty result swaps the ListView for the no-bill view; a non-empty
                            // one swaps back and redraws the rows.
                            if (list.size() == 0) {
                                ll_nobill.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            } else {
                                ll_nobill.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                                billAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A server-side failure leaves the previous list and totals on screen
                            // and only shows the server's message.
                            showToast(billEntity.getMessage());
                        }
                    }
                });
            }
        });
    }

    private void init() {
        Calendar cal = Calendar.getInstance();
        // The year label comes from the device clock, not from the bill data.
        tv_year.setText(cal.get(Calendar.YEAR) + "年");

        billPopupwindow = new BillPopupwindow(this);
        billPopupwindow.setOnClickListener(new BillPopupwindow.OnClickListener() {
            @Override
            public void time1() {
                tv_time.setText("3");
                tv_unit.setText("天");
                getBill(1);
            }

            @Override
            public void time2() {
                tv_time.setText("1");
                tv_unit.setText("周");
                getBill(2);
            }

            @Override
            public void time3() {
                tv_time.setText("3");
                tv_unit.setText("周");
                getBill(3);
            }

            @Override
            public void dismiss() {
                // Clears the highlight that was set on ll_pull_down when the popup opened,
                // whichever way the popup was closed.
                ll_pull_down.setSelected(false);
            }
        });
        billAdapter = new BillAdapter(getApplication(), list);
        listview.setAdapter(billAdapter);
    }

    @OnClick({R.id.back, R.id.ll_pull_down})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_pull_down:
                // Marks the header as open; the popup's dismiss callback resets it.
                ll_pull_down.setSelected(true);
                billPopupwindow.showAsDropDown(ll_pull_down);
                break;
            default:
                break;
        }
    }
}
