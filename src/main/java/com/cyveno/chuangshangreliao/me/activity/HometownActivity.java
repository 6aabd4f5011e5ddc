/*
 * Shows the list of provinces read from the bundled asset city.json. Tapping a row opens
 * CitySelectorActivity with that row's ProvinceInfo. The province list is filled once, during
 * init, after the adapter has been attached.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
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
import com.cyveno.chuangshangreliao.me.adapter.HometownAdapter;
import com.cyveno.chuangshangreliao.me.entity.CityEntity;
import com.cyveno.chuangshangreliao.me.entity.ProvinceInfo;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class HometownActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Holds the parsed asset. It is used only as the step between the raw text and Gson.
     */
    private JSONObject jsonObject;

    private ArrayList<ProvinceInfo> provinceInfos = new ArrayList<>();

    private HometownAdapter hometownAdapter;

    /**
     * Static reference to the most recent instance, set in init and cleared in onDestroy.
     */
    public static HometownActivity hometownActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hometown);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        hometownActivity = this;
        if (App.app.APPVERSIONS==2){
            rl_top.setBackgroundColor(0xff956eff);
        }

        // The adapter wraps this same list instance, so the later addAll and notifyDataSetChanged
        // in initJsonData refresh the rows.
        hometownAdapter = new HometownAdapter(getApplicationContext(), provinceInfos);
        listview.setAdapter(hometownAdapter);

        initJsonData();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes provinceInfos directly, which matches the adapter's row
                // order because both use the same list.
                startActivity(new Intent(getApplicationContext(),CitySelectorActivity.class)
                .putExtra("provinceInfo",provinceInfos.get(position)));
            }
        });


    }

    @OnClick({R.id.back})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Reads the whole asset as GB2312 text, parses it with JSONObject, then maps it through Gson
     * to a CityEntity and appends its provinces. Any exception, such as a missing asset or
     * malformed JSON, is only printed, and the list stays empty.
     */
    private void initJsonData() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("city.json");
            int len = -1;
            // The buffer is sized to what available() reports, and the loop appends each chunk
            // read until the end of the stream.
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "gb2312"));
            }
            is.close();
            // JSONObject throws on malformed text before Gson ever sees it, which sends such input
            // to the catch block.
            jsonObject = new JSONObject(sb.toString());
            CityEntity cityEntity = new Gson().fromJson(jsonObject.toString(), CityEntity.class);
            provinceInfos.addAll(cityEntity.getData());
            hometownAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points at this instance, so a newer instance
        // keeps its reference.
        if (hometownActivity == this) {
            hometownActivity = null;
        }
    }
}
