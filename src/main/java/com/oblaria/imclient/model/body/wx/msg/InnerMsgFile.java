package com.oblaria.imclient.model.body.wx.msg;

public class InnerMsgFile {
    public String url;
    public String filename;
    public long size;
    /** 1 pdf … 10 audio, anything else is another kind of file. */
    public int fileicontype;
}
