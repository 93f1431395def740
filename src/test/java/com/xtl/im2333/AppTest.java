/*
 * Checks three things: Robolectric created the app as TmdApplication, and AppContextProvider
 * returns that very instance. The launcher activity resolved from the package manager must also
 * build through setup and show its window.
 */
package com.xtl.im2333;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.chat.net.AppContextProvider;
import com.base.chat.TmdApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartsAndShowsTheLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TmdApplication);
        // assertSame checks identity, so a second application object would fail even if it were
        // equal.
        assertSame(app, AppContextProvider.getApp());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
