/*
 * Holds one tracking stage read by Gson, which maps the snake_case JSON keys onto the annotated
 * fields and the description key onto the field of that name; instances sort by level id.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Tracking implements Serializable, Comparable<Tracking> {

    private String description;

    @SerializedName("level_id")
    int levelId;

    @SerializedName("stage_complete")
    boolean stageComplete;

    @SerializedName("status_date")
    String statusDate;

    public String getDescription() {
        return description;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public boolean isStageComplete() {
        return stageComplete;
    }

    @Override
    public int compareTo(Tracking another) {
        // Orders by levelId descending: with levels 3 and 1, 3 < 1 is false, so this returns -1
        // and sorting puts level 3 first; equal levels return 0.
        return (this.levelId == another.getLevelId() ? 0 :
                (this.levelId < another.getLevelId() ? 1 : -1));
    }
}
