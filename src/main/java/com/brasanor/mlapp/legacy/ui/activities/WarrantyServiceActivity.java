/*
 * Lets the user choose an extended warranty option for one basket product and hands the choice
 * back as an activity result. launchFrom stores the addon and the product under the service and
 * product keys. onCreate reads them, builds the "none selected" label and fills the option list,
 * whose adapter calls onServiceItemSelected. That callback tracks the chosen duration, builds the
 * result Intent through ProductAddonHelper, sets RESULT_OK and finishes. Legal info rows open
 * ServicesLegalTextActivity.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.ProductAddon;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;
import com.brasanor.mlapp.legacy.ui.adapters.ProductAddonOptionsAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonHelper;

public class WarrantyServiceActivity extends BaseActivity implements ProductAddonOptionsAdapter.OptionListener {
    /**
     * launchFrom and onCreate must agree on these key strings.
     */
    private static String SERVICE_EXTRA = "service";
    private static String PRODUCT_EXTRA = "product";

    @Bind(R.id.recycler_service_options)
    RecyclerView viewOptions;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private ProductAddonOptionsAdapter adapter;

    private ProductAddon service;
    private BasketProduct product;
    /**
     * Holds "Sem " plus the category description; onServiceItemSelected compares each picked
     * description against it.
     */
    private String noneSelected;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_warranty_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackerManager.getInstance().trackScreen(this, "Garantia Estendida");
        setupToolbar();
        // Without extras, nothing is read and no adapter is attached. Otherwise service must be
        // non-null, because its category is read at once.
        if (getIntent().getExtras() != null) {
            service = (ProductAddon) getIntent().getSerializableExtra(SERVICE_EXTRA);
            product = (BasketProduct) getIntent().getSerializableExtra(PRODUCT_EXTRA);
            noneSelected = "Sem " + ProductAddonHelper.getDescriptionFrom(service.getCategory());
            setupOptions();
        }
    }

    private void setupOptions() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewOptions.setLayoutManager(manager);
        adapter = new ProductAddonOptionsAdapter(this, service, this);
        viewOptions.setAdapter(adapter);
    }

    /**
     * Unlike the theft screen, no damage flag is passed.
     */
    public static Intent launchFrom(Context context, BasketProduct product, ProductAddon service) {
        Intent intent = new Intent(context, WarrantyServiceActivity.class);
        intent.putExtra(SERVICE_EXTRA, service);
        intent.putExtra(PRODUCT_EXTRA, product);
        return intent;
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            TrackerManager.getInstance().trackEvent(this, "Carrinho", "Garantia estendida", "Voltar");
            finish();
        }
        // Even after finish() on the up arrow, the base handler still receives the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TrackerManager.getInstance().trackEvent(this, "Carrinho", "Garantia estendida", "Voltar dipositivo");
    }

    @Override
    public void onServiceItemSelected(ProductAddonItem item) {
        // The tracking label comes from the duration, not the description, so a declined option is
        // labelled by whatever year value it carries.
        trackServiceSelected(item.getDurationYears());
        Intent data;
        // The option is treated as declined only when its description equals noneSelected,
        // ignoring case. That match sets the flag passed to getResultData.
        if (item.getDescription().equalsIgnoreCase(noneSelected)) {
            data = ProductAddonHelper.getResultData(item, product, false);
        } else {
            data = ProductAddonHelper.getResultData(item, product, true);
        }
        // setResult runs before finish so the caller receives the result.
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick({R.id.view_conditions, R.id.view_payment, R.id.view_term})
    void onInfoClick(View v) {
        switch (v.getId()) {
            case R.id.view_conditions:
                TrackerManager.getInstance().trackEvent(this, "Carrinho", "Garantia estendida", "Condições do seguro");
                // Each row passes its own number to ServicesLegalTextActivity.launchFrom: 0, 3 and
                // 6 here.
                startActivity(ServicesLegalTextActivity.launchFrom(this, 0));
                break;
            case R.id.view_payment:
                TrackerManager.getInstance().trackEvent(this, "Carrinho", "Garantia estendida", "Forma de pagamento");
                startActivity(ServicesLegalTextActivity.launchFrom(this, 3));
                break;
            case R.id.view_term:
                TrackerManager.getInstance().trackEvent(this, "Carrinho", "Garantia estendida", "Informações legais");
                startActivity(ServicesLegalTextActivity.launchFrom(this, 6));
                break;
        }
    }

    /**
     * Maps a duration in years to a tracking label. 1 gives "1 ano" and 2 gives "2 anos"; any
     * other value, such as 0 or 3, keeps "Sem garantia".
     */
    private void trackServiceSelected(int year) {
        String label = "Sem garantia";
        if (year == 1) {
            label = "1 ano";
        }
        if (year == 2) {
            label = "2 anos";
        }
        TrackerManager.getInstance().trackEvent(this, "Carrinho", "Garantia estendida", label);
    }
}
