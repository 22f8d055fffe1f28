/*
 * Plays one YouTube video full screen, using the video id or URL passed in an intent extra.
 * createIntent builds that intent. onCreate makes the back button finish the activity and
 * registers the player view as a lifecycle observer. The video loads only once the player reports
 * it is ready. Each onResume also logs app activation with the Facebook SDK.
 */
package com.brasanor.mlapp.productdetail.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.facebook.appevents.AppEventsLogger
import com.brasanor.mlapp.productdetail.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import mz.base.BaseActivity
import mz.views.bindPlainView
import mz.view.bindView

class VideoPlayerActivity : BaseActivity(R.layout.activity_video_player) {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, videoUrl: String): Intent {
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(THE_VIDEO_URL_EXTRA, videoUrl)
            }
        }
        private const val THE_VIDEO_URL_EXTRA = "extra.video.url.id"
    }

    /**
     * Read lazily on first use, inside onReady, and falls back to an empty string when the extra
     * is missing.
     */
    private val videoUrl by lazy { intent?.getStringExtra(THE_VIDEO_URL_EXTRA) ?: "" }

    private val youtubePlayerView: YouTubePlayerView by bindView(R.id.youtube_player_view)

    private val backButton: View by bindPlainView(R.id.btn_back)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backButton.setOnClickListener { finish() }
        // Registering the view as an observer lets it follow the activity's lifecycle.
        youtubePlayerView.let { lifecycle.addObserver(it) }
        youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Starts playback from 0 seconds.
                youTubePlayer.loadVideo(videoUrl, 0F)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        AppEventsLogger.activateApp(this.application)
    }
}
