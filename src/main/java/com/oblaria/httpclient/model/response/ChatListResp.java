/*
 * The data array is read straight into this LinkedList; the nested List is the entry type, not
 * java.util.List.
 */
package com.oblaria.httpclient.model.response;
import java.util.LinkedList;
/** The chat list. */
public class ChatListResp extends LinkedList<ChatListResp.List> {

    public static class List {
        public String id;
        public String draft;
        public long drafttime;
        public long updatetime;
    }
}
