/*
 * Custom view that paints a vertical connector line through its horizontal centre and a dot near
 * its top. Both use one anti-aliased paint that the constructor sets up.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brasanor.mlapp.R;

/**
 * The mark at the side of a delivery's tracking card: a dot on a vertical line that joins the card
 * to the next one. The adapter tags it with the delivery it stands for.
 */
public class StatusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StatusView(Context context) {
        // The shorter constructors chain to the three-argument one, so the paint is set up on
        // every creation path.
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.page_indicator_selected));
        // The stroke is 2dp in pixels, for example 3 pixels at density 1.5. It sets the thickness
        // of the line, while the circle uses the paint's default fill style.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        // The radius is a quarter of the smaller side, so the dot spans half of it. A 40x100 view
        // gets radius 10, centre x 20.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawLine(cx, 0, cx, getHeight(), paint);
        // The dot is drawn after the line so it covers it. A centre at twice the radius (y 20 in
        // the example) leaves one radius of space above the dot.
        canvas.drawCircle(cx, radius * 2, radius, paint);
    }
}
