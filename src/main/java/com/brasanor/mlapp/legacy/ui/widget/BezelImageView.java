/*
 * onDraw composes every frame in an ARGB offscreen bitmap, which is kept while the view size stays
 * the same and is cleared between frames. setFrame gives both drawables their bounds, so nothing
 * is drawn before the first layout. A border set later through setBorderDrawable takes the current
 * bounds at once. When the desaturateOnPress attribute is set, pressing the view also draws the
 * image in grey.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.brasanor.mlapp.R;

/**
 * An image clipped by an optional mask drawable (a circle for the colour and bundle swatches and the
 * account picture) with an optional border drawable drawn over it. The image is composed in an
 * offscreen bitmap the size of the view, then drawn to the real canvas.
 */
public class BezelImageView extends AppCompatImageView {

    private Drawable maskDrawable;
    private Drawable borderDrawable;
    private boolean desaturateOnPress;
    private final Paint pressPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private ColorMatrixColorFilter desaturateFilter;
    /**
     * View-relative frame set by setFrame; it is null until the first layout, which onDraw treats
     * as nothing to draw.
     */
    private Rect bounds;
    private RectF layerBounds;
    /**
     * Reused across frames; bitmapWidth and bitmapHeight record the size it was made with.
     */
    private Bitmap offscreenBitmap;
    private int bitmapWidth;
    private int bitmapHeight;

    public BezelImageView(Context context) {
        this(context, null);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyle, 0);
        maskDrawable = a.getDrawable(R.styleable.BezelImageView_maskDrawable);
        if (maskDrawable != null) {
            // The view becomes the drawable's callback, so the drawable's own invalidations reach
            // invalidateDrawable below.
            maskDrawable.setCallback(this);
        }
        borderDrawable = a.getDrawable(R.styleable.BezelImageView_borderDrawable);
        if (borderDrawable != null) {
            borderDrawable.setCallback(this);
        }
        desaturateOnPress = a.getBoolean(R.styleable.BezelImageView_desaturateOnPress, false);
        a.recycle();

        // Opaque black, drawn over the whole view as the mask when desaturation runs without a
        // mask drawable.
        pressPaint.setColor(Color.BLACK);
        // SRC_IN keeps the image only where the mask below the layer is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (desaturateOnPress) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            desaturateFilter = new ColorMatrixColorFilter(matrix);
        }
    }

    public void setBorderDrawable(Drawable drawable) {
        if (borderDrawable != null) {
            borderDrawable.setCallback(null);
        }
        borderDrawable = drawable;
        if (borderDrawable != null) {
            borderDrawable.setCallback(this);
            // Before the first layout there are no bounds yet; setFrame sets them later.
            if (bounds != null) {
                borderDrawable.setBounds(bounds);
            }
        }
        invalidate();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        bounds = new Rect(0, 0, r - l, b - t);
        layerBounds = new RectF(bounds);
        if (borderDrawable != null) {
            borderDrawable.setBounds(bounds);
        }
        if (maskDrawable != null) {
            maskDrawable.setBounds(bounds);
        }
        return changed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds == null || bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        int width = bounds.width();
        int height = bounds.height();
        if (offscreenBitmap == null || width != bitmapWidth || height != bitmapHeight) {
            if (offscreenBitmap != null) {
                // After a resize, the old bitmap is freed before a new one of the new size is
                // made.
                offscreenBitmap.recycle();
            }
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapWidth = width;
            bitmapHeight = height;
        } else {
            // At the same size, the old frame is wiped to transparent so it cannot show through.
            offscreenBitmap.eraseColor(Color.TRANSPARENT);
        }

        Canvas offscreen = new Canvas(offscreenBitmap);
        boolean desaturate = desaturateOnPress && isPressed();
        if (maskDrawable != null || desaturate) {
            int state = offscreen.save();
            if (maskDrawable != null) {
                // The mask goes down first, and the layer opened next is merged onto it with
                // SRC_IN when it is restored.
                maskDrawable.draw(offscreen);
            } else {
                offscreen.drawRect(0, 0, width, height, pressPaint);
            }
            maskPaint.setColorFilter(desaturate ? desaturateFilter : null);
            // Any colour filter on maskPaint applies as the layer is merged; here that is the grey
            // filter while pressed.
            offscreen.saveLayer(layerBounds, maskPaint);
            super.onDraw(offscreen);
            // Restoring to the first save also closes the layer, and that is when the image is
            // merged with the mask.
            offscreen.restoreToCount(state);
        } else {
            super.onDraw(offscreen);
        }
        if (borderDrawable != null) {
            // Drawn after the merge, so the border sits on top and is not clipped by the mask.
            borderDrawable.draw(offscreen);
        }
        canvas.drawBitmap(offscreenBitmap, bounds.left, bounds.top, null);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderDrawable != null && borderDrawable.isStateful()) {
            borderDrawable.setState(getDrawableState());
        }
        if (maskDrawable != null && maskDrawable.isStateful()) {
            maskDrawable.setState(getDrawableState());
        }
        if (isDuplicateParentStateEnabled()) {
            // With duplicate parent state, the pressed state comes from the parent, and a redraw
            // is posted for the next animation frame.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // These two drawables are drawn in onDraw rather than as the image's drawable, so their
        // changes redraw the whole view.
        if (who == borderDrawable || who == maskDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(who);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == borderDrawable || who == maskDrawable || super.verifyDrawable(who);
    }
}
