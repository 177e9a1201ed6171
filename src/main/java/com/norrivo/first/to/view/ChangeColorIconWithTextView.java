/*
 * Reads the icon, label, highlight colour and text size from XML once, in the constructor. On
 * every draw it blends a fixed grey toward the highlight by iconAlpha, tints the icon with that
 * colour and draws the centred label in it. setIconAlpha stores the fraction and invalidates the
 * view so onDraw repaints. The icon is the largest square that fits above one line of text inside
 * the padding.
 */
package com.norrivo.first.to.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jz.jiaoyou.R;

/**
 * Bottom tab indicator: an icon above a label (android:icon, android:text, android:textSize), both
 * drawn in a colour that blends from grey (alpha 0) to android:textColor (alpha 1) with
 * setIconAlpha, so the highlight can follow the pager's scrolling.
 */
public class ChangeColorIconWithTextView extends View {

    private static final int NORMAL_COLOR = 0xff888888;
    private static final ArgbEvaluator BLEND = new ArgbEvaluator();

    private final Drawable icon;
    private final String text;
    private final int highlightColor;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float iconAlpha;

    public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When an attribute is missing, the label falls back to "", the colour to 0xffff4081, and
        // the text size to 12sp converted to pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorIconWithTextView);
        icon = a.getDrawable(R.styleable.ChangeColorIconWithTextView_android_icon);
        String label = a.getString(R.styleable.ChangeColorIconWithTextView_android_text);
        text = label == null ? "" : label;
        highlightColor = a.getColor(R.styleable.ChangeColorIconWithTextView_android_textColor, 0xffff4081);
        textPaint.setTextSize(a.getDimension(R.styleable.ChangeColorIconWithTextView_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Recycling releases the TypedArray, so every attribute read above has to happen before
        // this call.
        a.recycle();
    }

    /** 0 shows the tab plain, 1 fully highlighted; values between blend the two colours. */
    public void setIconAlpha(float alpha) {
        iconAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ArgbEvaluator interpolates each ARGB channel between grey and the highlight colour. A
        // fraction of 0 gives pure grey and 1 gives the highlight.
        int color = (Integer) BLEND.evaluate(iconAlpha, NORMAL_COLOR, highlightColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        // The icon side is the smaller of the content width and the content height minus one text
        // line. For example, width 100, height 120 and a 30px text line give a 90px side.
        int side = (int) Math.min(width, height - textHeight);
        if (icon != null && side > 0) {
            int iconLeft = left + (width - side) / 2;
            // This centres the icon horizontally and vertically in the space above the text. With
            // the numbers above, iconLeft is 5 and iconTop is 0.
            int iconTop = top + (int) (height - textHeight - side) / 2;
            icon.setBounds(iconLeft, iconTop, iconLeft + side, iconTop + side);
            // SRC_IN keeps the icon's shape from its alpha but replaces every colour with the
            // blended one.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            icon.draw(canvas);
        }
        textPaint.setColor(color);
        // The baseline sits one descent above the content bottom so descenders end at the bottom
        // edge. The x value is the centre because the paint aligns text to the centre.
        canvas.drawText(text, left + width / 2f, top + height - fm.descent, textPaint);
    }
}
