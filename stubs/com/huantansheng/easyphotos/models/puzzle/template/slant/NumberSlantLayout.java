// Stand-in for EasyPhotos' NumberSlantLayout (EasyPhotos is not served by any registry here): the
// base of the slant collage layouts, each one of a numbered theme.
package com.huantansheng.easyphotos.models.puzzle.template.slant;

import com.huantansheng.easyphotos.models.puzzle.PuzzleLayout;

public abstract class NumberSlantLayout implements PuzzleLayout {
    protected int theme;

    public int getTheme() {
        return theme;
    }
}
