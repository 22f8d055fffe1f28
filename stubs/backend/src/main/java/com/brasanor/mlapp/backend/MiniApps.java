/*
 * Part of the backend stand-in (see Backend), for the Kotlin SDKs: the mini-app authenticator
 * (apigee/v1/mini-app/authenticator: a signed-in customer's mini-app gets their credentials, a token of theirs, and
 * its terms until they are accepted at apigee/v1/mini-app/customer/accept-terms, kept in State.miniappTerms) and the
 * mini-apps' own pages (miniapps/<slug>/), and the ad SDK's servers:
 * the ad tracker (ads/: clicks and visualizations, kept in State.adEvents) and the ads proxy's clock (adsproxy/).
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import static com.brasanor.mlapp.backend.State.str;

final class MiniApps {

    /** slug → title, the services (read scopes) the mini-app may call, and its app bar's theme (if any; {host}: the stand-in) */
    private static final String[][] MINIAPPS = {
            {"lista-de-presentes", "Lista de presentes", "storage.getBoolean,storage.setBoolean"},
            {"consorcio", "Consórcio", "storage.getBoolean"},
            {"servicos", "Serviços da loja", "access.phoneCall,nativeShare,location,customer.getcustomerlocation,"
                    + "request.miniapps,checkout.expressPurchase,wallet.requestPayment",
                    "{\"background_color\": \"#6A1B9A\", \"icon_color\": \"#FFFFFF\", \"navbar\": {\"nav_image_title\":"
                            + " {\"image_url\": \"{host}/img/white.png\", \"alt\": \"Serviços da loja\"}, \"nav_action_items\":"
                            + " [{\"id\": \"ajuda\", \"alt\": \"Ajuda\", \"image_url\": \"{host}/img/white.png\"}]}}"},
    };

    /** slug → the terms of service a customer accepts before the mini-app opens */
    private static final Map<String, String> TERMS = Map.of("consorcio", "{\"version\": \"1\", \"title\": \"Termos do consórcio\","
            + " \"subtitle\": \"Para participar, aceite os termos.\", \"terms_list\": [{\"text\": \"As parcelas são mensais.\"},"
            + " {\"text\": \"A carta de crédito sai por sorteio ou lance.\"}]}");

    static void routes(Backend b) {
        b.route("POST", "apigee/", "v1/mini-app/authenticator", (r, s) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            String slug = str(body, "mini_app");
            for (String[] app : MINIAPPS) {
                if (!app[0].equals(slug)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("url", "http://" + r.header("Host") + "/miniapps/" + slug + "/");
                o.addProperty("title", app[1]);
                String customerId = str(body, "customer_id"), hash = Integer.toHexString((slug + customerId).hashCode());
                o.addProperty("hash", hash);
                if (s.customers.containsKey(customerId)) {
                    State.Token credentials = new State.Token(customerId, 3600);
                    s.tokens.put(credentials.value, credentials);
                    o.addProperty("jwt", credentials.value);
                }
                if (TERMS.containsKey(slug) && !s.miniappTerms.contains(slug + "/" + hash)) {
                    o.add("terms_of_service", JsonParser.parseString(TERMS.get(slug)));
                }
                JsonArray scopes = new JsonArray();
                for (String scope : app[2].split(",")) scopes.add(scope);
                o.add("read_scopes", scopes);
                o.addProperty("login_required", false);
                if (app.length > 3) o.add("theme", JsonParser.parseString(app[3].replace("{host}", "http://" + r.header("Host"))));
                return o;
            }
            throw new Backend.HttpError(404, Backend.error("unknown mini-app " + slug));
        });
        b.route("POST", "apigee/", "v1/mini-app/customer/accept-terms", (r, s) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            String slug = str(body, "mini_app"), hash = str(body, "hashed_user");
            if (!TERMS.containsKey(slug) || hash == null || hash.isEmpty()) {
                throw new Backend.HttpError(400, Backend.error("no terms of " + slug + " for " + hash));
            }
            s.miniappTerms.add(slug + "/" + hash);
            return new Backend.Response(204, null);
        });
        b.route("GET", "miniapps/", "{slug}", (r, s) -> page(r.path("slug")));
        b.route("GET", "miniapps/", "{slug}/{page}", (r, s) -> page(r.path("slug")));
        for (String kind : new String[]{"clicks", "visualizations"}) {
            b.route("POST", "ads/", "v1/" + kind, (r, s) -> {
                JsonObject event = JsonParser.parseString(r.body).getAsJsonObject();
                event.addProperty("kind", kind);
                s.adEvents.add(event);
                return new Backend.Response(204, null);
            });
        }
        b.route("GET", "adsproxy/", "v1/time", (r, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("time", System.currentTimeMillis());
            return o;
        });
    }

    /** The mini-app's page: it keeps a flag through the app's storage service and shows what the app answered. */
    private static Backend.Response page(String slug) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + slug + "</title></head><body>"
                + "<h1>" + slug + "</h1><p id=\"answer\"></p><script>"
                + "var MagaluService = {pushResponse: function (r) {"
                + " document.getElementById('answer').textContent = r.code + ' ' + JSON.stringify(r.body || r.message); },"
                + " unregisterAll: function () {}};"
                + "magaluSdk.requestService(JSON.stringify({serviceName: 'storage.setBoolean',"
                + " arguments: JSON.stringify({key: 'visited', value: true}), callbackId: '1', authId: ''}));"
                + "</script></body></html>";
        return new Backend.Response(200, html, "text/html; charset=utf-8");
    }
}
