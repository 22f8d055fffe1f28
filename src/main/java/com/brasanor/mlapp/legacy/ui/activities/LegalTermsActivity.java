/*
 * Shows either the regulation or the terms-of-use text, fetched over the network. launchFrom
 * stores a type string in the intent; onCreate reads it, sets the title and asks TermsRequester
 * for the matching document. The answer arrives as an OnLegalInfoSuccess or OnLegalInfoError event
 * on the default EventBus. Events are delivered only while the activity is registered, between
 * onStart and onStop. Success fills the text view, and an error offers a retry Snackbar, with the
 * progress bar hidden in both cases.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.events.OnLegalInfoError;
import com.brasanor.mlapp.legacy.events.OnLegalInfoSuccess;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.LabsMobileAPI;
import com.brasanor.mlapp.networking.payloads.TermsPayload;
import com.brasanor.mlapp.networking.requesters.TermsRequester;

import de.greenrobot.event.EventBus;

public class LegalTermsActivity extends BaseActivity {

    /**
     * These are the values of the "type" extra, which requestContent and setTypeTitle compare
     * ignoring case.
     */
    private static String REGULATION = "regulation";
    private static String TERMS = "terms-of-use";
    /**
     * Set from the "type" intent extra in onCreate and read by requestContent and setTypeTitle.
     */
    private String legalType;
    @Bind(R.id.legal_text)
    AppCompatTextView textView;
    @Bind(R.id.progress_terms)
    ProgressBar progress;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    TermsRequester requester;

    /**
     * Maps the enum to its string extra, so TERMS becomes "terms-of-use". The case labels are enum
     * constants, while putExtra receives the static strings of the same name.
     */
    public static Intent launchFrom(Context context, LEGAL_TYPE type) {
        Intent intent = new Intent(context, LegalTermsActivity.class);
        switch (type) {
            case REGULATION:
                intent.putExtra("type", REGULATION);
                break;

            case TERMS:
                intent.putExtra("type", TERMS);
                break;
        }
        return intent;
    }

    public enum LEGAL_TYPE {
        REGULATION, TERMS
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_legal_terms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LabsMobileAPI labsMobileAPI = MLApplication.get().coreComponent().labsMobileApi();
        // The requester must exist before requestContent runs at the end of onCreate.
        this.requester = new TermsRequester(labsMobileAPI);

        // Binding has to come before setSupportActionBar, which needs mToolbar already filled in.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        // When the toolbar has a navigation icon, it is recolored white and set back.
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            Drawable icon = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            mToolbar.setNavigationIcon(icon);
        }

        if (getIntent().hasExtra("type")) {
            legalType = getIntent().getStringExtra("type");
        }

        // The progress bar is shown before the fetch and hidden again by either event handler.
        progress.setVisibility(View.VISIBLE);
        setTypeTitle();
        requestContent();
    }

    private void requestContent() {
        if (legalType.equalsIgnoreCase(REGULATION)) {
            requester.fetchRegulation();
        } else if (legalType.equalsIgnoreCase(TERMS)) {
            requester.fetchUseTerm();
        }
    }

    /**
     * Uses the use-term text when it is present, otherwise the regulation text. If both are null,
     * the text is left unchanged but the progress bar still hides.
     */
    public void onEvent(OnLegalInfoSuccess event) {
        TermsPayload response = event.getResponse();
        if (response.getUseTerm() != null) {
            textView.setText(response.getUseTerm());
        } else if (response.getRegulation() != null) {
            textView.setText(response.getRegulation());
        }
        progress.setVisibility(View.GONE);
    }

    public void onEvent(OnLegalInfoError event) {
        progress.setVisibility(View.GONE);
        // The retry action shows the progress bar again and repeats the request for the same
        // legalType.
        Snackbar.make(textView, getResources().getString(R.string.terms_error), Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.terms_error_try), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress.setVisibility(View.VISIBLE);
                requestContent();
            }
        }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because of this pairing with onStop, results posted while the activity is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void setTypeTitle() {
        // Regulation uses regulation_title and terms-of-use uses privacy_title; any other value
        // leaves the empty title set in onCreate.
        if (legalType.equalsIgnoreCase(REGULATION)) {
            getSupportActionBar().setTitle(R.string.regulation_title);
        } else if (legalType.equalsIgnoreCase(TERMS)) {
            getSupportActionBar().setTitle(R.string.privacy_title);
        }
    }
}
