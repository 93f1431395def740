package com.base.webrtclib.model;

/**
 * Identifies the different audio devices.
 */
public enum AudioDevice {
    /**
     * The declaration order fixes each constant's ordinal.
     */
    SPEAKER,
    RECEIVER,
    HEADSET,
}
