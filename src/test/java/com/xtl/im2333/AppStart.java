package com.xtl.im2333;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import app.chat.net.ChatRequestFactory;
import com.oblaria.imclient.model.body.wx.WxGroupChatReq;
import com.oblaria.imclient.model.body.wx.WxGroupMsgNtf;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.ImStandInServer;

/** Starts the manifest's launcher activity as a user would: mvn -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final BlockingQueue<WxGroupMsgNtf> pushed = new LinkedBlockingQueue<>();

    @Subscribe
    public void onPushed(WxGroupMsgNtf ntf) {
        pushed.add(ntf);
    }

    @Test
    public void launch() throws Exception {
        // the stand-in IM server (stubs/standin), and the setting that points the app at it
        System.setProperty(ChatManager.PORT_PROPERTY, String.valueOf(new ImStandInServer().start(0)));
        // the app talks to the stand-in backend on this machine
        System.setProperty(app.chat.net.ServerEnv.SERVER_URL, backend.ApiServer.start(0).getBaseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        File png = writePng(root, new File("target/app-start.png"));
        System.out.println("launched " + cls.getName() + ", screenshot " + png.getAbsolutePath());
        printTexts(root, 0);
        ChatManager.getInstance().getEventBus().register(this);
        WxGroupMsgNtf echo = null;
        for (int i = 0; i < 20 && echo == null; i++) {
            if (ChatManager.getInstance().send(ChatRequestFactory.createGroupChat(new WxGroupChatReq("你好", 5001, null, null)))) {
                echo = pushed.poll(1, TimeUnit.SECONDS);
            } else {
                Thread.sleep(250);
            }
        }
        System.out.println("IM: group 5001 pushed back " + (echo == null ? "nothing" : "\"" + echo.c + "\" from " + echo.nick));
    }

    static File writePng(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return file;
    }

    private static void printTexts(View v, int depth) {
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
