/*
 * YouTubePlayerFragment subclass whose onDestroy override only delegates to the superclass.
 */
package com.brasanor.mlapp.legacy.util;

import com.google.android.youtube.player.YouTubePlayerFragment;

public class LeakFreeYouTubeFragment extends YouTubePlayerFragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
