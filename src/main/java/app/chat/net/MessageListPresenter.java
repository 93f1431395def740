/*
 * Drives a chat screen's message list. The constructor finds the refresh layout and RecyclerView
 * under params.anchorView and installs a MsgAdapter. start and stop register and unregister the
 * presenter on ChatManager's event bus, and the same started flag decides whether addMessage
 * scrolls to the newest row. release stops the presenter and detaches the adapter from the list.
 */
package app.chat.net;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.oblaria.imclient.model.body.wx.WxGroupMgrMsgResp;
import com.xtl.im2333.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/** The message list of a chat screen: pull-to-refresh around a RecyclerView of MsgAdapter rows. */
public class MessageListPresenter {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final MsgAdapter adapter;
    private final MsgItemParams params;
    /**
     * Guards the bus registration, since EventBus throws when the same subscriber registers twice.
     */
    private boolean started;

    public MessageListPresenter(MsgItemParams params) {
        this.params = params;
        refreshLayout = params.anchorView.findViewById(R.id.msgRefreshLayout);
        recyclerView = params.anchorView.findViewById(R.id.msgRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new MsgAdapter(params);
        recyclerView.setAdapter(adapter);
    }

    /** While started, a new message scrolls the list to the end and a tapped link opens its dialog. */
    public void start() {
        if (!started) {
            // Registers only on the first start, so calling start again is harmless.
            ChatManager.getInstance().getEventBus().register(this);
        }
        started = true;
    }

    public void stop() {
        if (started) {
            // Unregisters only when registered, so stop can be called again, as release does.
            ChatManager.getInstance().getEventBus().unregister(this);
        }
        started = false;
    }

    /** Links in the list's texts, which carry no tag. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgLinkEvent(MsgLinkEvent event) {
        Activity activity = params.host.getActivity();
        // Tagged link events are left to other handlers. The instanceof check also skips a host
        // with no activity, because instanceof is false for null.
        if (event.tag == null && !TextUtils.isEmpty(event.url) && activity instanceof FragmentActivity) {
            MsgLinkDialog dialog = new MsgLinkDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", event.url);
            dialog.setArguments(bundle);
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "MsgLinkDialog");
        }
    }

    /** The owner and managers whose quoted names get a badge. */
    public void setGroupMgr(WxGroupMgrMsgResp groupMgr) {
        // The adapter reads this field while binding rows, so every row is redrawn to pick up the
        // badges.
        adapter.mGroupMgrMsgResp = groupMgr;
        adapter.notifyDataSetChanged();
    }

    public void release() {
        stop();
        // Detaching the adapter lets the RecyclerView let go of its row views.
        recyclerView.setAdapter(null);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setMessages(List<TmdMsg> messages) {
        adapter.setMessages(messages);
        // Jumps to the newest row. max(0, …) keeps the position at 0 for an empty list instead of
        // -1.
        recyclerView.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
    }

    public void addMessage(TmdMsg message) {
        adapter.addMessage(message);
        // Scrolls only while started, so incoming messages don't move the list of a stopped
        // screen.
        if (started) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

}
