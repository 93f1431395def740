/*
 * Draws a vertical letter index as equal-height rows and turns touches into letters. onDraw and
 * onTouchEvent split the height the same way, so the row a finger is over is the letter that gets
 * reported.
 */
package com.base.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a contact list: A to Z and "#", top to bottom; touching a letter reports it.
 */
public class ContactsCatalogView extends View {

    public static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("");

    public interface OnLetterListener {
        void onLetter(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterListener listener;

    public ContactsCatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2E6BD8"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterListener(OnLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each entry gets an equal slice of the height. The text size is 80% of the smaller of
        // cell height and width, so a letter fits its cell.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(Math.min(cell, getWidth()) * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at 0.8 of each cell. With a 20px cell, row 0 is drawn at y=16 and
            // row 1 at y=36.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps touch y to a row by the same split as onDraw. max(1, height) avoids dividing by
        // zero before layout. A y just above the top truncates to 0 and still reports the first
        // letter, and a y below the bottom is ignored. Every event, moves included, reports, so a
        // drag reports the same letter repeatedly while it stays in one row.
        int index = (int) (event.getY() * LETTERS.length / Math.max(1, getHeight()));
        if (listener != null && index >= 0 && index < LETTERS.length) {
            listener.onLetter(LETTERS[index]);
        }
        // Returning true claims the gesture, so the following move and up events keep arriving
        // here.
        return true;
    }
}
