// Stand-in for the android-youtube-player library's YouTubePlayer (not served here): the player a
// YouTubePlayerView hands to its listeners once it is ready.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

interface YouTubePlayer {
    /** Loads the video with this id and starts playing it at [startSeconds]. */
    fun loadVideo(videoId: String, startSeconds: Float)
}
