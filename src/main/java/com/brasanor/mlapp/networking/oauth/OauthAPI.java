/*
 * Declares the Retrofit calls to the OAuth token endpoint. Every method posts a form-encoded body
 * to oauth/token, and the calls differ only in the fields they send (plus a header for social
 * login), so the caller picks the guest, password, social or refresh grant through the grant_type
 * value it passes. Login calls parse into OauthLoginResponseModel and the refresh call into
 * RefreshTokenResponseModel. Nothing is sent until the returned Call is executed or enqueued.
 */
package com.brasanor.mlapp.networking.oauth;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OauthAPI {

    @FormUrlEncoded
    @POST("oauth/token")
    Call <OauthLoginResponseModel> loginAsGuest(@Field("grant_type") String grantType);

    @FormUrlEncoded
    @POST("oauth/token")
    Call <OauthLoginResponseModel> loginWithEmail(@Field("grant_type") String grantType,
                                                  @Field("scope") String scope,
                                                  @Field("username") String email,
                                                  @Field("password") String password);

    @FormUrlEncoded
    @POST("oauth/token")
    Call<OauthLoginResponseModel> loginWithSocial(@Header("X-Authorization") String accessToken,
                                                  @Field("grant_type") String grantType,
                                                  @Field("scope") String scope,
                                                  @Field("username") String email,
                                                  @Field("customer_social_id") String socialId,
                                                  @Field("social_name") String socialName);

    @FormUrlEncoded
    @POST("oauth/token")
    Call<RefreshTokenResponseModel> refreshToken(@Field("grant_type") String grantType,
                                                 @Field("refresh_token") String refreshToken);
    
}
