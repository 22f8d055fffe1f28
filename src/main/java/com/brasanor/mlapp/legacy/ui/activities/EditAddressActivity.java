package com.brasanor.mlapp.legacy.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Address;
import com.brasanor.mlapp.legacy.events.OnAddressSelected;
import com.brasanor.mlapp.legacy.ui.fragments.AddressCheckoutEditFragment;
import com.brasanor.mlapp.legacy.util.Utils;

import de.greenrobot.event.EventBus;

/**
 * Adds a delivery address, or edits the one in the "address" extra, in AddressCheckoutEditFragment;
 * "first" tells that the customer has no other address. Closes with RESULT_OK once it is saved.
 */
public class EditAddressActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar mToolbar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Address address = (Address) getIntent().getSerializableExtra(AddressCheckoutEditFragment.ADDRESS_ARG);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(address == null ? R.string.title_activity_add_address : R.string.title_activity_edit_address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            mToolbar.setNavigationIcon(Utils.changeIconColor(this, iconNavigation, android.R.color.white));
        }

        if (savedInstanceState == null) {
            boolean first = getIntent().getBooleanExtra(AddressCheckoutEditFragment.FIRST_ARG, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, AddressCheckoutEditFragment.newInstance(address, first), AddressCheckoutEditFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(OnAddressSelected event) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
