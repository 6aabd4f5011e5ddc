/*
 * Lists the cities of the province passed in the Serializable "provinceInfo" extra and lets the
 * user pick one. On save, the chosen name is sent to the server as the "hometown" user field.
 * Selection is kept in two places that move together: the `isselector` flag on each `Cityinfo`,
 * which the adapter shows, and the index `cityposition`. On a successful save the screen finishes
 * itself and, if live, `HometownActivity`'s instance, and it stores the new hometown on the cached
 * user.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.cyveno.chuangshangreliao.me.adapter.CityAdapter;
import com.cyveno.chuangshangreliao.me.entity.Cityinfo;
import com.cyveno.chuangshangreliao.me.entity.ProvinceInfo;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/*城市选择*/
public class CitySelectorActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    private ArrayList<Cityinfo> cityinfos = new ArrayList<>();
    /**
     * Index into `cityinfos` of the chosen city, or -1 while none is chosen, in which case save
     * only shows a prompt.
     */
    public int cityposition = -1;
    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selector);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (App.app.APPVERSIONS == 2) {
            rl_top.setBackgroundColor(0xff956eff);
        }

        // Without the extra the list stays empty, so no item can be clicked and save keeps
        // prompting.
        ProvinceInfo provinceInfo = (ProvinceInfo) getIntent().getSerializableExtra("provinceInfo");
        if (provinceInfo != null) {
            cityinfos.addAll(provinceInfo.getCity());
        }
        cityAdapter = new CityAdapter(getApplicationContext(), cityinfos);
        listview.setAdapter(cityAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first, so exactly one city is marked. For example, tapping
                // position 2 after position 0 leaves only item 2 flagged and sets `cityposition`
                // to 2.
                for (int i = 0; i < cityinfos.size(); i++) {
                    cityinfos.get(i).setIsselector(false);
                }
                cityinfos.get(position).setIsselector(true);
                cityposition = position;
                cityAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_save})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                if (cityposition != -1) {
                    // Sends the name of the city at `cityposition`; the same index is read again
                    // on success.
                    Connector.changeUserInfo("hometown", cityinfos.get(cityposition).getName(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("家乡修改失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!baseEntity.isLoginOut()) {
                                        if (baseEntity.isOK()) {
                                            // Finishes the previous `HometownActivity` screen
                                            // through its static reference, so both screens close
                                            // together.
                                            if (HometownActivity.hometownActivity != null) {
                                                HometownActivity.hometownActivity.finish();
                                            }
                                            showToast("信息已提交审核，审核通过后才会显示");
                                            // The cached user is updated only after the server
                                            // accepts the change; a failure or non-OK response
                                            // leaves it unchanged.
                                            App.app.user.setHometown(cityinfos.get(cityposition).getName());
                                            finish();
                                        } else {
                                            showToast(baseEntity.getMessage());
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    showToast("请选择您的家乡");
                }
                break;
        }
    }
}
