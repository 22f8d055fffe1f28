/*
 * The dot count comes from the attached pager's adapter, and is zero when none is attached. The
 * indicator does not listen to the pager: the owner must call setCurrentItem on each page change
 * and setHasVideo with the video page's index. The size is measured from the count at layout time.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.brasanor.mlapp.R;

/**
 * A row of dots under the product pictures, one per page of the pager, the current one filled in.
 * The page that holds the video is drawn as a small play triangle instead of a dot.
 */
public class MLPageIndicator extends View {

    /**
     * No page index is negative, so this value lets every page be drawn as a dot.
     */
    private static final int NO_VIDEO = -1;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private int currentItem;
    private int videoPosition = NO_VIDEO;

    public MLPageIndicator(Context context) {
        this(context, null);
    }

    public MLPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MLPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 3 dp and the gap 6 dp; at density 2 that is 6 px and 12 px.
        radius = 3 * density;
        gap = 6 * density;
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.page_indicator_selected));
        normalPaint.setColor(ContextCompat.getColor(context, R.color.page_indicator_normal));
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        this.currentItem = pager.getCurrentItem();
        // Attaching a pager can change the count and with it the measured width, so layout runs
        // again.
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int position) {
        this.currentItem = position;
        invalidate();
    }

    public void setHasVideo(int position) {
        this.videoPosition = position;
        invalidate();
    }

    private int getCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Four pages at density 2 measure 4 × 12 + 3 × 12 = 84 px plus padding; the height is 12
        // px plus padding.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // A single page draws nothing, though onMeasure still reserves the space.
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * gap;
        // The row is centred: x starts half the leftover width in, plus one radius to reach the
        // first centre.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            Paint paint = i == currentItem ? selectedPaint : normalPaint;
            if (i == videoPosition) {
                Path play = new Path();
                // The triangle fills the dot's box: its left edge runs from the top corner to the
                // bottom one, and its point sits on the right at the centre.
                play.moveTo(x - radius, y - radius);
                play.lineTo(x + radius, y);
                play.lineTo(x - radius, y + radius);
                play.close();
                canvas.drawPath(play, paint);
            } else {
                canvas.drawCircle(x, y, radius, paint);
            }
            x += radius * 2 + gap;
        }
    }
}
