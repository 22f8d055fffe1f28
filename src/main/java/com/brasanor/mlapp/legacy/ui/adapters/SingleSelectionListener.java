/*
 * Callback that reports the position of the one item chosen.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

public interface SingleSelectionListener {
    void onSelected(int position);
}
