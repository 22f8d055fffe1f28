/*
 * Shows one of several legal texts chosen by an int code passed through launchFrom. onCreate sets
 * up a toolbar with a white navigation icon, then switches on the code to set the body text, the
 * title, a tracked screen name and the label kept for later. When the up button is pressed, an
 * analytics event is sent with that label and an action that getAction derives from the same code,
 * and then the screen finishes.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.util.Utils;

public class ServicesLegalTextActivity extends BaseActivity {
    /**
     * onCreate groups the nine codes by kind of text (0–2 conditions, 3–5 payment, 6–8 terms),
     * while getAction groups them by service (0,3,6; 1,4,7; all others).
     */
    public static final int WARRANTY_CONDITION = 0;
    public static final int EXCHANGE_CONDITION = 1;
    public static final int THEFT_INSURANCE_CONDITION = 2;
    public static final int WARRANTY_PAYMENT = 3;
    public static final int EXCHANGE_PAYMENT = 4;
    public static final int THEFT_INSURANCE_PAYMENT = 5;
    public static final int WARRANTY_TERM = 6;
    public static final int EXCHANGE_TERM = 7;
    public static final int THEFT_INSURANCE_TERM = 8;
    /**
     * Set in onCreate and sent with the up-button event; it stays null for a code outside 0–8.
     */
    private String label;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.warranty_text) TextView textView;

    public static Intent launchFrom(Context context, int content) {
        Intent intent = new Intent(context, ServicesLegalTextActivity.class);
        intent.putExtra("content", content);
        return intent;
    }

    /**
     * A missing extra yields 0, so the screen falls back to WARRANTY_CONDITION.
     */
    private int getContent() {
        int content = 0;
        if (getIntent().hasExtra("content")) {
            content = getIntent().getIntExtra("content", 0);
        }
        return content;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_warranty_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound here because the toolbar and text view are used right below.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_extended_warranty));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        // The icon is recolored only when the toolbar already has one; getNavigationIcon returns
        // null when none is set.
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            Drawable icon = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            mToolbar.setNavigationIcon(icon);
        }

        // A code with no case leaves the text empty and keeps the generic title set above.
        switch (getContent()) {
            case WARRANTY_CONDITION:
            case EXCHANGE_CONDITION:
                TrackerManager.getInstance().trackScreen(this, "Condi\u00e7\u00f5es do Seguro");
                label = "Condi\u00e7\u00f5es do seguro / Voltar";
                textView.setText(R.string.warranty_conditions);
                getSupportActionBar().setTitle(R.string.extended_warranty_conditions);
                break;
            case THEFT_INSURANCE_CONDITION:
                TrackerManager.getInstance().trackScreen(this, "Condi\u00e7\u00f5es do Seguro");
                label = "Condi\u00e7\u00f5es do seguro / Voltar";
                textView.setText(R.string.insurance_conditions);
                getSupportActionBar().setTitle(R.string.extended_warranty_conditions);
                break;
            // All three payment codes share one text and one title.
            case WARRANTY_PAYMENT:
            case EXCHANGE_PAYMENT:
            case THEFT_INSURANCE_PAYMENT:
                TrackerManager.getInstance().trackScreen(this, "Forma de pagamento");
                label = "Forma de pagamento / Voltar";
                textView.setText(R.string.warranty_payment);
                getSupportActionBar().setTitle(R.string.extended_warranty_payment);
                break;
            case WARRANTY_TERM:
            case EXCHANGE_TERM:
                TrackerManager.getInstance().trackScreen(this, "Informa\u00e7\u00f5es legais");
                label = "Informa\u00e7\u00f5es legais / Voltar";
                textView.setText(R.string.warranty_terms);
                getSupportActionBar().setTitle(R.string.extended_warranty_legal_info);
                break;
            case THEFT_INSURANCE_TERM:
                TrackerManager.getInstance().trackScreen(this, "Informa\u00e7\u00f5es legais");
                label = "Informa\u00e7\u00f5es legais / Voltar";
                textView.setText(R.string.insurance_terms);
                getSupportActionBar().setTitle(R.string.extended_warranty_legal_info);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // For example, code 4 sends action "Troca certa" with label "Forma de pagamento /
            // Voltar".
            TrackerManager.getInstance().trackEvent(this, "Carrinho", getAction(), label);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Recomputed from the intent on each call, so it always matches the code used in onCreate.
     */
    private String getAction() {
        String action;
        switch (getContent()) {
            case WARRANTY_CONDITION:
            case WARRANTY_PAYMENT:
            case WARRANTY_TERM:
                action = "Garantia estendida";
                break;
            case EXCHANGE_CONDITION:
            case EXCHANGE_PAYMENT:
            case EXCHANGE_TERM:
                action = "Troca certa";
                break;
            // The default covers codes 2, 5 and 8 as well as any unknown code; for example, 9 also
            // yields "Roubo e furto".
            default:
                action = "Roubo e furto";
                break;
        }
        return action;
    }
}
