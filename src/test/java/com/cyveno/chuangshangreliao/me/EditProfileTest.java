/*
 * Tests each profile-editing screen. Every test types, clicks or turns wheels, saves, waits for
 * the screen to finish, and then checks the backend's Member. Most tests also check
 * `App.app.user`, so both the server and the local copy are covered. `type` fills in an EditText.
 * `turn` fakes a slow drag on a WheelView so the selection moves by whole items without a fling.
 */
package com.cyveno.chuangshangreliao.me;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.me.activity.BirthdayActivity;
import com.cyveno.chuangshangreliao.me.activity.CharacterActivity;
import com.cyveno.chuangshangreliao.me.activity.CitySelectorActivity;
import com.cyveno.chuangshangreliao.me.activity.Compile3Activity;
import com.cyveno.chuangshangreliao.me.activity.HeightActivity;
import com.cyveno.chuangshangreliao.me.activity.HometownActivity;
import com.cyveno.chuangshangreliao.me.activity.NickNameChangeActivity;
import com.cyveno.chuangshangreliao.me.activity.PriceSelectorActivity;
import com.cyveno.chuangshangreliao.me.activity.SignatureActivity;
import com.cyveno.chuangshangreliao.me.view.wheelview.WheelView;

import org.junit.Test;

import java.util.Calendar;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Editing the profile: nickname, signature, character, birthday, height, hometown, price. */
public class EditProfileTest extends ProfileScreens {

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void nicknameIsSavedAndKept() throws Exception {
        Member m = login(1);
        NickNameChangeActivity a = start(NickNameChangeActivity.class, intent(NickNameChangeActivity.class));
        // The saved nickname has its surrounding spaces trimmed.
        type(a, R.id.et_nickname, " 小明 ");
        assertEquals("6", text(a, R.id.tv_number));
        click(a, R.id.tv_save);
        TestBackend.await(a::isFinishing);
        assertEquals("小明", m.nickname);
        assertEquals("小明", App.app.user.getNickname());
        assertEquals("信息已提交审核，审核通过后才会显示", toast());
    }

    @Test
    public void emptyOrLongNicknameIsRefused() throws Exception {
        Member m = login(1);
        NickNameChangeActivity a = start(NickNameChangeActivity.class, intent(NickNameChangeActivity.class));
        // A nickname made only of spaces counts as empty.
        type(a, R.id.et_nickname, "  ");
        click(a, R.id.tv_save);
        assertEquals("昵称不能为空", toast());
        // Nine characters is one more than the limit of 8, so nothing is saved and `m.nickname`
        // stays null.
        type(a, R.id.et_nickname, "一二三四五六七八九");
        click(a, R.id.tv_save);
        TestBackend.await(() -> "昵称最多8个字".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals(null, m.nickname);
    }

    @Test
    public void signatureShowsOnTheEditHub() throws Exception {
        Member m = login(1);
        SignatureActivity a = start(SignatureActivity.class, intent(SignatureActivity.class));
        type(a, R.id.et_signature, "今天也要开心");
        click(a, R.id.tv_save);
        TestBackend.await(a::isFinishing);
        // Saving sets both signature fields on the member.
        assertEquals("今天也要开心", m.msignature);
        assertEquals("今天也要开心", m.signature);
        Compile3Activity hub = start(Compile3Activity.class, intent(Compile3Activity.class));
        assertEquals("今天也要开心", text(hub, R.id.tv_signature));
    }

    @Test
    public void characterTagsToggleAndSave() throws Exception {
        Member m = login(1);
        CharacterActivity a = start(CharacterActivity.class, intent(CharacterActivity.class));
        // Tags are joined with commas in the order they were clicked. Clicking a tag again removes
        // it, and the other tag stays selected.
        click(a, R.id.tv1);
        click(a, R.id.tv2);
        assertEquals("温柔,开朗", text(a, R.id.edittext));
        click(a, R.id.tv1);
        assertEquals("开朗", text(a, R.id.edittext));
        assertTrue(a.findViewById(R.id.tv2).isSelected());
        click(a, R.id.tv_save);
        TestBackend.await(a::isFinishing);
        assertEquals("开朗", m.nature);
    }

    /** Drags the wheel up by n items, slowly (no fling), and lets it settle. */
    private static void turn(WheelView wheel, int n) {
        // Each item is taken to be one fifth of the wheel's height.
        int h = wheel.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 50 ms apart, carry the finger up by n items plus a quarter. For example,
            // with a height of 500 and n of 1, the finger travels 125 pixels.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - (n * h + h / 4f) * i / 10f, 0));
        }
        float end = y - n * h - h / 4f;
        // A last move to the same point, long after the others, leaves no upward speed when the
        // finger lifts, so the wheel does not fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2010, MotionEvent.ACTION_UP, x, end, 0));
        idle();
    }

