/*
 * Hosts the credit-card list screen. It records a screen view, turns the toolbar into an action
 * bar with an up arrow tinted white, and puts a MyCreditcardsFragment in the fragment container.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.MyCreditcardsFragment;
import com.brasanor.mlapp.legacy.util.Utils;

public class MyCreditcardsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_creditcards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before mToolbar is read below, because the field is null until then.
        ButterKnife.bind(this);

        TrackerManager.getInstance().trackScreen(MyCreditcardsActivity.this, "Seu Espaço - Cartões de Crédito");

        setSupportActionBar(mToolbar);
        // The title is blanked here and set to the string resource only after the fragment
        // transaction is queued.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If the toolbar has no navigation icon, the white recolouring is skipped.
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            Drawable icon = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            mToolbar.setNavigationIcon(icon);
        }

        // getCurrentUser() is dereferenced, so this screen needs a stored current user.
        UserManager.instance().getCurrentUser().getCustomer();

        // replace removes any fragment already in the container, such as one restored after
        // recreation, so only one list fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MyCreditcardsFragment.newInstance()).commit();
        getSupportActionBar().setTitle(R.string.payment_types_frag_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        // Home (the up arrow) closes the activity, and the item is still passed on to the
        // superclass.
        if (menuId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
