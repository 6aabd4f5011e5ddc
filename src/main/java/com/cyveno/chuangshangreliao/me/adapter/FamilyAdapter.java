/*
 * Lists FamilyInfo members in item_family_listview rows, using the same ViewHolder reuse through
 * the row tag. A missing nickname, signature or photo is replaced by fixed text or a built-in
 * image. The user field is 2 unless setUser changes it, and it picks the unit suffix appended to
 * each member's integral value. Because getView reads the field when it runs, a change reaches
 * only rows drawn afterwards.
 */
package com.cyveno.chuangshangreliao.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.me.entity.FamilyInfo;

import java.util.List;

public class FamilyAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied. A null list fails in getCount.
     */
    List<FamilyInfo> list;

    public FamilyAdapter(Context context,
            List<FamilyInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Any value other than 2 switches the suffix. For example, integral 30 prints "30积分" when user
     * is 2 and "30财富值" after setUser(1).
     */
    int user = 2;

    public int getUser() {
        return user;
    }

    /**
     * Stores the mode without refreshing the list, so rows already on screen keep their old suffix
     * until the adapter draws them again.
     */
    public void setUser(int type) {
        this.user = type;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Inflating with a null parent skips the XML root's layout parameters. The found views are
        // cached in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_family_listview,
                    null);
            viewholder = new ViewHolder();
            viewholder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            viewholder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewholder.tv_signature = (TextView) convertView.findViewById(R.id.tv_signature);
            viewholder.tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        FamilyInfo familyInfo = list.get(position);
        if (familyInfo.getNickname() != null) {
            viewholder.tv_nickname.setText(familyInfo.getNickname());
        } else {
            viewholder.tv_nickname.setText("匿名");
        }
        if (familyInfo.getSignature() != null) {
            viewholder.tv_signature.setText(familyInfo.getSignature());
        } else {
            viewholder.tv_signature.setText("该族员很懒，什么也没留下");
        }
        // A null photo shows the livingimage resource instead. Because one of the two is set on
        // every call, a recycled row never keeps the previous member's avatar.
        if (familyInfo.getPhoto() != null) {
            GlideUtil.loadCircleImage(context, familyInfo.getPhoto(), 2, viewholder.iv_head);
        } else {
            viewholder.iv_head.setImageResource(R.mipmap.livingimage);
        }
        if (user == 2) {
            viewholder.tv_integral.setText(familyInfo.getIntegral() + "积分");
        } else {
            viewholder.tv_integral.setText(familyInfo.getIntegral() + "财富值");
        }
        return convertView;
    }

    class ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_nickname;
        private TextView tv_signature;
        private TextView tv_integral;
    }

}
