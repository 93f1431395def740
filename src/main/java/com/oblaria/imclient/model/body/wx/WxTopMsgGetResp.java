/*
 * Holds a group chat's pinned messages. Each DataBean is Parcelable, so it can be put into an
 * Intent or Bundle. msgtype takes one of the TOP_MSG_TYPE_* codes below.
 */
package com.oblaria.imclient.model.body.wx;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A group chat's pinned messages.
 */
public class WxTopMsgGetResp {
    public static final int TOP_MSG_TYPE_TEXT = 1;
    public static final int TOP_MSG_TYPE_LINK = 2;
    public static final int TOP_MSG_TYPE_FILE = 3;
    public static final int TOP_MSG_TYPE_AUDIO = 4;
    public static final int TOP_MSG_TYPE_VIDEO = 5;
    public static final int TOP_MSG_TYPE_IMAGE = 6;

    public String chatlinkid;
    public List<DataBean> data;

    public static class DataBean implements Parcelable {
        public long id;
        public int msgtype;
        /** Text or link; for media the JSON of its InnerMsg body. */
        public String msgcontent;
        public String msgtime;
        /**
         * Defaults to true; it is written to the parcel and restored, so its value survives a
         * round trip.
         */
        public boolean isShrink = true;

        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: long, int, two strings,
         * then a byte. Changing one side without the other misreads every later field.
         */
        protected DataBean(Parcel in) {
            id = in.readLong();
            msgtype = in.readInt();
            msgcontent = in.readString();
            msgtime = in.readString();
            isShrink = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeInt(msgtype);
            dest.writeString(msgcontent);
            dest.writeString(msgtime);
            // The boolean goes as one byte, 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte((byte) (isShrink ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild DataBean
         * objects from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
