/*
 * Adds nothing to ProductAddonDecoration; it reuses the divider drawn under every row but the
 * last.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import android.content.Context;

/**
 * The divider line between the rows of the delivery status steps list.
 */
public class StatusDecoration extends ProductAddonDecoration {

    public StatusDecoration(Context context) {
        super(context);
    }
}
