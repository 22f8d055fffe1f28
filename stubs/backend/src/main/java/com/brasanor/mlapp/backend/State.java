/*
 * Part of the backend stand-in (see Backend): the servers' in-memory state, seeded from seed.json.
 * Seed records stay as Gson JsonObjects in the seed's own field names; the endpoint classes shape them into the
 * JSON that the app's payload classes read.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class State {

    public final JsonObject seed;
    /** by id, in seed order */
    public final Map<String, JsonObject> categories = new LinkedHashMap<>();
    public final Map<String, JsonObject> subcategories = new LinkedHashMap<>();
    public final Map<String, JsonObject> products = new LinkedHashMap<>();
    public final Map<String, JsonObject> sellers = new LinkedHashMap<>();
    public final Map<String, JsonObject> stores = new LinkedHashMap<>();
    public final Map<String, JsonObject> customers = new LinkedHashMap<>();
    /** product id → its reviews, newest last */
    public final Map<String, List<JsonObject>> reviews = new HashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final Map<String, Token> refreshTokens = new HashMap<>();
    public final Map<String, Basket> baskets = new HashMap<>();
    /** orders, oldest first */
    public final List<JsonObject> orders = new ArrayList<>();
    /** customer id → product ids */
    public final Map<String, List<String>> wishlists = new HashMap<>();
    /** order id + "/" + sku → helpdesk messages, oldest first */
    public final Map<String, List<JsonObject>> helpdesk = new HashMap<>();
    public final List<JsonObject> pushSubscriptions = new ArrayList<>();
    /** recommendation interactions, oldest first: type (viewed, cart, bought, push), customer_id, product_id */
    public final List<JsonObject> interactions = new ArrayList<>();
    /** Firebase Remote Config's server values: key → value (as strings) */
    public final Map<String, String> remoteConfig = new LinkedHashMap<>();
    /** e-mails that asked for a password reset */
    public final List<String> passwordResets = new ArrayList<>();
    // The ad workers' events (clicks, visualizations) as the ad tracker got them, with their "kind"
    public final List<JsonObject> adEvents = new ArrayList<>();
    /** One-time codes sent (see AccountOtp): identification id → id, code, customer_id, channel, validated */
    public final Map<String, JsonObject> otps = new HashMap<>();
    /** The mini-apps' terms accepted (see MiniApps): mini-app slug + "/" + the customer's hash */
    public final java.util.Set<String> miniappTerms = new java.util.HashSet<>();
    /** The hash in the link e-mailed to a customer who asked for a password reset (see AccountOtp) */
    public String passwordResetHash(String email) {
        return AccountOtp.resetHash(this, email);
    }
    final String resetSecret = java.util.UUID.randomUUID().toString();
    public final AtomicInteger ids = new AtomicInteger(1000);
    /** The digital account (wallet): its Pix keys, codes sent, the Pix directory (see Wallet) */
    public final Wallet.Account wallet = new Wallet.Account();

    static State seed() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(in).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            categories.put(str(c, "id"), c);
            for (JsonElement s : c.getAsJsonArray("subcategories")) {
                JsonObject sub = s.getAsJsonObject();
                sub.addProperty("category_id", str(c, "id"));
                subcategories.put(str(sub, "id"), sub);
            }
        }
        index(seed, "sellers", sellers);
        index(seed, "stores", stores);
        index(seed, "customers", customers);
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            List<JsonObject> list = new ArrayList<>();
            if (p.has("reviews")) for (JsonElement r : p.remove("reviews").getAsJsonArray()) list.add(r.getAsJsonObject());
            products.put(str(p, "id"), p);
            reviews.put(str(p, "id"), list);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.add(e.getAsJsonObject().deepCopy());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("remote_config").entrySet()) {
            remoteConfig.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("helpdesk").entrySet()) {
            List<JsonObject> tickets = new ArrayList<>();
            for (JsonElement t : e.getValue().getAsJsonArray()) tickets.add(t.getAsJsonObject().deepCopy());
            helpdesk.put(e.getKey(), tickets);
        }
        for (JsonObject c : customers.values()) {
            wishlists.put(str(c, "id"), new ArrayList<>());
            if (c.has("wishlist")) for (JsonElement w : c.remove("wishlist").getAsJsonArray()) wishlists.get(str(c, "id")).add(w.getAsString());
        }
    }

    private static void index(JsonObject seed, String name, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            into.put(str(o, "id"), o);
        }
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---- tokens ----

    public static final class Token {
        public final String value;
        /** null for a guest */
        public final String customerId;
        public final long expiresAt;

        Token(String customerId, long lifetimeSeconds) {
            this.value = UUID.randomUUID().toString();
            this.customerId = customerId;
            this.expiresAt = System.currentTimeMillis() + lifetimeSeconds * 1000;
        }

        boolean expired() {
            return System.currentTimeMillis() > expiresAt;
        }
    }

    JsonObject customerByEmail(String email) {
        for (JsonObject c : customers.values()) {
            if (email != null && email.equalsIgnoreCase(str(c, "email"))) return c;
        }
        return null;
    }

    JsonObject product(String id) {
        JsonObject p = products.get(id);
        if (p == null) throw new Backend.HttpError(404, Backend.error("no product " + id));
        return p;
    }

    JsonObject customer(String id) {
        JsonObject c = customers.get(id);
        if (c == null) throw new Backend.HttpError(404, Backend.error("no customer " + id));
        return c;
    }

    Basket basket(String id) {
        Basket b = baskets.get(id);
        if (b == null) throw new Backend.HttpError(404, Backend.error("no basket " + id));
        return b;
    }

    // ---- baskets ----

    public static final class Basket {
        public final String id;
        public final List<Item> items = new ArrayList<>();
        public String customerId;
        public String zipcode;
        public String promocode;
        /** the choices of the last checkout review: address, payment, delivery per package */
        public JsonObject checkout;

        Basket(String id) {
            this.id = id;
        }

        Item item(String productId) {
            for (Item i : items) if (i.productId.equals(productId)) return i;
            return null;
        }
    }

    public static final class Item {
        public final String productId;
        public String sellerId;
        public int quantity;
        /** ids of warranty / insurance services added to this item */
        public final List<String> services = new ArrayList<>();

        Item(String productId, String sellerId, int quantity) {
            this.productId = productId;
            this.sellerId = sellerId;
            this.quantity = quantity;
        }
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static int integer(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }
}
