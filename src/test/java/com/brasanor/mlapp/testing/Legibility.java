/*
 * contrast() walks from the view up through its parents to the first ColorDrawable background with
 * non-zero alpha, falling back to white. It then compares the relative luminances from luminance()
 * with the WCAG ratio.
 */
package com.brasanor.mlapp.testing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

/** Whether a shown text can be read: the contrast of its colour with the solid colour drawn behind it. */
public final class Legibility {

    private Legibility() {
    }

    /** The contrast ratio (1 to 21, as WCAG counts it) of the text on the nearest solid background behind it (white when none). */
    public static double contrast(TextView text) {
        int background = Color.WHITE;
        // The walk starts at the text view itself and stops at a parent that is not a View.
        // Drawables other than ColorDrawable are passed over, and any alpha above 0 counts.
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) > 0) {
                background = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        double a = luminance(text.getCurrentTextColor()), b = luminance(background);
        // Black on white gives (1 + 0.05) / (0 + 0.05) = 21, and equal colours give 1.
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        // Linearises each sRGB channel before the luminance weights are applied.
        for (int i = 0; i < 3; i++) c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
