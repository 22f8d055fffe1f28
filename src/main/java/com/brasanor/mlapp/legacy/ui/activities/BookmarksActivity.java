/*
 * Screen that only hosts the wishlist fragment inside the shared fragment container layout, added
 * on every creation.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.fragments.WishlistFragment;

public class BookmarksActivity extends BaseActivity {

    public static Intent launchFrom(Context from) {
        return new Intent(from, BookmarksActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragments_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWishlist();
    }

    /**
     * replace keeps just one wishlist fragment in the container, even when the activity is
     * recreated and its fragments restored.
     */
    private void showWishlist() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new WishlistFragment())
                .commit();
    }
}
