package com.brasanor.mlapp.animation

import android.os.Parcelable

/**
 * Parcelable so a source can travel in bundles or intents. play may return null.
 */
interface MlAnimationSource : Parcelable {

  /** The animation: an asset's name, or for a network source its address. */
  val json: String?

  fun play(view: MlAnimationView): Any?
}
