/*
 * Checks how RTCLog writes to the TmdWebRTC tag. logged() turns each ShadowLog entry into
 * level:length:starts-with-two-tabs, so chunking can be compared as plain strings. A message
 * logged while RTCLog is disabled must leave no entry.
 */
package com.base.webrtclib.util;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RTCLogTest {

    private List<String> logged() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TmdWebRTC")) {
            out.add(item.type + ":" + item.msg.length() + ":" + item.msg.startsWith("\t\t"));
        }
        return out;
    }

    @Test
    public void printsLongMessagesInChunksAndNothingWhenDisabled() {
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < 5000; i++) {
            msg.append('x');
        }
        RTCLog.warn(msg.toString());
        // 5000 chars split as 2048, then 2048 plus two leading tabs = 2050, then the remaining 904
        // plus two tabs = 906.
        assertEquals(Arrays.asList(Log.WARN + ":2048:false", Log.WARN + ":2050:true", Log.WARN + ":906:true"), logged());

        ShadowLog.clear();
        RTCLog.setEnabled(false);
        try {
            RTCLog.error("hidden");
        } finally {
            // The enabled flag is set through a static method, so it is restored in finally to
            // keep later logging on even if error throws.
            RTCLog.setEnabled(true);
        }
        RTCLog.debug("short");
        assertEquals(Arrays.asList(Log.DEBUG + ":5:false"), logged());
    }
}
