/*
 * Shows a single rule in full. A caller builds the start Intent with launchFrom, which stores the
 * view model as a Serializable extra under the key rule; onCreate reads it back, titles the
 * toolbar with the list title and fills four text views. Without that extra the rule stays null,
 * so the toolbar gets no title and the text views keep whatever the layout gives them.
 */
package com.brasanor.mlapp.features.rules.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.rules.presentation.RuleViewModel;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;

public class RuleDetailActivity extends BaseActivity{

    private RuleViewModel rule;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.rule_first_title) TextView firstTextView;
    @Bind(R.id.rule_second_title) TextView secondTextView;
    @Bind(R.id.rule_third_title) TextView thirdTextView;
    @Bind(R.id.rule_text) TextView textView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rule_detail;
    }

    public static Intent launchFrom(Context context, RuleViewModel rule) {
        Intent intent = new Intent(context, RuleDetailActivity.class);
        intent.putExtra("rule", rule);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupToolbar and loadDetail touch them, and rule must be read
        // before both since each checks it.
        ButterKnife.bind(this);

        if(getIntent().hasExtra("rule")) {
            rule = (RuleViewModel) getIntent().getSerializableExtra("rule");
        }

        setupToolbar();
        loadDetail();

    }

    private void loadDetail() {
        if(rule != null) {
            firstTextView.setText(rule.listTitle());
            secondTextView.setText(rule.listSubtitle());
            thirdTextView.setText(rule.textTitle());
            textView.setText(rule.text());
        }
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        if (rule != null) {
            getSupportActionBar().setTitle(rule.listTitle());
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home and closes the screen; every item,
        // handled or not, is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
