package com.base.webrtclib.log;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.webrtc.PeerConnection;

/**
 * Contains the references to necessary objects to control an
 * {@link org.webrtc.PeerConnection}'s event log.
 *
 * The control flow is STARTED -> STOPPED.
 */
public class RtcEventLog {
    /**
     * Describes the current state of the RtcEventLog.
     */
    public enum RtcEventLogState {
        // The RtcEventLog was instantiated but not started.
        INACTIVE,
        // The logging process has begun.
        STARTED,
        // The logging process has finished.
        STOPPED,
    }

    /**
     * The {@link org.webrtc.PeerConnection} in which this {@link RtcEventLog} is recording events.
     */
    public final PeerConnection peerConnection;
    /**
     * The state of the RtcEventLog, INACTIVE by default.
     */
    public RtcEventLogState state;

    /**
     * Constructor for the {@link RtcEventLog} class.
     *
     * @param peerConnection The {@link PeerConnection} whose events are logged; must not be null.
     */
    public RtcEventLog(PeerConnection peerConnection) {
        Objects.requireNonNull(peerConnection, "The peer connection is null.");

        this.peerConnection = peerConnection;
        this.state = RtcEventLogState.INACTIVE;
    }

    /**
     * Begins recording the events of the associated {@link PeerConnection}.
     */
    public void start(File outputFile) {
        // Calling start twice is a no-op, but a log that was STOPPED can be started again here.
        if (state == RtcEventLogState.STARTED) {
            return;
        }

        ParcelFileDescriptor parcelFileDescriptor;
        try {
            // READ_WRITE with CREATE and TRUNCATE means an existing log file at this path is
            // overwritten.
            parcelFileDescriptor = ParcelFileDescriptor.open(outputFile,
                    ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE);
        } catch (IOException e) {
            // If the file cannot be opened, the state stays unchanged and the caller is not told
            // of the failure.
            return;
        }

        // detachFd hands ownership of the descriptor to the native side, so it must not be closed
        // here. The second argument caps the log size in bytes, here 10,000,000.
        if (!peerConnection.startRtcEventLog(parcelFileDescriptor.detachFd(), 10_000_000)) {
            return;
        }

        // The state advances only after the peer connection accepts the descriptor.
        state = RtcEventLogState.STARTED;
    }

    /**
     * Stops recording the events of the associated {@link PeerConnection}.
     */
    public void stop() {
        // Stopping a log that is INACTIVE or already STOPPED does nothing.
        if (state != RtcEventLogState.STARTED) {
            return;
        }

        peerConnection.stopRtcEventLog();
        state = RtcEventLogState.STOPPED;
    }
}
