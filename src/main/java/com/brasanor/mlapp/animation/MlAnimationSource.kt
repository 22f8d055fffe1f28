package com.brasanor.mlapp.animation

import android.os.Parcelable

/**
 * Parcelable so a source can travel in bundles or intents. play may return null.
 */
interface MlAnimationSource : Parcelable {

  fun play(view: MlAnimationView): Any?
}
