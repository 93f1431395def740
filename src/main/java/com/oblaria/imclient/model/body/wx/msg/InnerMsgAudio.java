/*
 * Audio message body: the audio's url and its seconds value.
 */
package com.oblaria.imclient.model.body.wx.msg;

public class InnerMsgAudio {
    public String url;
    public int seconds;
}
