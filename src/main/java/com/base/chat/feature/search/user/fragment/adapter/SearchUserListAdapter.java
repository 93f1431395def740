/*
 * Shows user search results as a vertical list, highlighting the search keyword inside each
 * formatted nickname and passing taps to two empty hooks that a subclass fills in. The constructor
 * attaches the adapter to the given RecyclerView, registers row and add-button click listeners,
 * and inserts a 12dp blank header. setSearchData stores the keyword and then swaps in the new
 * rows, so convert highlights with the keyword that matches the data.
 */
package com.base.chat.feature.search.user.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.UserSearchResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xtl.im2333.R;

import java.util.List;

import app.chat.net.AppContextProvider;
import app.chat.net.DimensionUtils;
import app.chat.net.NickFormatter;
import app.chat.net.TextHighlighter;

public class SearchUserListAdapter extends BaseQuickAdapter<UserSearchResp.ListBean, BaseViewHolder> {
    /**
     * Read by convert each time a row is bound, so changing it affects only rows bound afterwards.
     */
    public String keyword;

    public SearchUserListAdapter(RecyclerView recyclerView) {
        super(R.layout.tmd_user_search_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserSearchResp.ListBean item = ((SearchUserListAdapter) adapter).getData().get(position);
                // Only the add button is registered as a child-click view, through
                // addOnClickListener in convert.
                if (view.getId() == R.id.tv_addBtn) {
                    onAddButtonClick(item, view);
                }
            }
        });

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserSearchResp.ListBean item = ((SearchUserListAdapter) adapter).getData().get(position);
                onUserClick(item);
            }
        });

        // add header
        View header = new View(recyclerView.getContext());
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(12.0F)));
        addHeaderView(header);
    }

    @Override
    public void convert(BaseViewHolder helper, UserSearchResp.ListBean item) {
        TmdImageView ivUserAvatar = helper.getView(R.id.hiv_avatar);
        TextView tvUserName = helper.getView(R.id.tv_name);
        TextView btnAdd = helper.getView(R.id.tv_addBtn);

        ivUserAvatar.loadImage(item.avatar);
        // The highlight colour is read from app resources on every bind, and the nickname goes
        // through NickFormatter before the keyword is marked in it.
        tvUserName.setText(TextHighlighter.highlight(AppContextProvider.getApp().getResources().getColor(R.color.blue_4c94ff), NickFormatter.format(item.nick), keyword));
        btnAdd.setEnabled(true);
        // Without this registration, taps on the add button would not reach onItemChildClick.
        helper.addOnClickListener(btnAdd.getId());
    }

    public void setSearchData(List<UserSearchResp.ListBean> users, String keyword) {
        // The keyword is set before setNewData because setNewData rebinds rows through convert,
        // which reads it.
        this.keyword = keyword;
        setNewData(users);
    }

    /**
     * Empty by default; a subclass overrides this and onUserClick to act on the tapped user.
     */
    public void onAddButtonClick(@NonNull UserSearchResp.ListBean item, View view) {
    }

    public void onUserClick(UserSearchResp.ListBean user) {
    }
}
