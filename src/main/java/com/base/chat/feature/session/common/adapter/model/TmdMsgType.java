package com.base.chat.feature.session.common.adapter.model;

/** What a chat message shows: its row in the message list is drawn by this type. */
public enum TmdMsgType {
    text, image, video, audio, file, card, blog, template, redPaper, call, joinGroupApply, tip, unknown
}
