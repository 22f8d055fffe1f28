/*
 * Final welcome screen shown without a title bar. It greets the current customer by name, then
 * logs an analytics event and closes when continue is tapped.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.legacy.storage.UserManager;

public class WellcomeSuccessActivity extends Activity {

    public static final int REQUEST_CODE = 987;
    @Bind(R.id.text_wellcome) AppCompatTextView textView;


    public static Intent launchFrom(Context context) {
        return new Intent(context, WellcomeSuccessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome_success);
        ButterKnife.bind(this);
        // Assumes a current user with a customer; if either is null, this line throws.
        ApplicationUser user = UserManager.instance().getCurrentUser();
        String name = user.getCustomer().getName();
        String msg = getResources().getString(R.string.wellcome_success_text);
        // The template is first formatted with an empty string, so the text is complete even when
        // the name is null. A non-null name then reformats the same template with that name.
        String text  = String.format(msg,"");
        if (name != null)
            text = String.format(msg,name);

        textView.setText(text);
    }

    @OnClick(R.id.button_continue) void onContinueClicked(View v) {
        TrackerManager.getInstance().trackEvent(this, "Promo 1o acesso", "frete grátis", "começar suas compras" );
        finish();
    }
}
