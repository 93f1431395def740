package app.chat.net;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented per item position to style a RecyclerView with the given manager and theme.
 */
public interface ItemStyler {
    /**
     * 应用样式到 RecyclerView
     * @param view 需要应用样式的 RecyclerView
     * @param manager 样式管理器
     * @param position 位置
     * @param theme 主题
     */
    void applyStyle(@NonNull RecyclerView view, @NonNull StyleManager manager, int position, @NonNull Resources.Theme theme);
}
