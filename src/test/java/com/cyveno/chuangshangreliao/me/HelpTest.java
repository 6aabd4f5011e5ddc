/*
 * Robolectric tests of the help menu and the feedback form. The backend that MoneyScreens starts
 * before each test serves every request. The open helper clicks a row and takes the intent
 * Robolectric queued for that click. It checks the intent's target class, then builds that
 * activity from the same intent, so each page is created the way the app would start it. Each test
 * logs a member in first, because the screens read the app's current user. One test sets
 * App.app.APPVERSIONS to 2 to check that variant's rows and colours.
 */
package com.cyveno.chuangshangreliao.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.me.activity.IssueActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueChongzhiActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueGuifangActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueRenzhengActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueSongliActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueTixianActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueXiaoXiSelectorActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueXiaofeiActivity;
import com.cyveno.chuangshangreliao.me.activity.IssueXiaoxiActivity;
import com.cyveno.chuangshangreliao.me.activity.SuggestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Member;
import backend.MoneyRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help pages (IssueActivity and its rows) and the feedback form (SuggestActivity). */
public class HelpTest extends MoneyScreens {

    /** Clicks id on a and opens the page it starts, checking that it is of type. */
    private static <A extends Activity> A open(Activity a, int id, Class<A> type) {
        // Robolectric records started activities instead of launching them, so the next call
        // returns the intent this click queued. If the click started nothing, next is null and
        // getComponent throws.
        click(a, id);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the captured intent keeps any extras the row put on it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void everyRowOpensItsPage() {
        login(1);
        IssueActivity a = Robolectric.buildActivity(IssueActivity.class).setup().get();
        // Each open call takes its own intent off the queue, so the rows can be clicked one after
        // another on the same IssueActivity.
        open(a, R.id.ll_1, IssueChongzhiActivity.class);
        open(a, R.id.ll_2, IssueXiaofeiActivity.class);
        open(a, R.id.ll_3, IssueSongliActivity.class);
        open(a, R.id.ll_5, IssueRenzhengActivity.class);
        open(a, R.id.ll_7, IssueGuifangActivity.class);
        // The pages from ll_4 and ll_6 are kept so they can be driven further. On the ll_4 page,
        // back only has to finish it.
        IssueTixianActivity tixian = open(a, R.id.ll_4, IssueTixianActivity.class);
        click(tixian, R.id.back);
        assertTrue(tixian.isFinishing());
        IssueXiaoXiSelectorActivity brands = open(a, R.id.ll_6, IssueXiaoXiSelectorActivity.class);
        // ll_3 on the selector page must start IssueXiaoxiActivity with int extra "type" 3. The
        // default 0 in getIntExtra makes a missing extra fail the check.
        click(brands, R.id.ll_3);
        Intent huawei = shadowOf(brands).getNextStartedActivity();
        assertEquals(IssueXiaoxiActivity.class.getName(), huawei.getComponent().getClassName());
        assertEquals(3, huawei.getIntExtra("type", 0));
    }

    @Test
    public void variant2ShowsRows2And4And7() {
        login(1);
        // The variant is set before the activity is built, because row visibility is read right
        // after setup.
        App.app.APPVERSIONS = 2;
        IssueActivity a = Robolectric.buildActivity(IssueActivity.class).setup().get();
        // Joining the seven visibilities in row order gives one assertion that shows the whole
        // pattern on failure. Here only ll_2, ll_4 and ll_7 may be visible.
        assertEquals("false true false true false false true", shown(a, R.id.ll_1) + " " + shown(a, R.id.ll_2) + " "
                + shown(a, R.id.ll_3) + " " + shown(a, R.id.ll_4) + " " + shown(a, R.id.ll_5) + " "
                + shown(a, R.id.ll_6) + " " + shown(a, R.id.ll_7));
        IssueGuifangActivity rules = open(a, R.id.ll_7, IssueGuifangActivity.class);
        // The rules page's top bar must have a plain ColorDrawable background with exactly this
        // ARGB value. Any other drawable type throws ClassCastException here.
        assertEquals(0xff956EFF, ((ColorDrawable) rules.findViewById(R.id.rl_top).getBackground()).getColor());
    }

    @Test
    public void feedbackIsCheckedThenStored() throws Exception {
        Member m = login(1);
        SuggestActivity a = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // Each submit is tried with one more field filled. The latest toast names the first check
        // that fails: name, then phone, then the suggestion text.
        click(a, R.id.tv_submit);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        a.<android.widget.EditText>findViewById(R.id.et_name).setText("李四");
        // Ten digits are entered here. The phone check wants eleven, as the next toast and the
        // later accepted 13800000000 show.
        a.<android.widget.EditText>findViewById(R.id.et_phonenumber).setText("1380000000");
        click(a, R.id.tv_submit);
        assertEquals("请填写11位电话号码", ShadowToast.getTextOfLatestToast());
        a.<android.widget.EditText>findViewById(R.id.et_phonenumber).setText("13800000000");
        click(a, R.id.tv_submit);
        assertEquals("请填写您的建议", ShadowToast.getTextOfLatestToast());
        a.<android.widget.EditText>findViewById(R.id.et_suggest).setText("希望增加夜间模式");
        click(a, R.id.tv_submit);
        // Submission is asynchronous, so the screen finishing is the sign that the server took the
        // advice.
        TestBackend.await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The newest entry is read from the end of advices(). Its member id, name, phone and text
        // must match what was typed.
        MoneyRoutes.Advice advice = money.advices().get(money.advices().size() - 1);
        assertEquals(m.id + " 李四 13800000000 希望增加夜间模式", advice.memberId + " " + advice.name + " "
                + advice.mobile + " " + advice.advise);
    }
}
