/*
 * Bottom sheet that lists pinned messages. initView sets up a vertical list and fills a
 * MsgTopAdapter with the DataBean list passed under the msgTopList argument.
 */
package com.base.chat.feature.session.group.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.group.adapter.MsgTopAdapter;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;
import com.xtl.im2333.R;

import java.util.ArrayList;

import app.chat.net.BaseBottomSheetDialog;

/** The chat's pinned messages, one MsgTopAdapter row each. */
public class MsgTopDialog extends BaseBottomSheetDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.msg_top_dialog;
    }

    @Override
    public void initView(View view) {
        RecyclerView list = view.findViewById(R.id.msgTopList);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        MsgTopAdapter adapter = new MsgTopAdapter();
        list.setAdapter(adapter);
        // requireArguments throws if the dialog was made without arguments; a missing msgTopList
        // key gives null.
        ArrayList<WxTopMsgGetResp.DataBean> items = requireArguments().getParcelableArrayList("msgTopList");
        adapter.setNewData(items);
    }
}
