/*
 * Checks that the guest login prompt sends its two buttons to the Onclick callbacks under each app
 * variant from 1 to 3. For each variant the helper builds a fresh dialog on a newly set-up
 * activity, records each callback as it fires, and clicks tourist and then login, so the expected
 * list of tourist then login shows both the wiring and the order.
 */
package com.cyveno.chuangshangreliao.login;

import android.app.Activity;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.login.view.LoginHintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The guest's login prompt that the home lists show: its two buttons, in every variant. */
@RunWith(RobolectricTestRunner.class)
public class LoginHintDialogTest {

    private List<String> tap(int variant) {
        // The variant is written to the shared App before the dialog is constructed, so each pass
        // builds the dialog under that variant.
        App.app.APPVERSIONS = variant;
        final List<String> taps = new ArrayList<>();
        LoginHintDialog dialog = new LoginHintDialog(Robolectric.buildActivity(Activity.class).setup().get(), R.style.DialogTheme);
        dialog.setOnclick(new LoginHintDialog.Onclick() {
            @Override
            public void tourist() {
                taps.add("tourist");
            }

            @Override
            public void login() {
                taps.add("login");
            }
        });
        // The dialog is shown before any findViewById call, because a Dialog's content views exist
        // only once it has been created.
        dialog.show();
        TestBackend.click(dialog.findViewById(R.id.tv_tourist));
        TestBackend.click(dialog.findViewById(R.id.tv_login));
        return taps;
    }

    @Test
    public void buttonsCallTouristAndLogin() {
        for (int variant = 1; variant <= 3; variant++) {
            assertEquals("variant " + variant, List.of("tourist", "login"), tap(variant));
        }
    }
}
