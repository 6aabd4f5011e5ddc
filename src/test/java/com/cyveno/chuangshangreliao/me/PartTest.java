/*
 * Robolectric test of the proud-parts editor for an anchor. Tapping tags fills the text field, and
 * saving with the field empty is refused. A real save stores the text on the server record and on
 * the app's kept user before the screen finishes.
 */
package com.cyveno.chuangshangreliao.me;

import android.widget.EditText;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.me.activity.PartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The proud parts (PartActivity, from the anchor's profile editing): tags or free text, saved. */
public class PartTest extends MoneyScreens {

    @Test
    public void tagsAreSavedAsTheProudParts() throws Exception {
        Member m = login(2);
        PartActivity a = Robolectric.buildActivity(PartActivity.class).setup().get();
        // Saving with nothing chosen only gives a toast.
        click(a, R.id.tv_save);
        assertEquals("请输入性格", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv1);
        click(a, R.id.tv3);
        click(a, R.id.tv1);                                       // a second tap takes it off again
        // The expected value is read from the tag's own label, so the test does not depend on its
        // wording.
        String tag = text(a, R.id.tv3);
        assertEquals(tag, ((EditText) a.findViewById(R.id.edittext)).getText().toString());
        click(a, R.id.tv_save);
        TestBackend.await(a::isFinishing);
        assertEquals(tag, App.app.user.getProud_parts());
        assertEquals(tag, m.proud_parts);
        // The chosen tag stays marked after the save.
        assertTrue(a.findViewById(R.id.tv3).isSelected());
    }
}
