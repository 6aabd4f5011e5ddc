/*
 * Profile-edit screen: it fills its labels from the cached user in App.app.user and sends each row
 * tap to its own editing activity. initdata runs from both onCreate and onResume, so values saved
 * in those editing screens show as soon as the user comes back here, and on first open it runs
 * twice. It reads App.app.user directly, so that must be non-null when the screen starts or
 * resumes.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;

/**
 * 修改资料页
 */

public class Compile3Activity extends BaseActivity {


    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_character)
    TextView tv_character;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_hometown)
    TextView tv_hometown;
    @BindView(R.id.tv_height)
    TextView tv_height;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile3);
        ButterKnife.bind(this);
        initdata(App.app.user);
    }

    /**
     * Each label is set only when its field is non-null, so a null field keeps whatever text the
     * label already had.
     */
    private void initdata(MemberInfo user) {
        // The type is read from App.app.user, not from the user argument. Type 2 passes 2 as the
        // third argument to loadCircleImage, and any other type passes 1.
        if(App.app.user.getType() == 2){
            GlideUtil.loadCircleImage(getApplicationContext(), user.getPhoto(),2,iv_head);
        }else{
            GlideUtil.loadCircleImage(getApplicationContext(), user.getPhoto(),1,iv_head);
        }

        if(user.getNickname()!=null){
            tv_nickname.setText(user.getNickname());
        }
        if(user.getMsignature()!=null){
            tv_signature.setText(user.getMsignature());
        }
        if(user.getNature()!=null){
            tv_character.setText(user.getNature());
        }
        // Sex is a string code: "1" shows 男, "2" shows 女, and any other value leaves the label
        // unchanged.
        if(user.getSex()!=null){
            if(user.getSex().equals("1")){
                tv_sex.setText("男");
            }else if(user.getSex().equals("2")){
                tv_sex.setText("女");
            }
        }
        // Appending "" makes setText receive a String, whatever type getAge returns.
        if(user.getAge()!=null){
            tv_age.setText(user.getAge()+"");
        }
        if(user.getConstellation()!=null){
            tv_constellation.setText(user.getConstellation());
        }
        if(user.getHometown()!=null){
            tv_hometown.setText(user.getHometown());
        }
        // Height gets a unit suffix, so a height of 170 shows as "170cm".
        if(user.getHeight()!=null){
            tv_height.setText(user.getHeight() +"cm");
        }


    }

    @OnClick({R.id.back, R.id.ll_head, R.id.ll_nickname, R.id.ll_signature, R.id.ll_character,  R.id.ll_age, R.id.ll_constellation, R.id.ll_hometown,R.id.ll_height})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_head:
                startActivity(new Intent(getApplicationContext(),HeadChangeActivity.class));
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(getApplicationContext(),NickNameChangeActivity.class));
                break;
            case R.id.ll_signature:
                startActivity(new Intent(getApplicationContext(),SignatureActivity.class));
                break;
            // The age row and the constellation row both open BirthdayActivity.
            case R.id.ll_age:
            case R.id.ll_constellation:
                startActivity(new Intent(getApplicationContext(),BirthdayActivity.class));
                break;
            case R.id.ll_hometown:
                startActivity(new Intent(getApplicationContext(),HometownActivity.class));
                break;
            case R.id.ll_height:
                startActivity(new Intent(getApplicationContext(),HeightActivity.class));
                break;
            case R.id.ll_character:
                startActivity(new Intent(getApplicationContext(),CharacterActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initdata(App.app.user);
    }
}
