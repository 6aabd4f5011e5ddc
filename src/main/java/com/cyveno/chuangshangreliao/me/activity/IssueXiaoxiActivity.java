/*
 * A help image viewer chosen by the int extra "type": values 1 to 5 pick one of five model_*
 * images, and 10 picks a banner that depends on App.app.APPVERSIONS. Back closes the screen. The
 * image sits in a SubsamplingScaleImageView that can zoom in but not below scale 1.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;

public class IssueXiaoxiActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.imageview)
    SubsamplingScaleImageView imageview;


    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_xiaoxi_);
        ButterKnife.bind(this);
        if (App.app.APPVERSIONS == 2){
            rl_top.setBackgroundColor(0xff956EFF);
        }
        // With the custom minimum scale type, the lower zoom bound comes from setMinScale, here 1.
        imageview.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        imageview.setMinScale(1);
        // A missing extra yields 0, which matches no case, so the view stays without an image; the
        // selector only ever sends 1 to 5.
        type = getIntent().getIntExtra("type",0);
        if (type == 1){
            imageview.setImage(ImageSource.resource(R.mipmap.model_oppo));
        }else if (type == 2){
            imageview.setImage(ImageSource.resource(R.mipmap.model_vivo));
        }else if (type ==3 ){
            imageview.setImage(ImageSource.resource(R.mipmap.model_huawei));
        }else if (type ==4 ){
            imageview.setImage(ImageSource.resource(R.mipmap.model_meizu));
        }else if (type ==5 ){
            imageview.setImage(ImageSource.resource(R.mipmap.model_xiaomi));
        }else if (type == 10){
            // Type 10 with an APPVERSIONS value other than 1 or 2 also leaves the image unset.
            if (App.app.APPVERSIONS == 1){
                imageview.setImage(ImageSource.resource(R.mipmap.banner_civilized));
            }else if (App.app.APPVERSIONS == 2){
                imageview.setImage(ImageSource.resource(R.mipmap.banner_civilized2));
            }
        }
    }

    @OnClick(R.id.back)
    void onclick(View view){
        finish();
    }
}
