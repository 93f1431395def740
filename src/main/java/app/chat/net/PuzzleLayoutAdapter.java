/*
 * RecyclerView adapter that shows each puzzle layout as a non-interactive preview and tracks one
 * selected position. Clicking an unselected item maps its layout to a type and theme, records it
 * as selected, tells the OnThemeSelectListener, and redraws the whole list so the selector marker
 * moves. setLayouts replaces the list and refreshes it.
 */
package app.chat.net;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.puzzle.PuzzleLayout;
import com.huantansheng.easyphotos.models.puzzle.SquarePuzzleView;
import com.huantansheng.easyphotos.models.puzzle.template.slant.NumberSlantLayout;
import com.huantansheng.easyphotos.models.puzzle.template.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutAdapter extends RecyclerView.Adapter<PuzzleLayoutAdapter.PuzzleViewHolder> {
    public List<PuzzleLayout> layouts = new ArrayList<>();
    /**
     * Starts at 0, so the first layout shows as selected before any click.
     */
    public int selectedIndex = 0;

    public PuzzleLayoutAdapter.OnThemeSelectListener listener;

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle_easy_photos,
                parent, false);
        return new PuzzleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, final int position) {
        final PuzzleLayout layout = layouts.get(position);
        if (selectedIndex == position) {
            holder.selector.setVisibility(View.VISIBLE);
        } else {
            holder.selector.setVisibility(View.GONE);
        }

        // Previews draw their lines and have touch turned off; selection is handled by the item
        // view's click listener instead.
        holder.puzzleView.setNeedDrawLine(true);
        holder.puzzleView.setNeedDrawOuterLine(true);
        holder.puzzleView.setTouchEnable(false);
        holder.puzzleView.setPuzzleLayout(layout);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the item that is already selected does nothing.
                if (selectedIndex == position) {
                    return;
                }

                // Without a listener the click is ignored entirely, and the selection does not
                // change either.
                if (listener != null) {
                    int type = 0;
                    int theme = 0;
                    // Slant layouts give type 0 and straight layouts give type 1; any other layout
                    // class gives type 0 with theme 0.
                    if (layout instanceof NumberSlantLayout) {
                        type = 0;
                        theme = ((NumberSlantLayout) layout).getTheme();
                    } else if (layout instanceof NumberStraightLayout) {
                        type = 1;
                        theme = ((NumberStraightLayout) layout).getTheme();
                    }

                    selectedIndex = position;
                    listener.onThemeSelected(type, theme);
                    // A full refresh is used because both the previously selected item and the new
                    // one must rebind their selector.
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setLayouts(null) shows nothing instead of throwing here.
        return layouts == null ? 0 : layouts.size();
    }

    public void setLayouts(List<PuzzleLayout> layouts) {
        this.layouts = layouts;
        notifyDataSetChanged();
    }

    public void setListener(PuzzleLayoutAdapter.OnThemeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnThemeSelectListener {
        void onThemeSelected(int layoutType, int theme);
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {

        public SquarePuzzleView puzzleView;
        public View selector;

        public PuzzleViewHolder(View itemView) {
            super(itemView);
            puzzleView = itemView.findViewById(R.id.puzzle);
            selector = itemView.findViewById(R.id.m_selector);
        }
    }
}
