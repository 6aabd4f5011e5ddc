/*
 * Shows one user's profile: text details, three photo sections, each built from four alternative
 * layouts, and a gift grid. onCreateView inflates and binds the views, and showdata must run after
 * it, because showdata writes straight into those bound fields. showdata fills the views from a
 * UserInfo, decides which layout of each section is visible, and sets the photo, privacyphoto and
 * describe flags. Onclick reads the stored UserInfo and those flags to decide whether a tap on a
 * section opens SendPhotoActivity.
 */
package com.cyveno.chuangshangreliao.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.MyGridView;
import com.cyveno.chuangshangreliao.home.entity.UserInfo;
import com.cyveno.chuangshangreliao.me.activity.SendPhotoActivity;
import com.cyveno.chuangshangreliao.me.adapter.GiftAdapter;
import com.cyveno.chuangshangreliao.me.entity.GiftInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonalInformationFragmeng extends BaseFragment {
    /**
     * Set by showdata and read by Onclick; it stays null until the first showdata call, so Onclick
     * returns early before then.
     */
    private UserInfo userInfo;
    /**
     * Default to false and are set by showdata; while false, Onclick ignores taps on the matching
     * section.
     */
    private boolean photo,privacyphoto,describe;
    @BindView(R.id.mygridview)
    MyGridView mygridview;

    @BindView(R.id.tv_id)
    TextView tv_id;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_signature)
    TextView tv_signature;

    @BindView(R.id.tv_character)
    TextView tv_character;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.tv_constellation)
    TextView tv_constellation;

    @BindView(R.id.tv_high)
    TextView tv_high;

    @BindView(R.id.tv_hometown)
    TextView tv_hometown;

    @BindView(R.id.tv_part)
    TextView tv_part;

    /**
     * Each section has four alternative layouts: 1 and 2 appear when the list has entries, 3
     * appears when it is empty on one's own profile, and 4 appears when it is empty on another
     * user's profile.
     */
    @BindView(R.id.ll_photo1)
    LinearLayout ll_photo1;
    @BindView(R.id.ll_photo2)
    LinearLayout ll_photo2;
    @BindView(R.id.ll_photo3)
    LinearLayout ll_photo3;
    @BindView(R.id.ll_photo4)
    LinearLayout ll_photo4;

    @BindView(R.id.ll_privacyphoto1)
    LinearLayout ll_privacyphoto1;
    @BindView(R.id.ll_privacyphoto2)
    LinearLayout ll_privacyphoto2;
    @BindView(R.id.ll_privacyphoto3)
    LinearLayout ll_privacyphoto3;
    @BindView(R.id.ll_privacyphoto4)
    LinearLayout ll_privacyphoto4;

    
    @BindView(R.id.ll_describe)
    LinearLayout ll_describe;
    @BindView(R.id.ll_describe1)
    LinearLayout ll_describe1;
    @BindView(R.id.ll_describe2)
    LinearLayout ll_describe2;
    @BindView(R.id.ll_describe3)
    LinearLayout ll_describe3;

    @BindView(R.id.iv_photo1)
    ImageView iv_photo1;
    @BindView(R.id.iv_photo2)
    ImageView iv_photo2;
    @BindView(R.id.iv_photo3)
    ImageView iv_photo3;
    @BindView(R.id.iv_photo4)
    ImageView iv_photo4;

    @BindView(R.id.iv_privacyphoto1)
    ImageView iv_privacyphoto1;
    @BindView(R.id.iv_privacyphoto2)
    ImageView iv_privacyphoto2;
    @BindView(R.id.iv_privacyphoto3)
    ImageView iv_privacyphoto3;
    @BindView(R.id.iv_privacyphoto4)
    ImageView iv_privacyphoto4;

    @BindView(R.id.iv_describe1)
    ImageView iv_describe1;
    @BindView(R.id.iv_describe2)
    ImageView iv_describe2;
    @BindView(R.id.iv_describe3)
    ImageView iv_describe3;
    @BindView(R.id.iv_describe4)
    ImageView iv_describe4;
    @BindView(R.id.ll_privacyphoto)
    LinearLayout ll_privacyphoto;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.tv_gift)
    TextView tv_gift;

    @BindView(R.id.rl_privacyphoto1)
    RelativeLayout rl_privacyphoto1;
    @BindView(R.id.rl_privacyphoto2)
    RelativeLayout rl_privacyphoto2;
    @BindView(R.id.rl_privacyphoto3)
    RelativeLayout rl_privacyphoto3;
    @BindView(R.id.rl_privacyphoto4)
    RelativeLayout rl_privacyphoto4;

    /**
     * Shown only over another user's private photos; showdata never hides them.
     */
    @BindView(R.id.iv_lock_image1)
    ImageView iv_lock_image1;
    @BindView(R.id.iv_lock_image2)
    ImageView iv_lock_image2;
    @BindView(R.id.iv_lock_image3)
    ImageView iv_lock_image3;
    @BindView(R.id.iv_lock_image4)
    ImageView iv_lock_image4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attach leaves adding the view to the container to the fragment
        // framework.
        View view = inflater.inflate(R.layout.fragment_personalinformation, container, false);
        // Binding must happen here, before any showdata call, or every view field is still null
        // when showdata writes to it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When App.app.Full is set, the whole private-photo section is hidden regardless of what
        // showdata later loads into it.
        if(App.app.Full) ll_privacyphoto.setVisibility(View.GONE);
    }

    /**
     * Expects a non-null userInfo with non-null getUserInfo() and getGift(), since both are
     * dereferenced without checks.
     */
    public void showdata(UserInfo userInfo){
        this.userInfo=userInfo;
        // The id is turned into text by string concatenation before it is displayed.
        tv_id.setText(userInfo.getUserInfo().getId()+"");

        // Code "1" shows 男 (male) and "2" shows 女 (female); null or any other value leaves tv_sex
        // as it was.
        if(userInfo.getUserInfo().getSex()!=null){
            if(userInfo.getUserInfo().getSex().equals("1")){
                tv_sex.setText("男");
            }else if(userInfo.getUserInfo().getSex().equals("2")){
                tv_sex.setText("女");
            }
        }

        // TextUtils.isEmpty is true for both null and "", so an absent field keeps the view's
        // existing text instead of blanking it.
        if(!TextUtils.isEmpty(userInfo.getUserInfo().getMsignature()))tv_signature.setText(userInfo.getUserInfo().getMsignature());
        if(!TextUtils.isEmpty(userInfo.getUserInfo().getNature()))tv_character.setText(userInfo.getUserInfo().getNature());
        if(!TextUtils.isEmpty(userInfo.getUserInfo().getAge()))tv_age.setText(userInfo.getUserInfo().getAge());
        if(!TextUtils.isEmpty(userInfo.getUserInfo().getConstellation()))tv_constellation.setText(userInfo.getUserInfo().getConstellation());
        if(!TextUtils.isEmpty(userInfo.getUserInfo().getHeight()))tv_high.setText(userInfo.getUserInfo().getHeight());
        if(!TextUtils.isEmpty(userInfo.getUserInfo().getHometown()))tv_hometown.setText(userInfo.getUserInfo().getHometown());
        if(!TextUtils.isEmpty(userInfo.getUserInfo().getProud_parts()))tv_part.setText(userInfo.getUserInfo().getProud_parts());

        // True when the profile shown belongs to the logged-in user; this picks the empty-section
        // layout and decides whether private photos load plainly or behind a lock icon.
        final boolean oneself=userInfo.getUserInfo().getId()==App.app.user.getId();

        // With no map, the else branch at the end only makes placeholder layouts visible and does
        // not assign the three flags.
        if(userInfo.getUserInfo().getMap()!=null){
            // A non-empty photo list shows layouts 1 and 2, hides 3 and 4, and enables taps.
            if(userInfo.getUserInfo().getMap().getPhoto1().size()!=0){
                photo=true;
                ll_photo1.setVisibility(View.VISIBLE);
                ll_photo2.setVisibility(View.VISIBLE);
                ll_photo3.setVisibility(View.GONE);
                ll_photo4.setVisibility(View.GONE);

                // Index i goes to the i-th image view, and entries past index 3 are ignored: a
                // list of 6 loads only the first four, and a list of 2 leaves iv_photo3 and
                // iv_photo4 untouched.
                for(int i=0;i<userInfo.getUserInfo().getMap().getPhoto1().size();i++){
                    if(i==0){
                        GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto1().get(i),iv_photo1);
                    }else if(i==1){
                        GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto1().get(i),iv_photo2);
                    }else if(i==2){
                        GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto1().get(i),iv_photo3);
                    }else if(i==3){
                        GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto1().get(i),iv_photo4);
                    }
                }
            }else{
                // An empty list still enables taps on one's own profile, showing layout 3; another
                // user's profile shows layout 4 and disables taps.
                if(oneself){
                    photo=true;
                    ll_photo1.setVisibility(View.GONE);
                    ll_photo2.setVisibility(View.GONE);
                    ll_photo3.setVisibility(View.VISIBLE);
                    ll_photo4.setVisibility(View.GONE);
                }else{
                    photo=false;
                    ll_photo1.setVisibility(View.GONE);
                    ll_photo2.setVisibility(View.GONE);
                    ll_photo3.setVisibility(View.GONE);
                    ll_photo4.setVisibility(View.VISIBLE);
                }
            }

            // Same layout rules as the photo section, applied to getPhoto2 and the privacyphoto
            // flag.
            if(userInfo.getUserInfo().getMap().getPhoto2().size()!=0) {
                privacyphoto=true;
                ll_privacyphoto1.setVisibility(View.VISIBLE);
                ll_privacyphoto2.setVisibility(View.VISIBLE);
                ll_privacyphoto3.setVisibility(View.GONE);
                ll_privacyphoto4.setVisibility(View.GONE);
                for(int i=0;i<userInfo.getUserInfo().getMap().getPhoto2().size();i++){
                    // On one's own profile the images load with loadImage; for anyone else each
                    // slot also shows its lock icon and loads through loadBitmap. Indexes past 3
                    // are skipped either way.
                    if(oneself){
                        if(i==0){
                            GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto2().get(i),iv_privacyphoto1);
                        }else if(i==1){
                            GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto2().get(i),iv_privacyphoto2);
                        }else if(i==2){
                            GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto2().get(i),iv_privacyphoto3);
                        }else if(i==3){
                            GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto2().get(i),iv_privacyphoto4);
                        }
                    }else{
                        if(i==0){
                            iv_lock_image1.setVisibility(View.VISIBLE);
                            GlideUtil.loadBitmap(getContext(),userInfo.getUserInfo().getMap().getPhoto2().get(i),iv_privacyphoto1);
                        }else if(i==1){
                            iv_lock_image2.setVisibility(View.VISIBLE);
                            GlideUtil.loadBitmap(getContext(),userInfo.getUserInfo().getMap().getPhoto2().get(i),iv_privacyphoto2);
                        }else if(i==2){
                            iv_lock_image3.setVisibility(View.VISIBLE);
                            GlideUtil.loadBitmap(getContext(),userInfo.getUserInfo().getMap().getPhoto2().get(i),iv_privacyphoto3);
                        }else if(i==3){
                            iv_lock_image4.setVisibility(View.VISIBLE);
                            GlideUtil.loadBitmap(getContext(),userInfo.getUserInfo().getMap().getPhoto2().get(i),iv_privacyphoto4);
                        }
                    }

                }
            }else{
                // Empty private list: same choice as the photo section, with layout 3 and taps
                // enabled only on one's own profile.
                if(oneself){
                    privacyphoto=true;
                    ll_privacyphoto1.setVisibility(View.GONE);
                    ll_privacyphoto2.setVisibility(View.GONE);
                    ll_privacyphoto3.setVisibility(View.VISIBLE);
                    ll_privacyphoto4.setVisibility(View.GONE);

                }else{
                    privacyphoto=false;
                    ll_privacyphoto1.setVisibility(View.GONE);
                    ll_privacyphoto2.setVisibility(View.GONE);
                    ll_privacyphoto3.setVisibility(View.GONE);
                    ll_privacyphoto4.setVisibility(View.VISIBLE);
                }
              
            }

            // Unlike the other sections, the outer ll_describe container is also made visible, and
            // there is no layout 4. For another user's empty list this block changes nothing, and
            // describe keeps its current value.
            if(userInfo.getUserInfo().getMap().getPhoto3().size()!=0){
                describe=true;
                
                ll_describe.setVisibility(View.VISIBLE);
                ll_describe1.setVisibility(View.VISIBLE);
                ll_describe2.setVisibility(View.VISIBLE);
                ll_describe3.setVisibility(View.GONE);
                // Fills up to four describe image views by index, so a fifth entry is dropped.
                for(int i=0;i<userInfo.getUserInfo().getMap().getPhoto3().size();i++){
                    if(i==0){
                        GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto3().get(i),iv_describe1);
                    }else if(i==1){
                        GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto3().get(i),iv_describe2);
                    }else if(i==2){
                        GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto3().get(i),iv_describe3);
                    }else if(i==3){
                        GlideUtil.loadImage(getContext(),userInfo.getUserInfo().getMap().getPhoto3().get(i),iv_describe4);
                    }
                }
            }else{
                // On one's own profile taps are enabled even when nothing is shown, because the
                // layouts change only when the logged-in user's live type is "0".
                if(oneself){
                    describe=true;
                    // The null check comes first so equals is never called on a null live type.
                    if(App.app.user.getLiveType()!=null&&App.app.user.getLiveType().equals("0")){
                        ll_describe.setVisibility(View.VISIBLE);
                        ll_describe1.setVisibility(View.GONE);
                        ll_describe2.setVisibility(View.GONE);
                        ll_describe3.setVisibility(View.VISIBLE);
                    }
                }
               
            }

           
        }else{
            // Without a map this branch only turns placeholders on and never hides anything, so
            // the other layouts keep whatever visibility they already had.
            if(oneself){
                ll_photo3.setVisibility(View.VISIBLE);
                ll_privacyphoto3.setVisibility(View.VISIBLE);

                // The describe section appears here under the same live-type "0" rule as above.
                if((App.app.user.getLiveType()!=null&&App.app.user.getLiveType().equals("0"))){
                    ll_describe.setVisibility(View.VISIBLE);
                    ll_describe3.setVisibility(View.VISIBLE);
                }
            }else{
                ll_photo4.setVisibility(View.VISIBLE);
                ll_privacyphoto4.setVisibility(View.VISIBLE);
            }
        }
        // The eight counters are read in reverse: gift8 becomes GiftInfo(1, …) and gift1 becomes
        // GiftInfo(8, …), and zero counts are skipped. For example, gift8=3, gift1=5 and all
        // others 0 give [(1,3),(8,5)].
        List<GiftInfo> gifts=new ArrayList<>();
        if(userInfo.getGift().getGift8()!=0) gifts.add(new GiftInfo(1,userInfo.getGift().getGift8()));
        if(userInfo.getGift().getGift7()!=0) gifts.add(new GiftInfo(2,userInfo.getGift().getGift7()));
        if(userInfo.getGift().getGift6()!=0) gifts.add(new GiftInfo(3,userInfo.getGift().getGift6()));
        if(userInfo.getGift().getGift5()!=0) gifts.add(new GiftInfo(4,userInfo.getGift().getGift5()));
        if(userInfo.getGift().getGift4()!=0) gifts.add(new GiftInfo(5,userInfo.getGift().getGift4()));
        if(userInfo.getGift().getGift3()!=0) gifts.add(new GiftInfo(6,userInfo.getGift().getGift3()));
        if(userInfo.getGift().getGift2()!=0) gifts.add(new GiftInfo(7,userInfo.getGift().getGift2()));
        if(userInfo.getGift().getGift1()!=0) gifts.add(new GiftInfo(8,userInfo.getGift().getGift1()));

        // The adapter is replaced only when at least one count is non-zero; otherwise the grid
        // keeps whatever adapter it had.
        if(gifts.size()!=0){
            mygridview.setAdapter(new GiftAdapter(getContext(),gifts));
        }

        // For any type other than 2 the gift heading reads 送出的礼物 (gifts sent); type 2 keeps the
        // layout's own text.
        if(userInfo.getUserInfo().getType()!=2)tv_gift.setText("送出的礼物");
    }

    @OnClick({
            R.id.ll_photo,
            R.id.ll_describe,
            R.id.ll_privacyphoto,
    })
    void Onclick(View view){
        // Each case first checks that showdata has supplied a user, then checks the section flag.
        // The activity always gets the shown user's id as "userid"; the private section adds type
        // 2, the describe section adds type 3, and the photo section sends no type.
        switch(view.getId()) {
            case R.id.ll_photo:
                if(userInfo==null||userInfo.getUserInfo()==null)return;
                if(!photo)return;
                startActivity(new Intent(getContext(),SendPhotoActivity.class).putExtra("userid",userInfo.getUserInfo().getId()));
                break;
            case R.id.ll_describe:
                if(userInfo==null||userInfo.getUserInfo()==null)return;
                if(!describe)return;
                startActivity(new Intent(getContext(),SendPhotoActivity.class).putExtra("userid",userInfo.getUserInfo().getId()).putExtra("type",3));
                break;
            case R.id.ll_privacyphoto:
                if(userInfo==null||userInfo.getUserInfo()==null)return;
                if(!privacyphoto)return;
                startActivity(new Intent(getContext(),SendPhotoActivity.class).putExtra("userid",userInfo.getUserInfo().getId()).putExtra("type",2));
                break;
        }
    }
}