    @Test
    public void birthdayKeepsFebruaryValidAcrossYears() throws Exception {
        Member m = login(1);
        BirthdayActivity a = start(BirthdayActivity.class, intent(BirthdayActivity.class));
        WheelView year = a.findViewById(R.id.wheel_year), month = a.findViewById(R.id.wheel_month), day = a.findViewById(R.id.wheel_day);
        turn(year, 30);                                    // 2000, a leap year
        turn(month, 1);                                    // February: 29 days
        // Turning by 30 goes past the end of February 2000, so the day stops at index 28, which is
        // the 29th.
        turn(day, 30);
        assertEquals(28, day.getCurrentItem());
        assertEquals("双鱼座", text(a, R.id.tv_constellation));
        turn(year, 1);                                     // 2001: February has 28 days
        // In 2001 February has only 28 days, so the chosen day is pulled back to index 27.
        assertEquals(27, day.getCurrentItem());
        // The expected age is worked out from the clock at run time, so the test keeps passing in
        // later years.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2001;
        assertEquals(age + "岁", text(a, R.id.tv_age));
        click(a, R.id.tv_save);
        TestBackend.await(a::isFinishing);
        // The stored date has no zero padding: "2001-2-28".
        assertEquals("2001-2-28 " + age + " 双鱼座", m.birthday + " " + m.age + " " + m.constellation);
        assertEquals("2001-2-28", App.app.user.getBirthday());
    }

    @Test
    public void heightMustBeANumber() throws Exception {
        Member m = login(1);
        HeightActivity a = start(HeightActivity.class, intent(HeightActivity.class));
        // Input that is not a number is refused, and only the toast appears.
        type(a, R.id.edittext, "高");
        click(a, R.id.tv_save);
        TestBackend.await(() -> "请输入正确的身高（100-299cm）".equals(toast()));
        type(a, R.id.edittext, "170");
        click(a, R.id.tv_save);
        TestBackend.await(a::isFinishing);
        assertEquals("170", m.height);
        assertEquals("170", App.app.user.getHeight());
    }

    @Test
    public void hometownFromProvinceAndCity() throws Exception {
        Member m = login(1);
        HometownActivity h = start(HometownActivity.class, intent(HometownActivity.class));
        ListView provinces = h.findViewById(R.id.listview);
        assertEquals(34, provinces.getAdapter().getCount());        // China's provincial-level divisions
        // Picking a province opens the city list. Saving a city closes both screens.
        provinces.performItemClick(null, 2, 2);                     // 河北省
        Intent next = started(h);
        assertEquals(CitySelectorActivity.class.getName(), next.getComponent().getClassName());
        CitySelectorActivity c = start(CitySelectorActivity.class, next);
        // Saving before any city is picked only shows a toast.
        click(c, R.id.tv_save);
        assertEquals("请选择您的家乡", toast());
        ListView cities = c.findViewById(R.id.listview);
        assertEquals(11, cities.getAdapter().getCount());
        cities.performItemClick(null, 5, 5);
        click(c, R.id.tv_save);
        TestBackend.await(c::isFinishing);
        assertTrue(h.isFinishing());
        assertEquals("保定市", m.hometown);
        assertEquals("保定市", App.app.user.getHometown());
    }

    @Test
    public void priceOnlyFromUnlockedTiers() throws Exception {
        // Rank 5 decides which price tiers can be chosen.
        Member m = login(2);
        m.rank = 5;
        relogin(m);
        PriceSelectorActivity a = start(PriceSelectorActivity.class, intent(PriceSelectorActivity.class));
        assertFalse(a.findViewById(R.id.iv_6).isSelected());       // the stored price ("0" is 6)
        assertTrue(a.findViewById(R.id.iv_10).isSelected());
        // With rank 5 this tier is locked, so the saved price is 6.
        click(a, R.id.ll_13);                                       // needs rank 8
        click(a, R.id.tv_save);
        TestBackend.await(a::isFinishing);
        assertEquals("6", m.price);
        a = start(PriceSelectorActivity.class, intent(PriceSelectorActivity.class));
        // The 10 tier is open at rank 5, so it saves.
        click(a, R.id.ll_10);
        click(a, R.id.tv_save);
        TestBackend.await(a::isFinishing);
        assertEquals("10", m.price);
        assertEquals("10", App.app.user.getPrice());
    }
}
