package com.base.chat.feature.session.group.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;
import com.xtl.im2333.R;

import java.util.ArrayList;

import app.chat.net.BaseBottomSheetDialog;

/** The chat's pinned messages, one line each: its number, time and text. */
public class MsgTopDialog extends BaseBottomSheetDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.msg_top_dialog;
    }

    @Override
    public void initView(View view) {
        LinearLayout list = view.findViewById(R.id.msgTopList);
        ArrayList<WxTopMsgGetResp.DataBean> items = requireArguments().getParcelableArrayList("msgTopList");
        for (int i = 0; items != null && i < items.size(); i++) {
            WxTopMsgGetResp.DataBean item = items.get(i);
            TextView row = new TextView(view.getContext());
            row.setPadding(0, 12, 0, 12);
            row.setText((i + 1) + "  " + item.msgtime + "\n" + summary(item));
            list.addView(row);
        }
    }

    private static String summary(WxTopMsgGetResp.DataBean item) {
        switch (item.msgtype) {
            case WxTopMsgGetResp.TOP_MSG_TYPE_FILE:
                return "[文件]";
            case WxTopMsgGetResp.TOP_MSG_TYPE_AUDIO:
                return "[语音]";
            case WxTopMsgGetResp.TOP_MSG_TYPE_VIDEO:
                return "[视频]";
            case WxTopMsgGetResp.TOP_MSG_TYPE_IMAGE:
                return "[图片]";
            default:
                return item.msgcontent;
        }
    }
}
