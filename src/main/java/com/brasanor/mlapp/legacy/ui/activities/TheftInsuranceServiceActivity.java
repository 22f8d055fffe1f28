/*
 * Lets the user pick a theft insurance option for one basket product and returns the choice as an
 * activity result. launchFrom packs the addon, the product and a with-damage flag into the Intent.
 * onCreate reads them back, builds the "none selected" label, fills the option list, and uses the
 * flag to pick the title and show or hide the damage note. The adapter calls back
 * onServiceItemSelected, which builds the result through ProductAddonHelper, sets RESULT_OK and
 * finishes. Legal info rows open ServicesLegalTextActivity, and navigation and choices are
 * reported to TrackerManager.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.ProductAddon;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;
import com.brasanor.mlapp.legacy.ui.adapters.ProductAddonOptionsAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonHelper;

public class TheftInsuranceServiceActivity extends BaseActivity implements ProductAddonOptionsAdapter.OptionListener {
    /**
     * launchFrom writes these keys and onCreate and withDamageExtra read them, so both sides must
     * use the same strings.
     */
    private static String SERVICE_EXTRA = "service";
    private static String PRODUCT_EXTRA = "product";
    private static String WITH_DAMAGE_EXTRA = "damage";

    @Bind(R.id.recycler_service_options)
    RecyclerView viewOptions;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.text_damage)
    TextView textDamage;
    @Bind(R.id.text_service_title)
    TextView textTitle;
    private ProductAddonOptionsAdapter adapter;

    private ProductAddon service;
    private BasketProduct product;
    /**
     * Label of the option that means no insurance: "Sem " plus the category description. For
     * example, if getDescriptionFrom returned "Roubo e Furto", this would hold "Sem Roubo e
     * Furto".
     */
    private String noneSelected;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_theft_insurance_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackerManager.getInstance().trackScreen(this, "Seguro roubo e furto");
        setupToolbar();
        // The extras are read only when the Intent carries any. Otherwise service, product and
        // noneSelected stay null and no adapter is set, so no option can be chosen.
        if (getIntent().getExtras() != null) {
            service = (ProductAddon) getIntent().getSerializableExtra(SERVICE_EXTRA);
            product = (BasketProduct) getIntent().getSerializableExtra(PRODUCT_EXTRA);
            // service must be non-null here because its category is read directly.
            noneSelected = "Sem " + ProductAddonHelper.getDescriptionFrom(service.getCategory());
            setupOptions();
        }
        // The flag defaults to false, so an Intent without it hides the damage text and shows the
        // without-damage title.
        if (withDamageExtra()) {
            textDamage.setVisibility(View.VISIBLE);
            textTitle.setText(R.string.theft_insurance_service_title);
        } else {
            textDamage.setVisibility(View.GONE);
            textTitle.setText(R.string.theft_without_damage_service_title);
        }

    }

    public boolean withDamageExtra() {
        return getIntent().getBooleanExtra(WITH_DAMAGE_EXTRA, false);
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * The caller gets the chosen option through the result that onServiceItemSelected sets before
     * finishing.
     */
    public static Intent launchFrom(Context context, BasketProduct product, ProductAddon service, boolean withDamage) {
        Intent intent = new Intent(context, TheftInsuranceServiceActivity.class);
        intent.putExtra(SERVICE_EXTRA, service);
        intent.putExtra(PRODUCT_EXTRA, product);
        intent.putExtra(WITH_DAMAGE_EXTRA,withDamage);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            TrackerManager.getInstance().trackEvent(this, "Carrinho", "Roubo e furto", "Voltar");
            finish();
        }
        // Even after finish() the item is passed on to the base handler, and its return value is
        // used.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TrackerManager.getInstance().trackEvent(this, "Carrinho", "Roubo e furto", "Voltar dipositivo");
    }

    private void setupOptions() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewOptions.setLayoutManager(manager);
        adapter = new ProductAddonOptionsAdapter(this, service, this);
        viewOptions.setAdapter(adapter);
    }

    @Override
    public void onServiceItemSelected(ProductAddonItem item) {
        Intent data;
        // A choice counts as declined when its description equals noneSelected, ignoring case; for
        // example, "SEM ROUBO E FURTO" matches "Sem Roubo e Furto". The match decides both the
        // flag given to getResultData and the tracking label.
        if (item.getDescription().equalsIgnoreCase(noneSelected)) {
            trackThiefInsuranceSelected(false);
            data = ProductAddonHelper.getResultData(item, product, false);
        } else {
            data = ProductAddonHelper.getResultData(item, product, true);
            trackThiefInsuranceSelected(true);

        }
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK, data);
        finish();
    }

    private void trackThiefInsuranceSelected(boolean selected) {
        // Only two labels exist: any chosen option other than the none option is tracked as the
        // 12-month cover.
        String label = selected ? "Roubo e Furto 12 meses" : "Sem Roubo e Furto" ;
        TrackerManager.getInstance().trackEvent(this, "Roubo e Furto", "Roubo e furto", label);
    }

    @OnClick({R.id.view_conditions, R.id.view_payment, R.id.view_term})
    void onInfoClick(View v) {
        // This generic event is sent for every info click, before the event for the clicked row.
        TrackerManager.getInstance().trackEvent(this, "Garantia Estendida", "informações legais", "");
        switch (v.getId()) {
            case R.id.view_conditions:
                TrackerManager.getInstance().trackEvent(this, "Carrinho", "Roubo e furto", "Condições do seguro");
                // Each row passes its own number to ServicesLegalTextActivity.launchFrom; this
                // screen uses 2, 5 and 8, while the warranty screen uses other numbers for the
                // same rows.
                startActivity(ServicesLegalTextActivity.launchFrom(this, 2));
                break;
            case R.id.view_payment:
                TrackerManager.getInstance().trackEvent(this, "Carrinho", "Roubo e furto", "Forma de pagamento");
                startActivity(ServicesLegalTextActivity.launchFrom(this, 5));
                break;
            case R.id.view_term:
                TrackerManager.getInstance().trackEvent(this, "Carrinho", "Roubo e furto", "Informações legais");
                startActivity(ServicesLegalTextActivity.launchFrom(this, 8));
                break;
        }
    }
}
