/*
 * Shows friend rows, each with a check box, and keeps the checked friends apart from the rows on
 * screen. filter replaces only the rows, so checks survive a new search. A tap, selectAll and
 * clearAll change the checks, rebind every row and pass the new id list to onCheckedIdsChanged,
 * which subclasses override. Checks live in an insertion-ordered map keyed by friend id, so ids
 * and friends come back in the order they were checked, and each id is held once.
 */
package com.base.chat.feature.group.create.fragment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.net.FriendItem;

import com.base.chat.widget.ContactsCatalogView;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;
import com.xtl.im2333.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Friend rows with a check box each. Checks are kept in check order, across new search results,
 * and stop at maxCount; every change is reported through onCheckedIdsChanged.
 */
public class ExCreateGroupAdapter extends RecyclerView.Adapter<ExCreateGroupAdapter.Holder> {

    private final List<FriendItem> rows = new ArrayList<>();
    /**
     * Keyed by id; LinkedHashMap keeps check order, and putting a key that is already present
     * keeps its first place.
     */
    private final LinkedHashMap<String, MailListResp.Friend> checked = new LinkedHashMap<>();
    /**
     * No limit until setMaxCount; lowering it below the current count unchecks nothing, it only
     * blocks new checks.
     */
    private int maxCount = Integer.MAX_VALUE;

    /**
     * Empty hook, called after every change with a fresh copy of the ids; override it to react.
     */
    public void onCheckedIdsChanged(LinkedList<String> checkedIds) {
    }

    public LinkedList<String> getCheckedIds() {
        // A new list on each call, so callers can change it without touching the checks.
        return new LinkedList<>(checked.keySet());
    }

    /** The checked friends, in the order of getCheckedIds. */
    public List<MailListResp.Friend> getFriends() {
        return new ArrayList<>(checked.values());
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** The number of friends shown. */
    public int getTotalCount() {
        return rows.size();
    }

    /** Shows these friends (the result of a search for keyword); checks made before stay. */
    public void filter(List<MailListResp.Friend> data, String keyword) {
        rows.clear();
        if (data != null) {
            // A null list shows no rows. Friends checked earlier stay checked even when they are
            // not in the new rows.
            for (MailListResp.Friend f : data) rows.add(new FriendItem(f));
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (FriendItem item : rows) {
            // Stops at maxCount, and rows already checked are put again without growing the map.
            // E.g. maxCount 3 with {A, X} checked and rows A, B, C: A changes nothing, B makes the
            // count 3, C breaks, leaving {A, X, B}.
            if (checked.size() >= maxCount) break;
            checked.put(item.getId(), item.friend);
        }
        changed();
    }

    public void clearAll() {
        checked.clear();
        changed();
    }

    /** Touching a letter of the index scrolls to the first friend whose name starts with it. */
    public void bind(ContactsCatalogView catalog, final RecyclerView list) {
        // Does nothing unless both views are given.
        if (catalog == null || list == null) return;
        catalog.setOnLetterListener(letter -> {
            for (int i = 0; i < rows.size(); i++) {
                // Uses the same initial rule as the rows, so names that do not start with A to Z
                // match a '#' letter.
                if (letter.equals(initial(rows.get(i).getName()))) {
                    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
    }

    private void changed() {
        // Rebinds all rows so each check box shows the new state, then reports the ids.
        notifyDataSetChanged();
        onCheckedIdsChanged(getCheckedIds());
    }

    private static String initial(String name) {
        // Upper-cases the first character in the root locale. Null or empty names, and first
        // characters outside A to Z such as digits or Chinese characters, give '#'. E.g. "bob"
        // gives "B" and "9x" gives "#".
        String first = TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_send_friend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FriendItem item = rows.get(position);
        String id = item.getId();
        holder.name.setText(item.getName());
        holder.avatar.loadImage(item.getAvatar());
        // Set from the map on every bind, since a recycled holder still shows the last row's
        // state.
        holder.check.setChecked(checked.containsKey(id));
        holder.itemView.setOnClickListener(v -> {
            // remove returns null when the id was not checked; it is then checked, unless the
            // limit is reached, in which case the tap does nothing and nothing is reported. A
            // non-null result means the remove just unchecked it.
            if (checked.remove(id) == null) {
                if (checked.size() >= maxCount) return;
                checked.put(id, item.friend);
            }
            changed();
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TmdImageView avatar;
        final TextView name;

        Holder(View view) {
            super(view);
            check = view.findViewById(R.id.friendCheck);
            avatar = view.findViewById(R.id.friendAvatar);
            name = view.findViewById(R.id.friendName);
        }
    }
}
