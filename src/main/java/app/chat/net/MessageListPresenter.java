package app.chat.net;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.xtl.im2333.R;

import java.util.List;

/** The message list of a chat screen: pull-to-refresh around a RecyclerView of MsgAdapter rows. */
public class MessageListPresenter {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final MsgAdapter adapter;
    private boolean started;

    public MessageListPresenter(MsgItemParams params) {
        refreshLayout = params.anchorView.findViewById(R.id.msgRefreshLayout);
        recyclerView = params.anchorView.findViewById(R.id.msgRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new MsgAdapter(params);
        recyclerView.setAdapter(adapter);
    }

    /** While started, a new message scrolls the list to the end. */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        stop();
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
        recyclerView.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
    }

    public void addMessage(TmdMsg message) {
        adapter.addMessage(message);
        if (started) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

}
