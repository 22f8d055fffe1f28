package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.ui.adapters.pager.UserAddressPagerAdapter;
import com.brasanor.mlapp.legacy.util.Utils;

/**
 * "Seu Espaço" addresses: the delivery addresses and the billing address, one tab each.
 */
public class MyAddressesActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.tabs) TabLayout tabLayout;
    @Bind(R.id.pager) ViewPager viewPager;

    public static Intent launchFrom(Context context) {
        return new Intent(context, MyAddressesActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_addresses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackerManager.getInstance().trackScreen(this, "Seu Espaço - Endereços");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.address_frag_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            mToolbar.setNavigationIcon(Utils.changeIconColor(this, iconNavigation, android.R.color.white));
        }

        viewPager.setAdapter(new UserAddressPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
