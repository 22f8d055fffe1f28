/*
 * Stores a single yes/no record of whether the user has interacted, in Paper's default book; it
 * reads false until saveHasInteraction has written a value.
 */
package com.brasanor.mlapp.legacy.storage;

import io.paperdb.Paper;

public class StewieTrackManager {

    private static final StewieTrackManager INSTANCE = new StewieTrackManager();
    private static final String HAS_USER_INTERATION = "has_interaction";

    public static synchronized StewieTrackManager instance() {
        return INSTANCE;
    }

    public void saveHasInteraction(boolean hasInteraction) {
        Paper.book().write(HAS_USER_INTERATION, hasInteraction);
    }

    public boolean hasUserInteration() {
        return Paper.book().read(HAS_USER_INTERATION, false);
    }
}
