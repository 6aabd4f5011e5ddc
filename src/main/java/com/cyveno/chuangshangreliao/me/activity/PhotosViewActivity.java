/*
 * Shows a user's album photos in a swipeable pager and lets the viewer save the current photo.
 * getPhoto loads the photos named by the intent's user id and type into the shared photos list.
 * photoFree then sends the first photo's id to the server, and only an OK answer sets canlook.
 * Until canlook is set, a type-3 album turns pager scrolling off at index 8, and download opens a
 * VIP dialog instead of saving. Saving needs write-storage permission; when it is missing, the
 * download runs again from onRequestPermissionsResult for the page in selector.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.view.MyViewPager;
import com.cyveno.chuangshangreliao.home.view.BuyVipDialog;
import com.cyveno.chuangshangreliao.home.view.VipDescribeLimitDialog;
import com.cyveno.chuangshangreliao.me.entity.PhotoListEntity;
import com.cyveno.chuangshangreliao.me.entity.Photoselector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotosViewActivity extends BaseActivity {
  @BindView(R.id.viewpager) MyViewPager viewpager;
  @BindView(R.id.tv_tittle) TextView tv_tittle;
  @BindView(R.id.iv_download) ImageView iv_download;
  /**
   * Hidden target for download's Glide load; the bitmap delivered to it is the one written to the
   * gallery.
   */
  @BindView(R.id.iv_nouse) ImageView iv_nouse;
  private ImageAdapter imageAdapter;
  private BuyVipDialog buyVipDialog;
  private int userid;
  private VipDescribeLimitDialog vipDescribeLimitDialog;
  /**
   * Filled once by getPhoto, then read by the adapter, the page title and download through
   * selector.
   */
  List<Photoselector> photos = new ArrayList<>();
  /**
   * Set true only by an OK photoFree answer and never set back to false.
   */
  private boolean canlook = false;
  /**
   * From the intent, default 1; value 3 shows the download button and turns on the index-8 scroll
   * lock.
   */
  private int type;
  /**
   * Page to open once photos arrive, from the intent, default 0.
   */
  private int postion;
  /**
   * Index of the last selected page, 0 until onPageSelected runs; download saves
   * photos.get(selector).
   */
  private int selector;
  /**
   * Stays 0 until getPhoto succeeds, so onResume treats 0 as not loaded yet.
   */
  private int photoid = 0;
  private final int REQUESTPERMISSIONS = 1;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photos_view);
    // Binding has to happen before init, because init uses the bound views.
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    type = getIntent().getIntExtra("type", 1);
    if (type == 3){
      iv_download.setVisibility(View.VISIBLE);
    }
    userid = getIntent().getIntExtra("userid", 0);
    postion = getIntent().getIntExtra("postion", 0);
    imageAdapter = new ImageAdapter(this);
    viewpager.setAdapter(imageAdapter);
    buyVipDialog = new BuyVipDialog(this, R.style.DialogTheme);
    vipDescribeLimitDialog = new VipDescribeLimitDialog(this, R.style.DialogTheme);
    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Example: selecting index 8 of 20 photos shows "9/20", and with canlook false and type 3 it
      // turns scrolling off there. Any other index turns scrolling back on.
      @Override public void onPageSelected(int position) {
          selector = position;
          tv_tittle.setText(position+1+"/"+photos.size());
          if (!canlook){
            // The lock is skipped once canlook is true, so photoFree's setCanScroll(true) is never
            // undone.
            if (position ==  8 && type == 3){
              viewpager.setCanScroll(false);
            }else {
              viewpager.setCanScroll(true);
            }
          }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // Called by MyViewPager when scrolling right. VIP users get the limit-description dialog and
    // others get the buy dialog, the same choice the download button makes.
    viewpager.setOnScrollListener(new MyViewPager.OnScrollListener() {
      @Override public void scrollRight() {
        if (App.app.user.isVip()){
          vipDescribeLimitDialog.show();
        }else {
          buyVipDialog.show();
        }
      }
    });
    getPhoto();
  }
  /**
   * OkHttp callbacks run off the main thread, so every view and list change is posted with
   * runOnUiThread.
   */
  private void getPhoto(){
    Connector.albumList(userid+"", type+"", new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            showToast("无法获取照片");
          }
        });
      }
      @Override
      public void onResponse(Call call, Response response) throws IOException {
        final PhotoListEntity photoListEntity = new Gson()
                .fromJson(response.body().string(), PhotoListEntity.class);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // A failed or empty result changes nothing and shows no toast, so the pager stays
            // blank.
            if (photoListEntity.isOK() && photoListEntity.getDatas() != null && photoListEntity.getDatas().size() != 0){
              photos.addAll(photoListEntity.getDatas());
              // Only the first photo's id is sent to photoFree, and that answer gates the whole
              // album.
              photoid = photoListEntity.getDatas().get(0).getPhotoId();
              photoFree();
              imageAdapter.notifyDataSetChanged();
              // Runs after notifyDataSetChanged so the target page exists. The title is set
              // directly because selecting the page that is already current fires no
              // onPageSelected.
              viewpager.setCurrentItem(postion);
              tv_tittle.setText(postion+1+"/"+photos.size());
            }
          }
        });
      }
    });
  }
  /**
   * Page count and content follow the activity's photos list, so the list must change only on the
   * main thread and be followed by notifyDataSetChanged.
   */
  class ImageAdapter extends PagerAdapter {
    Context context;

    public ImageAdapter(Context context) {
      this.context = context;
    }

    @Override
    public int getCount() {
      return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Inflated with no parent; it is added to the container below and removed again in
      // destroyItem.
      View v = LayoutInflater.from(context).inflate(R.layout.view_photo, null);
      ImageView imageView = (ImageView) v.findViewById(R.id.image);
      // Each page gets a new PhotoViewAttacher, which adds pinch zoom to that page's image. It
      // fits the image again once that has loaded.
      final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
      Glide.with(getApplicationContext()).load(photos.get(position).getPhotoUrl()).into(new GlideDrawableImageViewTarget(imageView) {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
          super.onResourceReady(resource, animation);
          photoViewAttacher.update();
        }
      });
      container.addView(v);
      return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself, so comparing identity is enough.
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      ((ViewPager) container).removeView((View) object);
    }
  }
  @OnClick({R.id.back,R.id.iv_download})
  void onclick(View view){
    switch (view.getId()){
      case R.id.back:
        finish();
        break;
      case R.id.iv_download:
        // canlook is checked first, so a locked album shows the VIP dialog even when permission is
        // already granted.
        if (!canlook){
          if (App.app.user.isVip()){
            vipDescribeLimitDialog.show();
          }else {
            buyVipDialog.show();
          }
          return;
        }else if (ContextCompat.checkSelfPermission(PhotosViewActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){//没有授权，申请权限
          ActivityCompat.requestPermissions(PhotosViewActivity.this,
                  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                  REQUESTPERMISSIONS);
        }else {
          download(getApplicationContext(),photos.get(selector).getPhotoUrl());
        }
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first resume comes before getPhoto answers, with photoid still 0. Later resumes ask the
    // server again.
    if (photoid != 0 ){
      photoFree();
    }
  }

  private void photoFree(){
    // The second argument is always "3". A failed call shows a toast, a non-OK answer changes
    // nothing, and an OK answer unlocks viewing and scrolling.
    Connector.photoIsFree(photoid + "", "3", new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            showToast("查询照片失败");
          }
        });
      }
      @Override
      public void onResponse(Call call, Response response) throws IOException {
        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(),BaseEntity.class);
        runOnUiThread(new Runnable() {
          @Override public void run() {
            if (baseEntity.isOK()){
              canlook = true;
              viewpager.setCanScroll(true);
            }
          }
        });
      }
    });
  }

  /**
   * 创建保存图片的文件夹
   */
  public String getFilePath(Context context){
    // Returns the external storage root plus "/myview" and creates that directory when it is
    // missing or is not a directory.
    String file_name =  Environment.getExternalStorageDirectory()
            + "/myview";//设置文件保存路径这里放在跟目录下
    File dir = new File(file_name);
    if(!dir.exists() || !dir.isDirectory()){
      dir.mkdirs();
    }
    return file_name;
  }

  /**
   * glide 保存图片
   * @param Url  图片地址
   */
  public void download(final Context context, String Url){
    // Loaded as a bitmap into the iv_nouse target; setResource gets the decoded bitmap, which is
    // then inserted into MediaStore.
    Glide.with(context)
            .load(Url)
            .asBitmap()
            .centerCrop()
            .error(R.mipmap.livingimage)
            .into(new BitmapImageViewTarget(iv_nouse) {
              @Override
              protected void setResource(Bitmap resource) {
                super.setResource(resource);

                // A millisecond timestamp name keeps repeated saves from sharing a title.
                String imgName = System.currentTimeMillis() + ".jpg";

                // insertImage returns null when the insert fails, and then the success toast is
                // skipped.
                if (MediaStore.Images.Media.insertImage(getContentResolver(), resource, imgName, "description") == null) {
                  showToast("图片下载失败");
                  return;
                }
                showToast("图片下载成功");

                try {
                  // Any exception from this broadcast is swallowed, so the success toast already
                  // shown still holds.
                  sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                } catch (Exception e) {

                }
              }

              @Override
              public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                showToast("图片下载失败");
              }
            });
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUESTPERMISSIONS) {
      // An empty grantResults, as from a cancelled request, counts as denied.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        download(getApplicationContext(),photos.get(selector).getPhotoUrl());
      } else {
        showToast("缺少SD卡写入权限");
      }
    }
  }
}
