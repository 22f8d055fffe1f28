/*
 * Part of the backend stand-in (see Backend): OauthAPI's POST oauth/token. Guest tokens for anyone; e-mail and
 * social logins only for registered customers with the right password / social id; refresh tokens swap for new
 * pairs. ApiGee's endpoints accept only the access tokens handed out here.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonObject;

import static com.brasanor.mlapp.backend.State.str;

final class Oauth {

    static final long ACCESS_SECONDS = 3600, REFRESH_SECONDS = 30L * 24 * 3600;

    static void routes(Backend b) {
        b.route("POST", "oauth/", "oauth/token", Oauth::token);
    }

    private static Object token(Backend.Request r, State s) {
        String grant = r.form.get("grant_type");
        if (grant == null) throw new Backend.HttpError(400, invalid("invalid_request", "grant_type missing"));
        switch (grant) {
            case "client_credentials":
                return issue(s, null, false);
            case "password": {
                JsonObject c = s.customerByEmail(r.form.get("username"));
                if (c == null || !str(c, "password").equals(r.form.get("password"))) {
                    throw new Backend.HttpError(401, invalid("invalid_grant", "e-mail or password wrong"));
                }
                return issue(s, c, true);
            }
            case "refresh_token": {
                State.Token old = s.refreshTokens.remove(r.form.get("refresh_token"));
                if (old == null || old.expired()) throw new Backend.HttpError(401, invalid("invalid_grant", "refresh token unknown or expired"));
                return issue(s, s.customers.get(old.customerId), false);
            }
            default: {
                // social login: the customer registered with this social network id
                String socialId = r.form.get("customer_social_id");
                String network = r.form.get("social_name");
                JsonObject c = s.customerByEmail(r.form.get("username"));
                JsonObject social = c == null ? null : c.getAsJsonObject("social");
                if (socialId == null || social == null || !socialId.equals(str(social, "id"))
                        || (network != null && !network.equalsIgnoreCase(str(social, "name")))) {
                    throw new Backend.HttpError(401, invalid("invalid_grant", "no customer with this social login"));
                }
                return issue(s, c, true);
            }
        }
    }

    private static JsonObject issue(State s, JsonObject customer, boolean withCustomer) {
        String customerId = customer == null ? null : str(customer, "id");
        State.Token access = new State.Token(customerId, ACCESS_SECONDS);
        s.tokens.put(access.value, access);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access.value);
        o.addProperty("expires_in", ACCESS_SECONDS);
        if (customer != null) {
            State.Token refresh = new State.Token(customerId, REFRESH_SECONDS);
            s.refreshTokens.put(refresh.value, refresh);
            o.addProperty("refresh_token", refresh.value);
            o.addProperty("refresh_token_expires_in", REFRESH_SECONDS);
            if (withCustomer) o.add("customer", Account.customerJson(customer));
        }
        return o;
    }

    private static JsonObject invalid(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }
}
