/*
 * Shows the status history of one order delivery as a vertical list. A caller builds the launch
 * Intent with launchWithDelivery, which stores the delivery under the "order" extra. onCreate sets
 * up the toolbar, then reads that extra back and hands its history to a DeliveryStatusAdapter with
 * a status item decoration. The toolbar's home button closes the screen.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.OrderDelivery;
import com.brasanor.mlapp.legacy.ui.adapters.DeliveryStatusAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.StatusDecoration;

public class StatusListActivity extends BaseActivity {
    @Bind(R.id.recycler_status)
    RecyclerView recyclerStatus;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private DeliveryStatusAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_status_list;
    }

    /**
     * The delivery travels as a Serializable extra under "order", the same key getOrderDelivery
     * reads, so the two keys must stay equal.
     */
    public static Intent launchWithDelivery(Context context, OrderDelivery orderDelivery) {
        Intent intent = new Intent(context, StatusListActivity.class);
        intent.putExtra("order", orderDelivery);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        loadStatus();
    }

    private void loadStatus() {
        OrderDelivery orderDelivery = getOrderDelivery();
        // Precondition: the screen must be opened with the Intent from launchWithDelivery. Without
        // the "order" extra, getOrderDelivery returns null, and getHistory is then called on that
        // null.
        adapter = new DeliveryStatusAdapter(this, orderDelivery.getHistory());
        LinearLayoutManager managerLayout = new LinearLayoutManager(this);
        StatusDecoration decoration = new StatusDecoration(this);

        recyclerStatus.setLayoutManager(managerLayout);
        recyclerStatus.setAdapter(adapter);
        recyclerStatus.addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
    }

    private OrderDelivery getOrderDelivery() {
        return getIntent().hasExtra("order")
                ? (OrderDelivery) getIntent().getSerializableExtra("order") : null;
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.status_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow finishes the activity, yet true is returned for every item, so any
        // other menu item is also reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
