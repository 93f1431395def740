package com.base.chat.feature.home.groupsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.net.ApiDataSource;
import app.chat.net.GroupSendApiImpl;
import app.chat.net.ServerConfig;
import app.chat.net.ServerEnv;
import backend.ApiServer;
import com.base.chat.feature.group.create.fragment.adapter.ExCreateGroupAdapter;
import com.base.chat.feature.home.groupsend.create.GroupSendCreateActivity;
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.oblaria.httpclient.model.request.GroupSendReq;
import com.oblaria.httpclient.model.response.GroupSendListResp;
import com.oblaria.httpclient.model.response.MailListResp;
import com.xtl.im2333.R;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Group send against the stand-in backend: pick friends, send text and a photo. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
        ServerConfig.setBaseUrl(null);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ServerEnv.SERVER_URL);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    /** The newest record on the server. */
    private GroupSendListResp.GroupSendMsg newest() throws InterruptedException {
        List<GroupSendListResp.GroupSendMsg> out = new ArrayList<>();
        new GroupSendApiImpl().fetchGroupSendList(1, new ApiDataSource.ResultCallback<GroupSendListResp>() {
            @Override
            public void onSuccess(GroupSendListResp data) {
                out.add(data.list.get(0));
            }
        });
        await(() -> !out.isEmpty());
        return out.get(0);
    }

    @Test
    public void pickerFiltersAndSelectsAtMostFifty() throws Exception {
        GroupSendCreateActivity c = Robolectric.buildActivity(GroupSendCreateActivity.class).setup().get();
        RecyclerView list = c.findViewById(R.id.contentView);
        TextView all = c.findViewById(R.id.leftTv);
        await(() -> rows(list) == 8);
        ((EditText) c.findViewById(R.id.inputEt)).setText("Mia");
        await(() -> rows(list) == 1);
        List<MailListResp.Friend> many = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            MailListResp.Friend f = new MailListResp.Friend();
            f.uid = 20000 + i;
            f.nick = "f" + i;
            many.add(f);
        }
        ExCreateGroupAdapter adapter = (ExCreateGroupAdapter) list.getAdapter();
        adapter.filter(many, null);
        all.performClick();
        assertEquals(50, adapter.getCheckedIds().size());
        assertEquals("取消", all.getText().toString());
        assertEquals("确定(50)", text(c, R.id.rightTv));
        all.performClick();
        assertFalse(c.findViewById(R.id.rightTv).isEnabled());
        assertEquals("全选", all.getText().toString());
    }

    @Test
    public void confirmedFriendsGetTheTextAndTheScreenCloses() throws Exception {
        GroupSendCreateActivity c = Robolectric.buildActivity(GroupSendCreateActivity.class).setup().get();
        RecyclerView friends = c.findViewById(R.id.contentView);
        await(() -> rows(friends) == 8);
        for (int i = 0; i < 3; i++) friends.getChildAt(i).performClick();
        assertEquals("确定(3)", text(c, R.id.rightTv));
        c.findViewById(R.id.rightTv).performClick();
        await(c::isFinishing);
        Activity s = Robolectric.buildActivity(GroupSendSessionActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        assertEquals("3个好友", text(s, R.id.groupSendSessionCountTv));
        assertEquals("杰哥、Mia、王经理", text(s, R.id.groupSendSessionNamesTv));
        ((EditText) s.findViewById(R.id.msgInputEt)).setText("周末见");
        s.findViewById(R.id.msgSendBtn).performClick();
        await(s::isFinishing);
        GroupSendListResp.GroupSendMsg sent = newest();
        assertEquals("周末见", sent.content);
        assertEquals("10002,10003,10004", sent.uids);
    }

    @Test
    public void photoPickedThroughTheImageActionIsSentAsAnImage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupSendSessionActivity.class)
                .putStringArrayListExtra("checkedIds", new ArrayList<>(Arrays.asList("10005"))).putExtra("chatlinkid", "gs-1");
        Activity s = Robolectric.buildActivity(GroupSendSessionActivity.class, open).setup().get();
        s.findViewById(R.id.msgMoreIv).performClick();
        await(() -> grid(s.findViewById(R.id.msgActionsPanel)) != null);
        grid(s.findViewById(R.id.msgActionsPanel)).performItemClick(null, 0, 0);
        Intent picker = shadowOf(s).getNextStartedActivityForResult().intent;
        File photo = new File(s.getCacheDir(), "p.png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ArrayList<Photo> picked = new ArrayList<>(Arrays.asList(new Photo(photo.getPath())));
        shadowOf(s).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        for (int i = 0; i < 100 && !"10005".equals(newest().uids); i++) Thread.sleep(20);
        assertEquals("10005", newest().uids);
        assertEquals(GroupSendReq.CONTENT_TYPE_IMG, newest().contenttype);
    }
}
