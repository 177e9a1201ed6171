package com.norrivo.first.to.view;

import android.content.Context;
import android.util.AttributeSet;

import com.library.widgets.CircleImageView;

/**
 * Round avatar: the library's CircleImageView, clipped to the largest centred circle.
 */
public class CircularImage extends CircleImageView {

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
