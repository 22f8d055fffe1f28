// Stand-in for the android-youtube-player library's YouTubePlayerView (not served here): a WebView
// that plays the video through YouTube's embed page; the listeners get the player when the view is
// attached, and the page is paused/released with the host's lifecycle.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleObserver {

    private val webView = WebView(context)
    private val listeners = mutableListOf<AbstractYouTubePlayerListener>()
    private var ready = false

    private val player = object : YouTubePlayer {
        override fun loadVideo(videoId: String, startSeconds: Float) {
            // Each call loads a whole new embed page, whereas the library switches videos inside
            // the player page it already has.
            webView.loadUrl("https://www.youtube.com/embed/$videoId?autoplay=1&start=${startSeconds.toInt()}")
        }
    }

    init {
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun addYouTubePlayerListener(listener: AbstractYouTubePlayerListener): Boolean {
        listeners.add(listener)
        if (ready) listener.onReady(player)
        return true
    }

    /**
     * Listeners get the player as soon as the view is attached, before any page has loaded,
     * whereas the library waits until its embedded player page reports that it is ready.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!ready) {
            ready = true
            listeners.toList().forEach { it.onReady(player) }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = webView.onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = webView.onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() = webView.destroy()
}
