/*
 * Declares one Retrofit endpoint that returns banners as an Observable; URL is a default base
 * address that the system property mlapp.oas.url overrides.
 */
package com.brasanor.mlapp.networking;

import com.brasanor.mlapp.networking.payloads.OASBannersPayload;

import retrofit2.http.GET;

import rx.Observable;

public interface OASAPI {

    String URL = System.getProperty("mlapp.oas.url", "http://ads-central.example/RealMedia/");
    String BANNERS_ENDPOINT = "ads/adstream_sx.ads/m.magazine/home_app/1234567890@Top";

    @GET(BANNERS_ENDPOINT)
    Observable<OASBannersPayload> getBanners();
}
