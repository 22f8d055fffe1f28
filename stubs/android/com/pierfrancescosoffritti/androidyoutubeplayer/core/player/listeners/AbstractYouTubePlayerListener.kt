// Stand-in for the android-youtube-player library's listener base class (not served here).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

abstract class AbstractYouTubePlayerListener {
    /** The player can take commands now. */
    open fun onReady(youTubePlayer: YouTubePlayer) {}
}
