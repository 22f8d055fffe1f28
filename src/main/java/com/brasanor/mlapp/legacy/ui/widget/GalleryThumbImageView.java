/*
 * onMeasure runs the parent measure and then replaces its result with a square of getTargetWidth,
 * so the specs from the parent never change the size.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.brasanor.mlapp.R;

/**
 * A square thumbnail of the gallery strip, sized so that three fit across the screen between the
 * strip's spacings and borders.
 */
public class GalleryThumbImageView extends AppCompatImageView {

    public GalleryThumbImageView(Context context) {
        super(context);
    }

    public GalleryThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getTargetWidth() {
        int screen = getResources().getDisplayMetrics().widthPixels;
        int spacing = getResources().getDimensionPixelSize(R.dimen.carrousel_spacing);
        int border = getResources().getDimensionPixelSize(R.dimen.carrousel_border);
        // Four spacings and two borders come off the screen width, and the rest is split in three,
        // rounded down. For a 1080 px screen with 16 px spacing and an 8 px border, (1080 - 64 -
        // 16) / 3 = 333 px.
        return (screen - spacing * 4 - border * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getTargetWidth();
        setMeasuredDimension(size, size);
    }
}
