// Stand-in for WebRTC's PeerConnection (google-webrtc is not served by any registry here). The WebRTC
// engine is not rebuilt: no call runs, so the event log it keeps stays empty. The log's file
// descriptor is taken over on start and closed on stop, as the engine does.
package org.webrtc;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class PeerConnection {
    private ParcelFileDescriptor eventLog;

    public boolean startRtcEventLog(int fileDescriptor, int maxSizeBytes) {
        stopRtcEventLog();
        eventLog = ParcelFileDescriptor.adoptFd(fileDescriptor);
        return true;
    }

    public void stopRtcEventLog() {
        if (eventLog != null) {
            try {
                eventLog.close();
            } catch (IOException ignored) {
            }
            eventLog = null;
        }
    }
}
