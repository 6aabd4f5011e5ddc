/*
 * Turns a list of BillInfo records into ledger rows. getView reuses an item_bill_listview row
 * through a ViewHolder tag and prints the creation time. It then picks an icon, a label and a text
 * color from the record's type code and from the sign of its amount. Which amount is shown depends
 * on the logged-in user read from App.app.user: a user type other than 2 sees goldCoin, and type 2
 * sees integral. Both branches map codes 1 to 9 to identical icons, labels and colors, so keeping
 * them alike means editing both.
 */
package com.cyveno.chuangshangreliao.me.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.TimeUtils;
import com.cyveno.chuangshangreliao.me.entity.BillInfo;

import java.util.List;

// 账单的adapter
public class BillAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied, so the adapter always draws from the caller's
     * current contents. A null list fails in getCount.
     */
    List<BillInfo> list;

    public BillAdapter(Context context, List<BillInfo> list) {
        this.context = context;
        this.list = list;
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
        // The id is just the position, so it does not follow a bill record if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Inflating with a null parent skips the XML root's layout parameters. All the child views
        // are looked up once here and stored as the tag, so a recycled row is refilled from the
        // holder without searching its view tree again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_listview, null);
            viewholder = new ViewHolder();
            viewholder.ll_bill = (LinearLayout) convertView.findViewById(R.id.ll_bill);
            viewholder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewholder.tv_dateincome = (TextView) convertView.findViewById(R.id.tv_dateincome);
            viewholder.tv_dateexpenditure = (TextView) convertView
                    .findViewById(R.id.tv_dateexpenditure);
            viewholder.iv_bill = (ImageView) convertView.findViewById(R.id.iv_bill);
            viewholder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewholder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        BillInfo billInfo = list.get(position);
        // createTime is divided by 1000L with integer division before TimeUtils.getTimeStr formats
        // it, so 1234567 becomes 1234 and the remainder is dropped.
        viewholder.tv_time.setText(TimeUtils.getTimeStr(billInfo.getCreateTime() / 1000L));
        // The user type is read on every getView call, not at construction, so rows drawn after
        // App.app.user changes follow the new type. Type 2 sends the whole lower branch, which
        // judges sign by integral; every other type uses goldCoin here.
        if (App.app.user.getType() != 2) {
            // The amount is shown as its plain decimal string with its sign kept, so -50 is shown
            // as "-50". Concatenating with an empty string does the conversion.
            viewholder.tv_content.setText(billInfo.getGoldCoin() + "");
            // For code 1, the icon, the top-up label and the colore3386c color are set only when
            // the amount is zero or more. For example, goldCoin 200 gives bill14 and 充值.
            if (billInfo.getType() == 1) {
                if (billInfo.getGoldCoin() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill14);
                    viewholder.tv_type.setText("充值");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                }
            } else if (billInfo.getType() == 2) {
                // Codes 2 to 6 split on sign the same way. An amount of zero or more picks the
                // income-side icon and label with colore3386c, and a negative amount picks the
                // spending-side ones with color6731a2. For example, code 2 with goldCoin 0 counts
                // as 视频收入, while -30 counts as 视频支出.
                if (billInfo.getGoldCoin() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill1);
                    viewholder.tv_type.setText("视频收入");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill9);
                    viewholder.tv_type.setText("视频支出");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 3) {
                // For code 3, goldCoin 100 gives icon bill2 and the label 私信收礼, while -100 gives
                // bill10 and 私信送礼.
                if (billInfo.getGoldCoin() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill2);
                    viewholder.tv_type.setText("私信收礼");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill10);
                    viewholder.tv_type.setText("私信送礼");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 4) {
                // For code 4, a non-negative amount gives bill3 and 视频收礼, and a negative one gives
                // bill11 and 视频送礼.
                if (billInfo.getGoldCoin() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill3);
                    viewholder.tv_type.setText("视频收礼");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill11);
                    viewholder.tv_type.setText("视频送礼");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 5) {
                // For code 5, zero or more gives bill4 and 私照收入, and below zero gives bill12 and
                // 私照支出.
                if (billInfo.getGoldCoin() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill4);
                    viewholder.tv_type.setText("私照收入");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill12);
                    viewholder.tv_type.setText("私照支出");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 6) {
                // For code 6, zero or more gives bill15 and 动态收入, and below zero gives bill16 and
                // 动态支出.
                if (billInfo.getGoldCoin() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill15);
                    viewholder.tv_type.setText("动态收入");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill16);
                    viewholder.tv_type.setText("动态支出");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 7) {
                // Codes 7 and 8 do not look at the sign. Whatever the amount, they get a fixed
                // icon and label and the colore3386c color, so -10 with code 7 still shows bill6
                // and 主播佣金收入.
                viewholder.iv_bill.setImageResource(R.mipmap.bill6);
                viewholder.tv_type.setText("主播佣金收入");
                viewholder.tv_content
                        .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
            } else if (billInfo.getType() == 8) {
                viewholder.iv_bill.setImageResource(R.mipmap.bill7);
                viewholder.tv_type.setText("用户推荐收入");
                viewholder.tv_content
                        .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
            } else if (billInfo.getType() == 9) {
                // Code 9 also ignores the sign, and it is the only code here that uses
                // colorffdb45.
                viewholder.iv_bill.setImageResource(R.mipmap.bill8);
                viewholder.tv_type.setText("积分提现支出");
                viewholder.tv_content
                        .setTextColor(ContextCompat.getColor(context, R.color.colorffdb45));
            }
        } else {
            // The mapping is the same as above but driven by integral. For example, a type 2
            // record with integral -20 shows "-20" with the label 视频支出 in color6731a2. A user of
            // any other type would have the same record judged by its goldCoin instead.
            viewholder.tv_content.setText(billInfo.getIntegral() + "");
            // As in the upper branch, code 1 sets icon, label and color only when integral is zero
            // or more.
            if (billInfo.getType() == 1) {
                if (billInfo.getIntegral() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill14);
                    viewholder.tv_type.setText("充值");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                }
            } else if (billInfo.getType() == 2) {
                // Codes 2 to 6 compare integral against zero. Zero itself goes to the income side,
                // so integral 0 with code 4 shows bill3 and 视频收礼.
                if (billInfo.getIntegral() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill1);
                    viewholder.tv_type.setText("视频收入");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill9);
                    viewholder.tv_type.setText("视频支出");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 3) {
                if (billInfo.getIntegral() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill2);
                    viewholder.tv_type.setText("私信收礼");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill10);
                    viewholder.tv_type.setText("私信送礼");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 4) {
                if (billInfo.getIntegral() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill3);
                    viewholder.tv_type.setText("视频收礼");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill11);
                    viewholder.tv_type.setText("视频送礼");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 5) {
                if (billInfo.getIntegral() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill4);
                    viewholder.tv_type.setText("私照收入");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill12);
                    viewholder.tv_type.setText("私照支出");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 6) {
                if (billInfo.getIntegral() >= 0) {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill15);
                    viewholder.tv_type.setText("动态收入");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
                } else {
                    viewholder.iv_bill.setImageResource(R.mipmap.bill16);
                    viewholder.tv_type.setText("动态支出");
                    viewholder.tv_content
                            .setTextColor(ContextCompat.getColor(context, R.color.color6731a2));
                }
            } else if (billInfo.getType() == 7) {
                // As above, codes 7 to 9 keep a fixed icon, label and color whatever the sign of
                // integral.
                viewholder.iv_bill.setImageResource(R.mipmap.bill6);
                viewholder.tv_type.setText("主播佣金收入");
                viewholder.tv_content
                        .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
            } else if (billInfo.getType() == 8) {
                viewholder.iv_bill.setImageResource(R.mipmap.bill7);
                viewholder.tv_type.setText("用户推荐收入");
                viewholder.tv_content
                        .setTextColor(ContextCompat.getColor(context, R.color.colore3386c));
            } else if (billInfo.getType() == 9) {
                viewholder.iv_bill.setImageResource(R.mipmap.bill8);
                viewholder.tv_type.setText("积分提现支出");
                viewholder.tv_content
                        .setTextColor(ContextCompat.getColor(context, R.color.colorffdb45));
            }
        }
        // The same row view is returned whether it was newly inflated or recycled.
        return convertView;
    }

    /**
     * Holds the cached child views of one bill row. It is stored as the row's tag so a recycled
     * row can be refilled without searching its view tree again.
     */
    class ViewHolder {
        LinearLayout ll_bill;
        TextView tv_date;
        TextView tv_dateincome;
        TextView tv_dateexpenditure;
        ImageView iv_bill;
        TextView tv_type;
        TextView tv_time;
        TextView tv_content;
    }
}
