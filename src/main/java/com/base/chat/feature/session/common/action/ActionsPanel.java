/*
 * Holds a hidden-by-default panel that pages a list of actions through a ViewPager and draws one
 * dot per page beneath it. setActions builds the pager adapter, hooks a page listener that redraws
 * the dots for the selected page, then sets the dot row's visibility and the pager height from the
 * number of actions. The static accessors give the anonymous listener and runnable access to the
 * pager and indicator fields.
 */
package com.base.chat.feature.session.common.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.base.chat.feature.session.common.action.model.base.BaseAction;
import com.xtl.im2333.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.net.ActionsPagerAdapter;

public class ActionsPanel extends LinearLayout {
    public ViewPager pager;
    public ViewGroup indicator;

    public ActionsPanel(Context context) {
        this(context, null);
    }

    public ActionsPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionsPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.message_activity_actions_layout, this);
        initViews();
        // The panel starts hidden, so the caller must make it visible.
        setVisibility(GONE);
    }

    public final void initViews() {
        pager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.actions_page_indicator);
    }

    public void setActions(List<BaseAction> actions) {
        // A null list is treated as empty so that later size() calls can't throw.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        initPager(actions);
        updatePanelHeight(actions);
    }

    public final void initPager(List<BaseAction> actions) {
        final ActionsPagerAdapter adapter = new ActionsPagerAdapter(actions);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ActionsPanel panel = ActionsPanel.this;
                updateIndicator(panel, getIndicator(panel), adapter.getCount(), position);
            }
        });
        pager.setAdapter(adapter);
        // The dots are drawn once for page 0 here, because the page listener only fires when the
        // page changes.
        drawIndicator(indicator, adapter.getCount(), 0);
    }

    public final void updatePanelHeight(List<BaseAction> actions) {
        // The dot row appears only above 8 actions, for example at 9. Above 4 actions the pager
        // gets the full function_panel_height, otherwise half of it, so 3 actions give half height
        // and 6 give full.
        boolean needShowIndicator = actions.size() > 8;
        indicator.setVisibility(needShowIndicator ? VISIBLE : GONE);
        final int panelHeight = actions.size() > 4 ?
                pager.getResources().getDimensionPixelOffset(R.dimen.function_panel_height) :
                pager.getResources().getDimensionPixelOffset(R.dimen.function_panel_height) / 2;
        // The height change is posted, so it runs from the pager's message queue after the current
        // code finishes, not at once.
        pager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getPager(ActionsPanel.this).getLayoutParams();
                layoutParams.height = panelHeight;
                getPager(ActionsPanel.this).setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Static bridge the page listener uses to redraw the dots for the newly selected page.
     */
    public static void updateIndicator(ActionsPanel panel, ViewGroup parent, int size, int currentIndex) {
        panel.drawIndicator(parent, size, currentIndex);
    }

    public final void drawIndicator(ViewGroup parent, int size, int currentIndex) {
        // With 0 or 1 pages the dot row is only cleared. Otherwise it is rebuilt from scratch: for
        // size 3 and currentIndex 1, it adds an unselected, a selected, then an unselected dot.
        if (size <= 1) {
            parent.removeAllViews();
        } else {
            parent.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView v = new ImageView(parent.getContext());
                if (i == currentIndex) {
                    v.setBackgroundResource(R.drawable.moon_page_selected);
                } else {
                    v.setBackgroundResource(R.drawable.moon_page_unselected);
                }
                parent.addView(v);
            }
        }
    }

    public static ViewPager getPager(ActionsPanel panel) {
        return panel.pager;
    }

    public static ViewGroup getIndicator(ActionsPanel panel) {
        return panel.indicator;
    }
}
