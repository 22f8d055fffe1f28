package com.brasanor.analytics.trackable

/**
 * Supplies the name of the social network the user signed in with (null when none).
 */
interface TrackableSocialInfo {

    fun originName(): String?
}
