/*
 * Launches the package's launcher activity under Robolectric with native drawing on a fixed
 * 360x640dp xhdpi screen, after startStandIns has pointed the app at local IM and HTTP servers on
 * free ports. show builds and resumes an activity, then pumps the main looper for about three
 * seconds. It then saves the window as target/<name>.png and prints each shown non-empty text as
 * an indented tree. When the open property is set, find picks the first TextView with exactly that
 * text, clicks it, and the activity started by the click is shown the same way.
 */
package com.xtl.im2333;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.chat.net.ChatManager;
import app.chat.net.ServerEnv;
import backend.ApiServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.ImStandInServer;

/**
 * Starts the app as a user would: mvn -q test -Dtest=AppStart
 * With -Dopen=<launcher row text> (e.g. -Dopen=群聊) it then taps that row and shows the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** Runs before the app's own start: the stand-ins on this machine, and the settings that point the app at them. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        // start(0) binds a free port and returns it, and that number goes into the property
        // ChatManager reads.
        System.setProperty(ChatManager.PORT_PROPERTY, String.valueOf(new ImStandInServer().start(0)));
        System.setProperty(ServerEnv.SERVER_URL, ApiServer.start(0).getBaseUrl());
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = show(launch, "app-start");
        String open = System.getProperty("open");
        // Without -Dopen the run ends after the first screenshot.
        if (open == null) {
            return;
        }
        View row = find(activity.getWindow().getDecorView(), open);
        // performClick is true only if a click listener ran, so a row that is found but not
        // clickable also fails.
        assertTrue("no launcher row " + open, row != null && row.performClick());
        // Robolectric records the started intent instead of starting the activity, so show builds
        // it itself. If no activity was started, show fails on a null intent.
        show(shadowOf(activity).getNextStartedActivity(), "app-open");
    }

    private static Activity show(Intent intent, String name) throws Exception {
        // The intent must name an explicit component whose class is an Activity, or this throws.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 15; i++) {  // network answers arrive on other threads
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        File png = writePng(root, new File("target/" + name + ".png"));
        System.out.println("shown " + cls.getName() + ", screenshot " + png.getAbsolutePath());
        printTexts(root, 0);
        return activity;
    }

    static File writePng(View view, File file) throws Exception {
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored; the assertion fails if encoding
            // fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return file;
    }

    /**
     * Searches depth-first in child order and returns the first exact match. contentEquals
     * compares characters, so styled text still matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View v, int depth) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), depth + 1);
        }
    }
}
