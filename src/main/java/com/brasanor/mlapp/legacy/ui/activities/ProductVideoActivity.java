/*
 * Takes a video as either a bare YouTube id or a full URL and plays it in a
 * LeakFreeYouTubeFragment placed in video_container. onCreate finds or adds that fragment and
 * starts its initialisation with the app's API key. The player then calls back on success, which
 * loads the id that videoId extracts, or on failure, which hands the video to the browser and
 * closes this screen.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.util.Intents;
import com.brasanor.mlapp.legacy.util.LeakFreeYouTubeFragment;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Plays a product's video full screen in the YouTube player. When the player cannot start (no
 * YouTube service on the device), the video opens outside the app instead.
 */
public class ProductVideoActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String EXTRA_VIDEO = "extra.video";
    private static final String EXTRA_DESCRIPTION = "extra.description";
    /**
     * Prefix for building a watch URL when the extra holds only an id.
     */
    private static final String YOUTUBE_WATCH_URL = "https://www.youtube.com/watch?v=";

    private String video;

    public static Intent launchIntent(Context context, String video, String description) {
        Intent intent = new Intent(context, ProductVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = getIntent().getStringExtra(EXTRA_VIDEO);
        TrackerManager.getInstance().trackScreen(this, "Vídeo do produto", getIntent().getStringExtra(EXTRA_DESCRIPTION));

        // An existing fragment is looked up first, so recreating the activity does not add a
        // second player.
        LeakFreeYouTubeFragment player = (LeakFreeYouTubeFragment) getFragmentManager().findFragmentById(R.id.video_container);
        if (player == null) {
            player = new LeakFreeYouTubeFragment();
            getFragmentManager().beginTransaction().replace(R.id.video_container, player).commit();
        }
        player.initialize(getString(R.string.youtube_api_key), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player resumes its own video, so the video is loaded only on a fresh start.
        if (!wasRestored) {
            player.loadVideo(videoId(video));
        }
    }

    private static String videoId(String video) {
        if (!video.startsWith("http")) {
            return video;
        }
        Uri uri = Uri.parse(video);
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, R.string.video_player_unavailable, Toast.LENGTH_LONG).show();
        String url = video.startsWith("http") ? video : YOUTUBE_WATCH_URL + video;
        Intents.viewOnBrowser(this, url);
        finish();
    }
}
