// Stand-in for EasyPhotos' SquarePuzzleView (EasyPhotos is not served by any registry here): a
// square preview of a PuzzleLayout. Its layouts hold no cells, so it draws the outer frame only.
package com.huantansheng.easyphotos.models.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SquarePuzzleView extends View {
    private final Paint linePaint = new Paint();
    private PuzzleLayout puzzleLayout;
    private boolean needDrawOuterLine;

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        setBackgroundColor(Color.DKGRAY);
    }

    /** Lines between cells: these layouts have none. */
    public void setNeedDrawLine(boolean needDrawLine) {
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        setEnabled(touchEnable);
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout != null && needDrawOuterLine) {
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, linePaint);
        }
    }
}
