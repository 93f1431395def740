/*
 * Robolectric tests of the chat database: upgrading an older database file, replacing IP info by
 * key, storing the current user and reading the chat list back. Each test writes rows through a
 * DAO or helper and reads them back by another path. This checks the storing side and the reading
 * side against each other.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.oblaria.httpclient.model.response.ChatListResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatDbTest {

    @Test
    public void upgradeFromAnOlderSchemaKeepsTheRows() {
        Context app = RuntimeEnvironment.getApplication();
        // version 1: IP_INFO without UNINSTALL_TYPE, CURR_USER with three columns
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE \"IP_INFO\" (\"_id\" INTEGER PRIMARY KEY, \"IP\" TEXT, \"AREA\" TEXT)");
        old.execSQL("CREATE TABLE \"CURR_USER\" (\"_id\" INTEGER PRIMARY KEY, \"NICK\" TEXT, \"OLD_ONLY\" TEXT)");
        ContentValues ip = new ContentValues();
        ip.put("_id", 7);
        ip.put("IP", "10.0.0.7");
        old.insert("IP_INFO", null, ip);
        ContentValues user = new ContentValues();
        user.put("_id", 42);
        user.put("NICK", "Ann");
        user.put("OLD_ONLY", "x");
        old.insert("CURR_USER", null, user);
        old.setVersion(1);
        old.close();

        ChatDaoSession session = new ChatDaoMaster(new ChatDbHelper(app, "old.db").getWritableDb()).newSession();

        assertEquals("10.0.0.7", session.getIpInfoDao().load(7L).ip);
        assertEquals("Ann", session.getCurrUserDao().load(42L).nick);
        // The chat list table is absent from the old file, yet it exists after the upgrade and
        // starts empty.
        assertEquals(0, session.getChatListDao().count());
    }

    @Test
    public void ipInfoIsReplacedForTheSameKey() {
        // Both saves use id 5, so the second replaces the first and takes its address and
        // uninstall type 1. The null save adds nothing, which leaves one row.
        IpInfoStore.saveIpInfo(ipInfo(5, "1.1.1.1"), 0);
        IpInfoStore.saveIpInfo(ipInfo(5, "2.2.2.2"), 1);
        IpInfoStore.saveIpInfo(null, 1);

        IpInfoEntity stored = ChatDbManager.getInstance().getIpInfoDao().load(5L);
        assertEquals("2.2.2.2", stored.ip);
        assertEquals(1, stored.uninstallType);
        assertEquals(1, ChatDbManager.getInstance().getIpInfoDao().count());
    }

    @Test
    public void storedCurrentUserIsWhatUserInfoAnswers() {
        UserCurrResp resp = new UserCurrResp();
        resp.id = 42;
        resp.nick = "Ann";
        // Stored through the same converter a user-info response goes through, then read back
        // through UserInfo's static accessors.
        ChatDbManager.getInstance().getCurrUserDao().insertOrReplace(UserCurrConverter.convertUserInfo(resp));

        assertEquals("Ann", UserInfo.nickname());
        assertEquals(42L, UserInfo.userId());
    }

    @Test
    public void chatListIsReadFromTheDatabase() {
        ChatRecord record = new ChatRecord();
        record.chatId = "c1";
        record.draft = "hi";
        record.drafttime = 5;
        // The JSON carries its own draft, yet the list reports the record's draft and drafttime
        // columns, so those columns take precedence over the JSON.
        record.json = "{\"id\":\"c1\",\"draft\":\"server draft\"}";
        ChatDbManager.getInstance().getChatListDao().insertOrReplace(record);

        ChatListResp list = ChatDatabase.getChatList();

        assertEquals(1, list.size());
        assertEquals("c1", list.get(0).id);
        assertEquals("hi", list.get(0).draft);
        assertEquals(5, list.get(0).drafttime);
    }

    private static UserCurrResp.IpInfoBean ipInfo(long id, String address) {
        UserCurrResp.IpInfoBean bean = new UserCurrResp.IpInfoBean();
        bean.id = id;
        bean.ip = address;
        return bean;
    }
}
