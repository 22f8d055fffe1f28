package com.brasanor.mlapp.legacy.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;

/**
 * Explains "Retira Loja": buying in the app and picking the product up in a store.
 */
public class AboutPickupStoreActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about_pickup_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.about_pickup_store_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TrackerManager.getInstance().trackScreen(this, "Sobre Retira Loja");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
