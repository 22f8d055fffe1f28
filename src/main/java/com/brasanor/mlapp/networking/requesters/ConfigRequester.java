/*
 * Fetches the remote feature configuration on each fetchConfig call and copies its four flags into
 * ExternalConfigManager, where other code reads them.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.legacy.storage.ExternalConfigManager;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.ConfigPayload;
import com.brasanor.mlapp.networking.rx.RxUtils;

import rx.Observer;

public class ConfigRequester {

    private ApiGee api;

    public ConfigRequester(ApiGee api) {
        this.api = api;
    }

    public void fetchConfig() {
        api.getConfig().compose(RxUtils.<ConfigPayload>applySchedulers()).subscribe(new Observer<ConfigPayload>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // if fails, maintain default values
            }

            @Override
            public void onNext(ConfigPayload configPayload) {
                setupConfig(configPayload);
            }
        });
    }

    /**
     * A null payload saves nothing and leaves every stored flag as it was, the same outcome as a
     * failed request. Otherwise all four flags are written together from one payload.
     */
    private void setupConfig(ConfigPayload payload) {
        if (payload != null) {
            ExternalConfigManager mngr = ExternalConfigManager.instance();
            mngr.savePromotionConfig(payload.hasPromotionEnabled());
            mngr.saveBankslipConfig(payload.hasBankslipEnabled());
            mngr.savePickupStoreConfig(payload.hasPickupStoreEnabled());
            mngr.saveSacShowListProductsConfig(payload.hasListProductSacEnabled());
        }
    }
}
