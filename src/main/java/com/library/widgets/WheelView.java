/*
 * Wheel picker: shows VISIBLE_ITEMS rows of text with the selected one in the middle between two
 * lines. Dragging turns the wheel; on release it snaps to the row nearest the middle, which becomes
 * the selection, and OnItemSelectedListener hears of a changed selection.
 */
package com.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    /** Scroll position in pixels: selectedIndex * itemHeight while the wheel rests. */
    private float position;
    /**
     * Y of the previous touch event, so each move adds only the distance since then.
     */
    private float lastY;
    /**
     * Selection at the start of the drag, compared on release to decide whether the listener is
     * told.
     */
    private int indexAtDown;
    /**
     * Height of one row: 40 dp converted to pixels and truncated.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private OnItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
    }

    public void setData(List<String> data) {
        items = data == null ? new ArrayList<String>() : data;
        // Clamps the old selection to the new list, so index 7 on a list of 3 becomes 2.
        setDefaultIndex(selectedIndex);
    }

    public void setDefaultIndex(int index) {
        // min is applied before max, so an empty list, where size - 1 is -1, gives index 0.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        // Snapping the position to the row places the chosen row exactly between the two lines.
        position = selectedIndex * itemHeight;
        invalidate();
    }

    public String getSelectedText() {
        // Null while the list is empty.
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // ascent is negative, so half of -(descent + ascent) moves the baseline to centre the text
        // vertically on y.
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            // Row i sits at its distance from the scroll position. With itemHeight 120 and
            // position 240, row 2 is at centerY and row 3 is 120 px below.
            float y = centerY + i * itemHeight - position;
            // Rows lying more than one row height beyond the top or bottom edge are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The row nearest the middle is drawn darker while dragging, before it becomes the
            // selection.
            textPaint.setColor(i == Math.round(position / itemHeight) ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(items.get(i), getWidth() / 2f, y + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                indexAtDown = selectedIndex;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the position. It is clamped between the first and
                // last rows, and an empty list gives 0.
                position = Math.max(0, Math.min(position + lastY - event.getY(), (items.size() - 1) * itemHeight));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounding picks the nearest row, so position 170 with itemHeight 120 gives row 1.
                // setDefaultIndex then snaps the position to that row.
                setDefaultIndex(Math.round(position / itemHeight));
                if (selectedIndex != indexAtDown && listener != null) {
                    listener.onItemSelected(selectedIndex, items.get(selectedIndex));
                }
                break;
        }
        // Consuming every event, down included, makes the view receive the rest of the gesture.
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }
}
