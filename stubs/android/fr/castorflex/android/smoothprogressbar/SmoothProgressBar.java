/*
 * Stand-in for the SmoothProgressBar library (fr.castorflex.android:smoothprogressbar, not served
 * here): a plain indeterminate horizontal ProgressBar, which is all the app's screens use of it.
 */
package fr.castorflex.android.smoothprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        // Plain platform bar, without the library's animated drawable or attributes.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
