package com.brasanor.mlapp.legacy.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.fragments.BillingAddressFragment;
import com.brasanor.mlapp.legacy.util.Utils;

/**
 * Asks a customer without a billing address for one during checkout; BillingAddressFragment
 * closes this screen once the address is saved.
 */
public class AddBillingAddressActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar mToolbar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_billing_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_billing_address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            mToolbar.setNavigationIcon(Utils.changeIconColor(this, iconNavigation, android.R.color.white));
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, BillingAddressFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
