package com.brasanor.analytics.trackable

/**
 * Supplies social information as one non-null string.
 */
interface TrackableSocialInfo {

    fun getSocialInfo(): String
}
