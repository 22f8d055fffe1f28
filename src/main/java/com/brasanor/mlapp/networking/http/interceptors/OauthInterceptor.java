/*
 * Adds a JSON Accept header and a bearer Authorization header to each OkHttp request. On a 401 or
 * 403 response it gets a new token and retries once. Tokens live in the shared TokenStorage. With
 * no refresh token stored, the session counts as a guest and a client-credentials token is
 * fetched; otherwise the refresh token is exchanged. A 4xx refresh failure clears both tokens and
 * posts MustLoggoutEvent. Renewal runs under one static lock, so concurrent failing requests renew
 * one at a time.
 */
package com.brasanor.mlapp.networking.http.interceptors;

import com.brasanor.mlapp.legacy.events.MustLoggoutEvent;
import com.brasanor.mlapp.networking.oauth.OauthAPI;
import com.brasanor.mlapp.networking.oauth.OauthLoginResponseModel;
import com.brasanor.mlapp.networking.oauth.RefreshTokenResponseModel;
import com.brasanor.mlapp.networking.oauth.TokenStorage;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

/**
 * Responsável por gerenciar a lógica de refresh token / guest token / logout
 * e atualização da sessão da App.
 */
public class OauthInterceptor implements Interceptor {

    /**
     * Static, so every interceptor instance in the process shares it and token renewal is
     * serialized across all of them.
     */
    private static final Object LOCK = new Object();

    private OauthAPI api;
    private TokenStorage tokenStorage;

    public OauthInterceptor(OauthAPI api, TokenStorage tokenStorage) {
        this.api = api;
        this.tokenStorage = tokenStorage;
    }

    @Override public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();

        requestBuilder.header("Accept", "application/json");

        // Read before sending so that recovery can tell whether another thread has already
        // replaced this token.
        String token = tokenStorage.getAccessToken();

        setAuthHeader(requestBuilder, token);

        request = requestBuilder.build();

        Response response = chain.proceed(request);

        if (isTokenExpired(response)) {
            // Inside the lock, a missing refresh token means a guest session, and a new guest
            // token is always requested. Otherwise successOnRefresh decides. When renewal fails,
            // the original 401/403 response is returned unchanged.
            synchronized (LOCK) {
                if (tokenStorage.getRefreshToken() == null) {
                    if (!successOnGuestAutoRetry(token)){
                        return response;
                    }
                }else if(!successOnRefresh(token)){
                    return response;
                }
                // A null result means no access token is stored after renewal, so the original
                // failed response is kept.
                Response tempResponse = retryWithNewToken(chain, requestBuilder, response);
                if (tempResponse != null) {
                    response = tempResponse;
                }
            }
        }
        return response;
    }

    /**
     * Reuses the original builder, so only the Authorization header changes. The retry's response
     * is returned as it is, even if it is again 401 or 403.
     */
    private Response retryWithNewToken(Chain chain, Request.Builder requestBuilder, Response failed) throws IOException {

        Response response = null;
        if (tokenStorage.getAccessToken() != null) {
            // OkHttp makes no new request while the failed response is still open.
            failed.close();
            setAuthHeader(requestBuilder, tokenStorage.getAccessToken());
            Request newRequest = requestBuilder.build();
            response = chain.proceed(newRequest);
        }
        return response;
    }

    /**
     * Succeeds only when newGuestToken reports 200; a 400 or 500 leaves storage unchanged.
     */
    private boolean successOnGuestAutoRetry(String originalAuthToken){
        int responseCode = newGuestToken();
        return OK2xx(responseCode);
    }

    private boolean successOnRefresh(String originalAuthToken){

        String updatedAuthToken = tokenStorage.getAccessToken();

        // If the stored token differs from the one sent, another thread has already refreshed, so
        // no call is made and true lets the caller retry with the stored token. A null stored
        // token also returns true, and retryWithNewToken then skips the retry.
        if (updatedAuthToken != null && updatedAuthToken.equals(originalAuthToken)) {

            int responseCode = refreshToken();
            if(!OK2xx(responseCode)){

                // Only a 4xx result logs out: a missing refresh token, a failed response or
                // invalid tokens. A 500 from a network error keeps the tokens.
                if(responseCode / 100 == 4){
                    logout();
                }
                return false;
            }
        }
        return true;
    }

    private boolean isTokenExpired(Response response) {
        int statusCode = response.code();
        return statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN;
    }

    /**
     * With neither an access token nor a refresh token, it fetches a guest token synchronously on
     * this thread before sending. With a refresh token but no access token, no Authorization
     * header is set.
     */
    private void setAuthHeader(Request.Builder builder, String token) {

        if (token != null) {
            builder.header(
                "Authorization", String.format("Bearer %s", token));
        } else if (tokenStorage.getRefreshToken() == null) {
            newGuestToken();
            builder.header(
                "Authorization", String.format("Bearer %s", tokenStorage.getAccessToken()));
        }
    }

    /**
     * Returns 200 only when the response succeeds and both tokens are non-empty, and 500 on
     * IOException. Every other case returns 400, including a missing refresh token.
     */
    private int refreshToken() {
        if (tokenStorage.getRefreshToken() != null) {
            Call<RefreshTokenResponseModel> call = api.refreshToken("refresh_token", tokenStorage.getRefreshToken());
            try {
                retrofit2.Response<RefreshTokenResponseModel> refreshResponse = call.execute();
                if (refreshResponse.isSuccessful()) {
                    RefreshTokenResponseModel payload = refreshResponse.body();
                    String access = payload.accessToken(), refresh = payload.refreshToken();
                    if (validTokens(access, refresh)){
                        tokenStorage.saveAccessToken(access);
                        tokenStorage.saveRefreshToken(refresh);
                        return 200;
                    }
                }
            } catch (IOException e) {
                return 500;
            }
        }
        return 400;
    }

    /**
     * Retorna 200 em caso de sucesso, 400 se a API OAuth recusar
     * e 500 em caso de falha de rede.
     */
    private int newGuestToken() {
        Call<OauthLoginResponseModel> call = api.loginAsGuest("client_credentials");
        // Starts at 500, so an IOException, which is swallowed below, reports a network failure.
        int responseCode = 500;
        try {
            retrofit2.Response<OauthLoginResponseModel> refreshResponse = call.execute();
            if (refreshResponse.isSuccessful()) {
                OauthLoginResponseModel payload = refreshResponse.body();
                tokenStorage.saveAccessToken(payload.getAccessToken());
                // A guest session keeps no refresh token, which sends intercept down the guest
                // path on the next 401/403.
                tokenStorage.saveRefreshToken(null);
                responseCode = 200;
            }else{
                responseCode = 400;
            }
        } catch (IOException ignored) {}
        return responseCode;
    }

    /**
     * Faz o logout do usuário gerenciando a remoção e liberação dos tokens,
     * e atualização do estado da sessão da App.
     */
    private void logout() {
        tokenStorage.saveAccessToken(null);

        tokenStorage.saveRefreshToken(null);

        EventBus.getDefault().post(new MustLoggoutEvent());
    }

    /**
     * Integer division gives the status class: 204 / 100 = 2 passes, while 401 / 100 = 4 does not.
     */
    private boolean OK2xx(int http_response_code){
        return http_response_code / 100 == 2;
    }

    private boolean validTokens(String access, String refresh) {
        return Preconditions.notNullOrEmpty(access) && Preconditions.notNullOrEmpty(refresh);
    }
}
