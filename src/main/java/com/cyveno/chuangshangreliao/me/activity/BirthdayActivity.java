/*
 * Lets the user pick a birth date on three wheels and saves it together with the derived age and
 * star sign. The year and month wheels update the year and month fields and rebuild the day wheel
 * through getAdapter, so its range fits that month. Month and day changes call getAstro to update
 * the sign label. The start state (1970, month 1, day 1) matches the first wheel items and the
 * preset label 摩羯座. Saving sends birthday, age and constellation in one Connector call and, on
 * success, copies them into App.app.user.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.cyveno.chuangshangreliao.me.view.wheelview.NumericWheelAdapter;
import com.cyveno.chuangshangreliao.me.view.wheelview.OnWheelChangedListener;
import com.cyveno.chuangshangreliao.me.view.wheelview.WheelView;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BirthdayActivity extends BaseActivity {

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.topbar)
    RelativeLayout topbar;

    @BindView(R.id.tv_constellation)
    TextView tv_constellation;


    @BindView(R.id.wheel_year)
    WheelView wheel_year;

    @BindView(R.id.wheel_month)
    WheelView wheel_month;

    @BindView(R.id.wheel_day)
    WheelView wheel_day;

    /**
     * The current selection, read by getAdapter, getAstro and the save handler and kept in step
     * with the wheels by their change listeners.
     */
    int year = 1970;
    int month = 1;
    int day = 1;

    /**
     * The current calendar year, used to turn the chosen birth year into an age.
     */
    private int dateyear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if(App.app.APPVERSIONS==2){
            topbar.setBackgroundColor(0xff956eff);
        }

        Date date = new Date(System.currentTimeMillis());
        // Date.getYear counts from 1900, hence the offset.
        dateyear = date.getYear() + 1900;
        tv_constellation.setText("摩羯座");
        // Age is only the difference of years and ignores month and day, so the start value is the
        // current year minus 1970.
        tv_age.setText((dateyear - 1970) + "岁");


        wheel_year.setVisibleItems(5);
        wheel_year.setCyclic(false);
        // The wheel covers 1970 through 2010, and item index 0 is 1970, which is why the listener
        // adds 1970 to getCurrentItem.
        wheel_year.setAdapter(new NumericWheelAdapter(1970, 2010));
        wheel_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = wheel_year.getCurrentItem() + 1970;
                tv_age.setText((dateyear - year) + "岁");
                // A year change can move February between 28 and 29 days, so the day wheel is
                // rebuilt; the sign does not depend on the year and is not recomputed.
                wheel_day.setAdapter(getAdapter());
            }
        });

        wheel_month.setVisibleItems(5);
        wheel_month.setCyclic(false);
        wheel_month.setAdapter(new NumericWheelAdapter(1, 12));
        wheel_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Wheel indices start at 0, so index 0 is month 1.
                month = newValue + 1;
                wheel_day.setAdapter(getAdapter());
                getAstro();
            }
        });

        wheel_day.setVisibleItems(5);
        wheel_day.setCyclic(false);
        wheel_day.setAdapter(getAdapter());
        wheel_day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                day = newValue + 1;
                getAstro();
            }
        });

    }

    /**
     * For each month, arr holds the first day of the later sign in that month; days before it
     * belong to the previous entry in astro. For example, month 1 day 15 is below 20, so index
     * drops to 0 and shows 摩羯座, while month 1 day 25 keeps index 1 and shows 水瓶座. Because astro
     * has 13 entries, month 12 from day 22 on lands on index 12, the second 摩羯座.
     */
    private void getAstro() {
        String astro[] = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int arr[] = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        int index = month;
        if (day < arr[index - 1]) {
            index = index - 1;
        }
        tv_constellation.setText(astro[index]);
    }

    /**
     * Builds the day range for the current month: 31 or 30 days, and for February 29 in Gregorian
     * leap years and 28 otherwise, so 2000 (divisible by 400) gives 29 and 2010 gives 28. Any
     * month outside 1 to 12 returns null.
     */
    private NumericWheelAdapter getAdapter() {
        NumericWheelAdapter adapter = null;

        if (month == 1 | month == 3 | month == 5 | month == 7 | month == 8 | month == 10 | month == 12) {
            adapter = new NumericWheelAdapter(1, 31);
        } else if (month == 4 | month == 6 | month == 9 | month == 11) {
            adapter = new NumericWheelAdapter(1, 30);
        } else if (month == 2) {
            if (((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))) {
                adapter = new NumericWheelAdapter(1, 29);
            } else {
                adapter = new NumericWheelAdapter(1, 28);
            }
        }
        return adapter;
    }

    @OnClick({R.id.back, R.id.tv_save})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                // The parts are not zero-padded, so month 3 and day 7 are sent as 3 and 7.
                final String birthday = year + "-" + month + "-" + day;
                Connector.changeUserInfo("birthday", birthday, "age", (dateyear - year) + "", "constellation", tv_constellation.getText().toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("修改生日失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the server reports the session as logged out, nothing is
                                // shown here.
                                if (!baseEntity.isLoginOut()) {
                                    if (baseEntity.isOK()) {
                                        showToast("信息已提交审核，审核通过后才会显示");
                                        // The local user copy is updated only after the server
                                        // accepts the change.
                                        App.app.user.setBirthday(birthday);
                                        App.app.user.setAge((dateyear - year) + "");
                                        App.app.user.setConstellation(tv_constellation.getText().toString());
                                        finish();
                                    } else {
                                        showToast(baseEntity.getMessage());
                                    }
                                }
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }
}
