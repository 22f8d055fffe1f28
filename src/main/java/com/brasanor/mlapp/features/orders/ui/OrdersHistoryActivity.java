/*
 * Started through launchFrom, which needs no extras. onCreate builds the toolbar and adds the
 * fragment only once, and the up arrow simply finishes the screen.
 */
package com.brasanor.mlapp.features.orders.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;

/**
 * Hosts OrdersHistoryFragment under a toolbar with an up arrow.
 */
public class OrdersHistoryActivity extends BaseActivity {

    public static Intent launchFrom(Context context) {
        return new Intent(context, OrdersHistoryActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_orders_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_activity_my_orders);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This runs only on a first creation. After a recreation the fragment manager restores the
        // fragment it already holds, and replacing it again would discard that restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new OrdersHistoryFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing returns to the caller, and the call still falls through to super, whose
            // result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
