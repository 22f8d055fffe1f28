/*
 * Basket screen that hosts the basket fragment under a white-tinted up toolbar. onCreate builds a
 * credit card requester from the application's shared ApiGee client, logs the screen view, sets up
 * the toolbar and swaps the basket fragment into the container. The toolbar up arrow and the
 * device back key both close the screen, but each logs its own analytics event, so back presses
 * can be told apart in reports.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.ui.fragments.BasketFragment;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.CreditcardRequester;

public class BasketActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Built in onCreate from the shared ApiGee client, so it is null before that runs.
     */
    CreditcardRequester creditcardRequester;

    public static Intent launchFrom(Context context) {
        return new Intent(context, BasketActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_basket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApiGee apiGee = MLApplication.get().coreComponent().apigee();
        creditcardRequester = new CreditcardRequester(apiGee);

        TrackerManager.getInstance().trackScreen(this, "Carrinho");

        // The toolbar must be installed as action bar first, otherwise the getSupportActionBar
        // calls below return null.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_basket));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        // The icon is only present once home-as-up is enabled above, and may be null, hence the
        // check before tinting it white.
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            iconNavigation = Utils.changeIconColor(this, iconNavigation,
                    android.R.color.white);
            mToolbar.setNavigationIcon(iconNavigation);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace, not add, so a fragment restored after recreation is swapped out rather than
        // stacked under a new one.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, BasketFragment.newInstance())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finishing, the call still falls through to super, so the base class also sees the
        // home item.
        if (item.getItemId() == android.R.id.home) {
            TrackerManager.getInstance()
                    .trackEvent(this, "Carrinho", "Header", "Voltar");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the screen; the event is logged afterwards, under a
        // different label from the toolbar arrow.
        super.onBackPressed();
        TrackerManager.getInstance()
                .trackEvent(this, "Carrinho", "Header", "Voltar dipositivo");
    }

}
