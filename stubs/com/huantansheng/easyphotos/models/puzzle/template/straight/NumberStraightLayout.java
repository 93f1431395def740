// Stand-in for EasyPhotos' NumberStraightLayout (EasyPhotos is not served by any registry here): the
// base of the straight collage layouts, each one of a numbered theme.
package com.huantansheng.easyphotos.models.puzzle.template.straight;

import com.huantansheng.easyphotos.models.puzzle.PuzzleLayout;

public abstract class NumberStraightLayout implements PuzzleLayout {
    protected int theme;

    public int getTheme() {
        return theme;
    }
}
