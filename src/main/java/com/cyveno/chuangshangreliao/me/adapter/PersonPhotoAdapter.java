/*
 * Fills the photo grid from Photoselector items, where an item whose url is "add" becomes the tile
 * for adding a photo. Other items show locked or open by their visibility value, and taps go to
 * the OnclickListener as add, buy or show requests. With showSelector on, taps on open photos
 * instead toggle a selection mark and store it back in the item, so it survives recycling and can
 * be read from the list afterwards.
 */
package com.cyveno.chuangshangreliao.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.me.entity.Photoselector;

import java.util.List;

/**
 * 描述：个人页的照片墙适配器
 */

public class PersonPhotoAdapter extends BaseAdapter {
    List<Photoselector> list;

    private Context context;
    /**
     * Selection mode, false until set; getView reads it while binding and the click handler reads
     * it again at tap time.
     */
    private boolean showSelector;

    public PersonPhotoAdapter(Context context, List<Photoselector> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnclickListener{
        void addPhoto();
        void showPhoto(int position);
        void buyPhoto(int position);
    }

    OnclickListener onclickListener;

    public OnclickListener getOnclickListener() {
        return onclickListener;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public boolean isShowSelector() {
        return showSelector;
    }

    /**
     * Rows already on screen change their selector icon only once rebound, e.g. after
     * notifyDataSetChanged, while taps follow the new mode at once.
     */
    public void setShowSelector(boolean showSelector) {
        this.showSelector = showSelector;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_gridview, null);
            viewholder = new ViewHolder();
            viewholder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewholder.iv_selector = (ImageView) convertView.findViewById(R.id.iv_selector);
            viewholder.iv_photoadd = (ImageView) convertView.findViewById(R.id.iv_photoadd);
            viewholder.iv_lock = (ImageView) convertView.findViewById(R.id.iv_lock);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Comparing from the literal keeps a null url from throwing. The add tile clears iv_photo;
        // its click listener stays as the recycled row last had it, under the add icon.
        if("add".equals(list.get(position).getPhotoUrl())){
            viewholder.iv_photo.setImageDrawable(null);
            viewholder.iv_selector.setVisibility(View.GONE);
            viewholder.iv_lock.setVisibility(View.GONE);
            viewholder.iv_photoadd.setVisibility(View.VISIBLE);
            viewholder.iv_photoadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener!=null){
                        onclickListener.addPhoto();
                    }
                }
            });
        }else {

            // Any visibility other than 1 counts as locked: e.g. 0 loads through loadBitmap, shows
            // the lock, and a tap asks to buy; 1 loads through loadImage with no lock.
            if(list.get(position).getVisibility()!=1){
                GlideUtil.loadBitmap(context,list.get(position).getPhotoUrl(),viewholder.iv_photo);
                viewholder.iv_lock.setVisibility(View.VISIBLE);
            }else {
                GlideUtil.loadImage(context,list.get(position).getPhotoUrl(),viewholder.iv_photo);
                viewholder.iv_lock.setVisibility(View.GONE);
            }
            viewholder.iv_photoadd.setVisibility(View.GONE);

            // The mark comes from the item's isSelector rather than the view, so a recycled cell
            // shows this item's state.
            if (showSelector){
                viewholder.iv_selector.setVisibility(View.VISIBLE);
                viewholder.iv_selector.setSelected(list.get(position).isSelector());
            }else {
                viewholder.iv_selector.setVisibility(View.GONE);
            }

            // The item and mode are read again on each tap, not taken from bind time.
            viewholder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(list.get(position).getVisibility()!=1){
                        onclickListener.buyPhoto(position);
                    }else {
                        if (showSelector){
                            // Flips the view first, then writes the new state into the item so the
                            // next bind restores it.
                            viewholder.iv_selector.setSelected(!viewholder.iv_selector.isSelected());
                            list.get(position).setSelector(viewholder.iv_selector.isSelected());
                        }else {
                            onclickListener.showPhoto(position);
                        }
                    }
                }
            });
        }




        return convertView;
    }

    /**
     * Caches the cell's four views, found once when the cell is inflated.
     */
    class ViewHolder {
        private ImageView iv_photo;
        private ImageView iv_selector;
        private ImageView iv_photoadd;
        private ImageView iv_lock;

    }

}
