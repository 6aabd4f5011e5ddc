/*
 * Checks under Robolectric that the manifest makes App the application and sets App.app to that
 * same object. It also checks that the package's launch intent resolves to HomeActivity, that each
 * declared activity name loads as an Activity subclass, and that WXEntryActivity in the package's
 * wxapi subpackage is declared exported.
 */
package com.cyveno.chuangshangreliao;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app as its manifest builds it: App first, the launcher activity, every declared activity. */
@RunWith(RobolectricTestRunner.class)
public class AppManifestTest {

    @Test
    public void manifestBuildsAppAndDeclaresLoadableActivities() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.app);
        PackageManager pm = App.app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(App.app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        PackageInfo info = pm.getPackageInfo(App.app.getPackageName(), PackageManager.GET_ACTIVITIES);
        for (ActivityInfo activity : info.activities) {
            // Class.forName throws for a declared name with no class behind it, so a stale
            // manifest entry fails here; the activity name is the assertion message, so the
            // failure names it.
            assertTrue(activity.name, android.app.Activity.class.isAssignableFrom(Class.forName(activity.name)));
        }
        // The component is built from the runtime package name plus a fixed suffix, so
        // getActivityInfo throws NameNotFoundException unless the activity is declared at exactly
        // that name.
        assertTrue(pm.getActivityInfo(new android.content.ComponentName(App.app,
                App.app.getPackageName() + ".wxapi.WXEntryActivity"), 0).exported);
    }
}
