package app.chat.net;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.base.chat.feature.session.common.action.model.base.BaseAction;

import java.util.List;

/** Pages of up to 8 actions, 4 a row, each its icon over its title; a tap runs the action. */
public class ActionsPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 8;
    private final List<BaseAction> actions;

    public ActionsPagerAdapter(List<BaseAction> actions) {
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return Math.max(1, (actions.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        List<BaseAction> page = actions.subList(Math.min(position * PAGE_SIZE, actions.size()),
                Math.min((position + 1) * PAGE_SIZE, actions.size()));
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return page.size();
            }

            @Override
            public Object getItem(int i) {
                return page.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                return actionView(parent.getContext(), page.get(i));
            }
        });
        grid.setOnItemClickListener((parent, view, i, id) -> {
            if (ActionStateManager.getInstance().isEnabled()) {
                page.get(i).onClick();
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private static View actionView(Context context, BaseAction action) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        int size = DimensionUtils.dpToPx(48);
        ImageView icon = new ImageView(context);
        icon.setImageResource(action.iconResId);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(action.titleId);
        item.addView(title);
        return item;
    }
}
