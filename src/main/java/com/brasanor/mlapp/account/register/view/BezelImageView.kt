/*
 * Draws an image view's content through an optional mask drawable and under an optional border
 * drawable, and can turn the content gray while the view is pressed. setFrame records the view's
 * size as bounds for both drawables and as the layer rectangle. onDraw renders everything into an
 * offscreen bitmap of that size and copies it to the real canvas. The mask and border are hooked
 * to this view through their callbacks, verifyDrawable and invalidateDrawable, so their state
 * changes and invalidations redraw the view. Until the first setFrame, bounds is null and onDraw
 * draws nothing.
 */
package com.brasanor.mlapp.account.register.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

import mz.register.R

class BezelImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
  AppCompatImageView(context, attrs, defStyle) {
  private val maskDrawable: Drawable?
  private var borderDrawable: Drawable?
  private var desaturateOnPress: Boolean = false
  /**
   * Current size of offscreenBitmap. Starting at 0 makes the first real-sized onDraw replace the
   * 1x1 placeholder.
   */
  private var bitmapWidth: Int = 0
  private var bitmapHeight: Int = 0
  private val pressPaint: Paint
  private val maskPaint: Paint
  private var bounds: Rect? = null
  private var layerBounds: RectF? = null
  private var offscreenBitmap: Bitmap
  private var desaturateFilter: ColorMatrixColorFilter? = null
  /**
   * When false, onDraw rebuilds the bitmap contents. setFrame sets it to false whenever the frame
   * changes.
   */
  private var bitmapStale: Boolean = false

  init {
    this.desaturateOnPress = false
    this.pressPaint = Paint()
    this.maskPaint = Paint()
    // The attributes are read with defStyle as the default style attribute, and the typed array is
    // recycled after the last read.
    val a = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyle, 0)
    this.maskDrawable = a.getDrawable(R.styleable.BezelImageView_maskDrawable)
    if (maskDrawable != null) {
      // With the callback set, the mask can request redraws, and invalidateDrawable turns those
      // into invalidate.
      maskDrawable.callback = this
    }
    this.borderDrawable = a.getDrawable(R.styleable.BezelImageView_borderDrawable)
    if (borderDrawable != null) {
      borderDrawable!!.callback = this
    }
    this.desaturateOnPress = a.getBoolean(R.styleable.BezelImageView_desaturateOnPress, desaturateOnPress)
    a.recycle()
    this.pressPaint.color = Color.BLACK
    // SRC_IN keeps source pixels only where the destination already has alpha, so a layer
    // composited with this paint is clipped to what was drawn beneath it.
    this.maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    if (desaturateOnPress) {
      val matrix = ColorMatrix()
      // Saturation 0 maps every color to gray. The filter is built only when desaturateOnPress is
      // set, so otherwise it stays null.
      matrix.setSaturation(0f)
      this.desaturateFilter = ColorMatrixColorFilter(matrix)
    }

    // A 1x1 placeholder so the field is initialized. onDraw replaces it once the real size is
    // known.
    this.offscreenBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    if (borderDrawable != null && borderDrawable!!.isStateful) {
      // Passing the view's state on lets stateful border or mask drawables follow pressed or
      // focused state.
      borderDrawable!!.state = drawableState
    }
    if (maskDrawable != null && maskDrawable.isStateful) {
      maskDrawable.state = drawableState
    }
    // With duplicated parent state, the view is redrawn on the next animation frame so that the
    // new state shows.
    if (isDuplicateParentStateEnabled) {
      ViewCompat.postInvalidateOnAnimation(this)
    }
  }

  override fun onDraw(canvas: Canvas) {
    val bounds = this.bounds ?: return
    val width = bounds.width()
    val height = bounds.height()
    if (width == 0 || height == 0) {
      return
    }
    // Example: a 100x50 view drawn for the first time finds bitmapWidth 0, so a 100x50 bitmap
    // replaces the placeholder. Later redraws at the same size only erase the old bitmap to
    // transparent.
    if (!this.bitmapStale || width != this.bitmapWidth || height != this.bitmapHeight) {
      if (width != bitmapWidth || height != bitmapHeight) {
        this.offscreenBitmap.recycle()
        this.offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        this.bitmapWidth = width
        this.bitmapHeight = height
      } else {
        val c = Color.TRANSPARENT
        this.offscreenBitmap.eraseColor(c)
      }

      val offscreenCanvas = Canvas(this.offscreenBitmap)
      if (maskDrawable != null) {
        // The save count is taken before saveLayer, so restoreToCount both composites the layer
        // and restores the canvas.
        val state = offscreenCanvas.save()
        val maskDrawable = this.maskDrawable
        maskDrawable.draw(offscreenCanvas)
        // The filter on the layer paint applies to the whole layer when it is composited, which
        // grays the image while pressed.
        maskPaint.colorFilter = if (desaturateOnPress && isPressed) desaturateFilter else null
        offscreenCanvas.saveLayer(layerBounds, maskPaint, Canvas.ALL_SAVE_FLAG)
        // The image is drawn into the layer. On restore the layer is blended with SRC_IN, so only
        // pixels over the mask's opaque area remain.
        super.onDraw(offscreenCanvas)
        offscreenCanvas.restoreToCount(state)
      } else {
        if (desaturateOnPress && isPressed) {
          val state = offscreenCanvas.save()
          val server = 0f
          val originalNetwork = 0f
          val baseInjection = bitmapWidth.toFloat()
          val args = bitmapHeight.toFloat()
          val paint = pressPaint
          // With no mask, a black rectangle covering the whole bitmap serves as the SRC_IN
          // destination. The layer therefore keeps the full image, and only the desaturating
          // filter takes effect.
          offscreenCanvas.drawRect(server, originalNetwork, baseInjection, args, paint)
          maskPaint.colorFilter = desaturateFilter
          offscreenCanvas.saveLayer(layerBounds, maskPaint, Canvas.ALL_SAVE_FLAG)
          super.onDraw(offscreenCanvas)
          offscreenCanvas.restoreToCount(state)
        } else {
          super.onDraw(offscreenCanvas)
        }
      }
      val borderDrawable = this.borderDrawable
      if (borderDrawable != null) {
        // The border is drawn last so it sits on top of the masked image.
        borderDrawable.draw(offscreenCanvas)
      }
    }
    // bounds always starts at 0,0, so the bitmap is drawn at the view's own top-left corner.
    canvas.drawBitmap(this.offscreenBitmap, bounds.left.toFloat(), bounds.top.toFloat(), null)
  }

  fun setBorderDrawable(borderDrawable: Drawable?) {
    this.borderDrawable = borderDrawable
    if (borderDrawable != null) {
      borderDrawable.callback = this
      // Bounds are copied only if setFrame has already run; otherwise setFrame applies them later.
      this.bounds?.let { borderDrawable.bounds = it }
      invalidateDrawable(borderDrawable)
    }
  }

  override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
    val changed = super.setFrame(l, t, r, b)
    // Bounds are relative to the view: a frame of l=10, t=20, r=110, b=70 gives Rect(0, 0, 100,
    // 50).
    this.bounds = Rect(0, 0, r - l, b - t)
    this.layerBounds = RectF(bounds)
    if (borderDrawable != null) {
      borderDrawable!!.bounds = bounds!!
    }
    if (maskDrawable != null) {
      maskDrawable.bounds = bounds!!
    }
    if (changed) {
      this.bitmapStale = false
    }
    return changed
  }

  override fun invalidateDrawable(drawable: Drawable) {
    // Drawables are compared by equality, so a null field never matches. The mask and border
    // redraw the whole view, and other drawables get the default handling.
    when (drawable) {
      borderDrawable,
      maskDrawable -> this.invalidate()
      else -> super.invalidateDrawable(drawable)
    }
  }

  override fun verifyDrawable(who: Drawable): Boolean {
    // Returning true for the mask and border marks them as this view's drawables, so scheduled
    // updates from them are accepted.
    return when (who) {
      borderDrawable,
      maskDrawable -> true
      else -> super.verifyDrawable(who)
    }
  }
}
