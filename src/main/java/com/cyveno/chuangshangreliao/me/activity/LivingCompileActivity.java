/*
 * A profile-editing screen for the current user: each row shows one value from App.app.user and
 * opens its own editor screen when tapped. initdata copies the fields into the views in onCreate
 * and again in every onResume, so on first launch it runs twice. init hides the account, cover and
 * price rows, plus the two separators view1 and view2, for any user whose type is not 2.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class LivingCompileActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_character)
    TextView tv_character;
    @BindView(R.id.tv_hometown)
    TextView tv_hometown;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_part)
    TextView tv_part;
    @BindView(R.id.tv_account)
    TextView tv_account;

    @BindView(R.id.ll_account)
    LinearLayout ll_account;

    @BindView(R.id.ll_cover)
    LinearLayout ll_cover;

    @BindView(R.id.ll_price)
    LinearLayout ll_price;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_compile);
        ButterKnife.bind(this);
        // init runs before initdata, and both read App.app.user with no null check, so a user must
        // be present when this screen opens.
        init();
        initdata(App.app.user);
    }

    /**
     * A null field leaves its view unchanged, so on the first fill the layout's own text stays and
     * on later fills the previous value stays; nothing is ever cleared.
     */
    private void initdata(MemberInfo user){
        if (user.getPhoto()!=null){
            GlideUtil.loadHeadview(getApplicationContext(),user.getPhoto(),2,iv_head);
        }
        if (user.getNickname()!=null){
            tv_nickname.setText(user.getNickname());
        }

        if (user.getMsignature()!=null){
            tv_signature.setText(user.getMsignature());
        }

        if (user.getNature()!=null){
            tv_character.setText(user.getNature());
        }

        // Only "1" and "2" map to 男 and 女; any other non-null code leaves the sex text as it was.
        if (user.getSex()!=null){
            if (user.getSex().equals("1")){
                tv_sex.setText("男");
            }else if (user.getSex().equals("2")){
                tv_sex.setText("女");
            }
        }

        if (user.getBirthday()!=null){
            tv_birthday.setText(user.getBirthday());
        }

        if (user.getHometown()!=null){
            tv_hometown.setText(user.getHometown());
        }

        if (user.getHeight()!=null){
            // Height gets a unit suffix, e.g. 170 becomes "170cm".
            tv_height.setText(user.getHeight()+"cm");
        }

        if (user.getProud_parts()!=null){
            tv_part.setText(user.getProud_parts());
        }

        if (user.getPrice()!=null){
            // Price gets its suffix the same way, e.g. 20 becomes "20金币/分钟".
            tv_price.setText(user.getPrice()+"金币/分钟");
        }

        // Unlike the other fields this one is written every time with no null check, e.g. 300
        // becomes "300积分".
        tv_account.setText(user.getIntegral()+"积分");
    }

    private void init(){
        // Type 2 users see every row. For any other type the hidden rows also stop receiving their
        // clicks, since gone views get no touch events.
        if (App.app.user.getType() != 2){
            ll_account.setVisibility(View.GONE);
            ll_cover.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * One handler covers all twelve row and back ids. startActivity requests no result, so this
     * screen sees changes only by re-reading App.app.user in onResume.
     */
    @OnClick({R.id.ll_head,R.id.ll_signature,R.id.back,R.id.ll_nickname, R.id.ll_part,
            R.id.ll_height, R.id.ll_character, R.id.ll_price, R.id.ll_hometown,
            R.id.ll_birthday, R.id.ll_account, R.id.ll_cover})
    void onclick(View view){
        switch (view.getId()){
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
            case R.id.ll_hometown:
                startActivity(new Intent(getApplicationContext(),HometownActivity.class));
                break;
            case R.id.ll_height:
                startActivity(new Intent(getApplicationContext(),HeightActivity.class));
                break;
            case R.id.ll_character:
                startActivity(new Intent(getApplicationContext(),CharacterActivity.class));
                break;
            case R.id.ll_price:
                startActivity(new Intent(getApplicationContext(),PriceSelectorActivity.class));
                break;
            case R.id.ll_cover:
                startActivity(new Intent(getApplicationContext(),CoverActivity.class));
                break;
            case R.id.ll_birthday:
                startActivity(new Intent(getApplicationContext(),BirthdayActivity.class));
                break;
            case R.id.ll_part:
                startActivity(new Intent(getApplicationContext(),PartActivity.class));
                break;
            case R.id.ll_account:
                startActivity(new Intent(getApplicationContext(),IntegralActivity.class));
                break;
        }
    }

    /**
     * Without this call the rows would keep showing the values from when the screen was first
     * created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initdata(App.app.user);
    }
}
