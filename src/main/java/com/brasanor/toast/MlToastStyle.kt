/*
 * Holds every setting for showing a toast and makes it Parcelable so it can be passed between
 * components. writeToParcel and ToastStyleCreator must write and read the same fields in the same
 * order. equals, hashCode and toString cover all fifteen properties, including the creation
 * timestamp.
 */
package com.brasanor.toast

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.IdRes
import mz.dimens.Dimens
import mz.layouts.ToastLayouts

/**
 * Defaults are evaluated for each instance. timestamp records construction time and is the only
 * read-only property, so two styles that are otherwise identical but were created in different
 * milliseconds are not equal.
 */
class MlToastStyle(
        var duration: Int = 2000,
        var gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
        var priorityLevel: Int = 2,
        var animationIn: Int = 4,
        var animationOut: Int = 4,
        var type: Int = 1,
        @IdRes
        var viewGroupParent: Int = android.R.id.content,
        val timestamp: Long = System.currentTimeMillis(),
        var xOffset: Int = Dimens.dpToPx(8),
        var yOffset: Int = Dimens.dpToPx(16),
        var width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        var height: Int = Dimens.dpToPx(38),
        var isIndeterminate: Boolean = false,
        var touchToDismiss: Boolean = false,
        var layout: Int = ToastLayouts.toast_layout
) : Parcelable {

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MlToastStyle> = ToastStyleCreator()
  }

  class ToastStyleCreator() : Parcelable.Creator<MlToastStyle> {

    override fun createFromParcel(source: Parcel): MlToastStyle {
      // Arguments are positional and follow constructor order: seven ints, the long timestamp,
      // four ints, the two flags decoded from ints, then layout. Any change to writeToParcel has
      // to be mirrored here.
      return MlToastStyle(
              source.readInt(),
              source.readInt(),
              source.readInt(),
              source.readInt(),
              source.readInt(),
              source.readInt(),
              source.readInt(),
              source.readLong(),
              source.readInt(),
              source.readInt(),
              source.readInt(),
              source.readInt(),
              source.readInt() != 0,
              source.readInt() != 0,
              source.readInt())
    }

    /**
     * Returns an array of nulls of the requested size.
     */
    override fun newArray(size: Int) = arrayOfNulls<MlToastStyle>(size)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(duration)
    dest.writeInt(gravity)
    dest.writeInt(priorityLevel)
    dest.writeInt(animationIn)
    dest.writeInt(animationOut)
    dest.writeInt(type)
    dest.writeInt(viewGroupParent)
    dest.writeLong(timestamp)
    dest.writeInt(xOffset)
    dest.writeInt(yOffset)
    dest.writeInt(width)
    dest.writeInt(height)
    // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
    dest.writeInt((if (isIndeterminate) 1 else 0))
    dest.writeInt((if (touchToDismiss) 1 else 0))
    dest.writeInt(layout)
  }

  /**
   * Compares by value across all properties, including timestamp.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MlToastStyle) return false

    if (duration != other.duration) return false
    if (gravity != other.gravity) return false
    if (priorityLevel != other.priorityLevel) return false
    if (animationIn != other.animationIn) return false
    if (animationOut != other.animationOut) return false
    if (type != other.type) return false
    if (viewGroupParent != other.viewGroupParent) return false
    if (timestamp != other.timestamp) return false
    if (xOffset != other.xOffset) return false
    if (yOffset != other.yOffset) return false
    if (width != other.width) return false
    if (height != other.height) return false
    if (isIndeterminate != other.isIndeterminate) return false
    if (touchToDismiss != other.touchToDismiss) return false
    if (layout != other.layout) return false

    return true
  }

  /**
   * Folds each field with a multiplier of 31, in the same order as equals, so equal styles get
   * equal hashes. For example, duration 2000 gives 62000 plus gravity after the second step. Int
   * overflow wraps silently. The timestamp contributes through Long.hashCode, which combines its
   * high and low halves.
   */
  override fun hashCode(): Int {
    var result = duration
    result = 31 * result + gravity
    result = 31 * result + priorityLevel
    result = 31 * result + animationIn
    result = 31 * result + animationOut
    result = 31 * result + type
    result = 31 * result + viewGroupParent
    result = 31 * result + timestamp.hashCode()
    result = 31 * result + xOffset
    result = 31 * result + yOffset
    result = 31 * result + width
    result = 31 * result + height
    result = 31 * result + (if (isIndeterminate) 1 else 0)
    result = 31 * result + (if (touchToDismiss) 1 else 0)
    result = 31 * result + layout
    return result
  }

  /**
   * Lists every property by name, which is useful for logging.
   */
  override fun toString(): String {
    return "MlToastStyle(duration=$duration, gravity=$gravity, priorityLevel=$priorityLevel, " +
            "animationIn=$animationIn, animationOut=$animationOut, type=$type, viewGroupParent=$viewGroupParent, " +
            "timestamp=$timestamp, xOffset=$xOffset, yOffset=$yOffset, width=$width, height=$height, " +
            "isIndeterminate=$isIndeterminate, touchToDismiss=$touchToDismiss, layout=$layout)"
  }

}
