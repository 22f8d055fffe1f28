/*
 * Contract for a view that can show loading content and hide it.
 */
package com.brasanor.mlapp.features.shared;

public interface LoadingContentView {

    void showLoadingContent();
    void hideLoading();
}
