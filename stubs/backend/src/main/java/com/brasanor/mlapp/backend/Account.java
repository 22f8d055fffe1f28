/*
 * Part of the backend stand-in (see Backend): ApiGee's customer side — registration (with the validation errors
 * the app shows), social links, personal data, password change and reset, addresses, credit cards, orders,
 * wishlist and push subscriptions. A customer's data needs that customer's token.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.brasanor.mlapp.backend.State.array;
import static com.brasanor.mlapp.backend.State.integer;
import static com.brasanor.mlapp.backend.State.num;
import static com.brasanor.mlapp.backend.State.str;

final class Account {

    /** ValidationMessages' codes */
    static final int TOO_SHORT = 200, PATTERN = 202, EMPTY = 5001, INVALID = 5002;
    /**
     * The five delivery stages in order. An order's "level" counts the stages it has reached, so
     * stage n is at index n - 1, and level 2 means the first two are done.
     */
    static final String[] LEVELS = {"Pedido realizado", "Pagamento aprovado", "Em separação no estoque", "Em transporte", "Entregue"};
    /** the level from which a delivery is with the carrier, whose tracking page shows it */
    static final int SHIPPED = 4;

    /**
     * Path segments in braces are read back with r.path. Most handlers under {cid} go through own,
     * which ties the path's customer to the request's token.
     */
    static void routes(Backend b) {
        b.apigee("POST", "v1/customers", Account::register);
        b.apigee("POST", "v1/customers/social/{network}", Account::linkSocial);
        b.apigee("POST", "v1/customers/password-reset", Account::reset);
        // The answer is customerPayload, so the password, lists and links stored on the customer
        // never leave the server.
        b.apigee("GET", "v1/customers/{cid}", (r, s) -> customerPayload(own(r, s)));
        b.apigee("PUT", "v1/customers/{cid}", Account::update);
        b.apigee("PUT", "v1/customers/{cid}/password", Account::changePassword);
        b.apigee("GET", "v1/customers/{cid}/addresses", (r, s) -> {
            JsonArray list = new JsonArray();
            // Each stored address is reshaped by Shopping.addressJson and the list is wrapped by
            // Catalog.objects. The stored objects are not touched.
            for (JsonElement e : array(own(r, s), "addresses")) list.add(Shopping.addressJson(e.getAsJsonObject()));
            return Catalog.objects(list);
        });
        // A null address tells saveAddress to create a new one; the PUT route passes the existing
        // address instead.
        b.apigee("POST", "v1/customers/{cid}/addresses", (r, s) -> saveAddress(r, s, null));
        b.apigee("PUT", "v1/customers/{cid}/addresses/{aid}", Account::putAddress);
        b.apigee("DELETE", "v1/customers/{cid}/addresses/{aid}", (r, s) -> delete(r, s, "addresses", r.path("aid")));
        b.apigee("PUT", "v1/customers/{cid}/address/billing", Account::billingAddress);
        b.apigee("GET", "v1/customers/{cid}/creditcards", Account::cards);
        b.apigee("POST", "v1/customers/{cid}/creditcards", Account::addCard);
        b.apigee("PUT", "v1/customers/{cid}/creditcards/{card}", (r, s) -> {
            // existing answers 404 for an unknown card id before any flag changes. makeDefault
            // then sets is_default on every card of the list.
            makeDefault(own(r, s), "creditcards", existing(own(r, s), "creditcards", r.path("card")));
            return Backend.Response.noContent();
        });
        b.apigee("DELETE", "v1/customers/{cid}/creditcards/{card}", (r, s) -> delete(r, s, "creditcards", r.path("card")));
        b.apigee("GET", "v1/customers/{cid}/orders", Account::orders);
        b.apigee("GET", "v1/customers/{cid}/orders/{oid}", (r, s) -> {
            JsonObject o = new JsonObject();
            o.add("order", orderJson(r, s, order(s, own(r, s), r.path("oid"))));
            return o;
        });
        // Registered through b.route with an empty prefix rather than through apigee. trackingPage
        // does not read a token, which matches the plain links that orderJson builds for it.
        b.route("GET", "", "rastreamento/{oid}", Account::trackingPage);
        // the bank slip's file, as a download manager fetches it: without the customer's token
        b.route("GET", "apigee/", "v1/orders/{oid}/boleto.pdf", Account::bankSlip);
        b.apigee("POST", "v1/wishlist", Account::addToWishlist);
        b.apigee("GET", "v1/wishlist/{cid}", Account::fullWishlist);
        b.apigee("GET", "v1/wishlist/{cid}/products", Account::wishlistProducts);
        b.apigee("DELETE", "v1/wishlist/{cid}/products/{pid}", Account::removeFromWishlist);
        b.apigee("PUT", "v1/wishlist/{cid}/merge", Account::mergeWishlist);
        // GET, POST and DELETE on the same notifications path read, add and remove device
        // subscriptions.
        b.apigee("GET", "v1/notifications/ml/android/{cid}", Account::pushSubscription);
        b.apigee("POST", "v1/notifications/ml/android", Account::subscribe);
        b.apigee("DELETE", "v1/notifications/ml/android", Account::unsubscribe);
    }

    // ---- customers ----

    static JsonObject customerJson(JsonObject c) {
        // The deep copy matters: removing the hidden fields from c itself would delete the
        // customer's password and lists from State.
        JsonObject o = c.deepCopy();
        for (String hidden : new String[]{"password", "addresses", "creditcards", "social", "notifications"}) o.remove(hidden);
        return o;
    }

    private static JsonObject customerPayload(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("customer", customerJson(c));
        return o;
    }

    /** The customer of the path, when the token is that customer's. */
    static JsonObject own(Backend.Request r, State s) {
        // The token check runs before the lookup, so a request that fails it never reaches
        // s.customer.
        String id = r.path("cid");
        r.requireCustomer(s, id);
        return s.customer(id);
    }

    /** A validation error in the shape of CustomerErrorPayload. */
    static Backend.HttpError invalid(int code, String field, int minimum) {
        // The same code and field appear both at the top level and as the one entry of content,
        // and params.maximum is always 0. For example, invalid(TOO_SHORT, "password", 6) gives a
        // 400 with code 200, minimum 6 and the message "password invalid".
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("field", field);
        JsonObject params = new JsonObject();
        params.addProperty("minimum", minimum);
        params.addProperty("maximum", 0);
        o.add("params", params);
        JsonArray content = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("field", field);
        c.addProperty("message", field + " invalid");
        content.add(c);
        o.add("content", content);
        return new Backend.HttpError(400, o);
    }

    private static void required(JsonObject body, String... fields) {
        // Fields are checked in the order given and the first blank one throws EMPTY. For
        // register, a body missing both email and password reports only email.
        for (String f : fields) if (Catalog.isBlank(str(body, f))) throw invalid(EMPTY, f, 0);
    }

    private static void checkPassword(String field, String password) {
        // Only the length is checked, with 6 as both the limit and the minimum reported. Register
        // and changePassword run required on the field first.
        if (password.length() < 6) throw invalid(TOO_SHORT, field, 6);
    }

    /** Checks e-mail, CPF and phone, and that no other customer has the e-mail or CPF. */
    private static void checkIdentity(State s, JsonObject body, String selfId) {
        // Fields absent from the body are null and skip every check, so an update that sends only
        // a name passes here.
        String email = str(body, "email"), cpf = str(body, "cpf_cnpj");
        // The e-mail must be one @ between non-blank parts, with a dot after the @. A bad format
        // is PATTERN, while an e-mail or CPF already taken is INVALID.
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid(PATTERN, "email", 0);
        // Punctuation is stripped first, so a CPF sent as 000.000.000-00 is checked as its 11
        // digits.
        if (cpf != null && !validCpf(cpf.replaceAll("\\D", ""))) throw invalid(PATTERN, "cpf_cnpj", 0);
        for (JsonObject other : s.customers.values()) {
            // selfId is null at registration, so no customer is skipped there. On update the
            // customer's own e-mail and CPF do not count as taken.
            if (str(other, "id").equals(selfId)) continue;
            if (email != null && email.equalsIgnoreCase(str(other, "email"))) throw invalid(INVALID, "email", 0);
            // Stored CPFs hold digits only (register and update strip them), so the stripped value
            // is compared.
            if (cpf != null && cpf.replaceAll("\\D", "").equals(str(other, "cpf_cnpj"))) throw invalid(INVALID, "cpf_cnpj", 0);
        }
        for (String phone : new String[]{"cell_phone", "home_phone"}) {
            String v = str(body, phone);
            // An empty phone is allowed. Otherwise its digits must number 8 or 9. Area codes are
            // not checked here.
            if (v != null && !v.isEmpty() && !v.replaceAll("\\D", "").matches("\\d{8,9}")) throw invalid(PATTERN, phone, 0);
        }
    }

    /** The CPF check digits. */
    static boolean validCpf(String cpf) {
        // Anything other than exactly 11 digits fails, and so does a number of one repeated digit,
        // whose distinct count is 1.
        if (!cpf.matches("\\d{11}") || cpf.chars().distinct().count() == 1) return false;
        // The pass with n = 9 checks the tenth digit against the first nine weighted 10 down to 2.
        // The pass with n = 10 checks the eleventh against the first ten weighted 11 down to 2.
        for (int n = 9; n <= 10; n++) {
            int sum = 0;
            for (int i = 0; i < n; i++) sum += (cpf.charAt(i) - '0') * (n + 1 - i);
            // A remainder of 10 becomes 0. For example, a first sum of 295 gives 2950 % 11 = 2, so
            // the tenth digit must be 2.
            int digit = (sum * 10) % 11 % 10;
            if (digit != cpf.charAt(n) - '0') return false;
        }
        return true;
    }

    /**
     * Only these fields are copied from a request body onto the customer. The id, password and
     * lists are set separately, so a body cannot overwrite them.
     */
    private static final String[] PROFILE = {"name", "email", "gender", "birth_date", "cpf_cnpj", "rg", "newsletter_enabled",
            "home_phone_area_code", "home_phone", "cell_phone_area_code", "cell_phone"};

    private static Object register(Backend.Request r, State s) {
        r.customerId(s);
        JsonObject body = r.json();
        // The order of checks sets which error wins: missing fields (EMPTY), then format and
        // duplicates, then password length.
        required(body, "name", "email", "cpf_cnpj", "password");
        checkIdentity(s, body, null);
        checkPassword("password", str(body, "password"));
        JsonObject c = new JsonObject();
        // s.newId supplies the id. The same id keys both the customer map and the customer's empty
        // wishlist.
        c.addProperty("id", s.newId());
        for (String f : PROFILE) if (body.has(f)) c.add(f, body.get(f));
        c.addProperty("cpf_cnpj", str(body, "cpf_cnpj").replaceAll("\\D", ""));
        c.addProperty("password", str(body, "password"));
        c.add("addresses", new JsonArray());
        c.add("creditcards", new JsonArray());
        s.customers.put(str(c, "id"), c);
        s.wishlists.put(str(c, "id"), new ArrayList<>());
        return new Backend.Response(201, customerPayload(c));
    }

    /** Links a social network profile to a registered customer, who can then log in with it. */
    private static Object linkSocial(Backend.Request r, State s) {
        r.customerId(s);
        JsonObject body = r.json();
        // customer_id takes precedence over email to pick the customer. When both are sent, the
        // e-mail must still match the chosen customer's, ignoring case.
        JsonObject c = str(body, "customer_id") != null ? s.customers.get(str(body, "customer_id")) : s.customerByEmail(str(body, "email"));
        if (c == null || (str(body, "email") != null && !str(body, "email").equalsIgnoreCase(str(c, "email")))) {
            // An unknown customer and a mismatched e-mail answer the same INVALID error on email.
            throw invalid(INVALID, "email", 0);
        }
        if (Catalog.isBlank(str(body, "customer_social_id"))) throw invalid(EMPTY, "customer_social_id", 0);
        JsonObject social = new JsonObject();
        social.addProperty("id", str(body, "customer_social_id"));
        social.addProperty("name", r.path("network"));
        // A customer holds one social link; a later link replaces the earlier one whatever the
        // network.
        c.add("social", social);
        return customerPayload(c);
    }

    private static Object update(Backend.Request r, State s) {
        JsonObject c = own(r, s);
        JsonObject body = r.json();
        checkIdentity(s, body, str(c, "id"));
        // A non-blank password in an update must equal the current one, so it works as a
        // confirmation here. Changing the password goes through changePassword.
        if (body.has("password") && !Catalog.isBlank(str(body, "password")) && !str(body, "password").equals(str(c, "password"))) {
            throw invalid(INVALID, "password", 0);
        }
        for (String f : PROFILE) {
            // A field is copied when present and not JSON null, and an empty string is skipped
            // except for rg. For example, {"name": "", "rg": ""} keeps the old name and sets rg to
            // "".
            if (body.has(f) && !body.get(f).isJsonNull() && !(body.get(f).isJsonPrimitive() && body.get(f).getAsString().isEmpty() && !"rg".equals(f))) {
                c.add(f, body.get(f));
            }
        }
        // The CPF copied just above is rewritten as digits only, keeping the stored form that
        // checkIdentity compares.
        if (body.has("cpf_cnpj") && str(body, "cpf_cnpj") != null) c.addProperty("cpf_cnpj", str(body, "cpf_cnpj").replaceAll("\\D", ""));
        return customerPayload(c);
    }

    private static Object changePassword(Backend.Request r, State s) {
        JsonObject c = own(r, s);
        JsonObject body = r.json();
        required(body, "old_password", "password");
        // The old password is compared before the new one's length, so a wrong old password is
        // reported even when the new one is too short.
        if (!str(body, "old_password").equals(str(c, "password"))) throw invalid(INVALID, "old_password", 0);
        checkPassword("password", str(body, "password"));
        c.addProperty("password", str(body, "password"));
        return Backend.Response.noContent();
    }

    private static Object reset(Backend.Request r, State s) {
        r.customerId(s);
        String email = str(r.json(), "email");
        // An unknown e-mail answers 404. A known one is recorded lower-cased in passwordResets; no
        // mail is sent here.
        if (s.customerByEmail(email) == null) throw new Backend.HttpError(404, Backend.error("no customer with e-mail " + email));
        s.passwordResets.add(email.toLowerCase(Locale.ROOT));
        return Backend.Response.noContent();
    }

    // ---- addresses and cards ----

    static JsonObject find(JsonObject customer, String list, String id) {
        // A null id finds nothing. Otherwise the first entry whose "id" string equals id is
        // returned, and this is the stored object, not a copy.
        if (id == null) return null;
        for (JsonElement e : array(customer, list)) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject existing(JsonObject customer, String list, String id) {
        JsonObject o = find(customer, list, id);
        // The message names the list and the id, for example "no creditcards 7".
        if (o == null) throw new Backend.HttpError(404, Backend.error("no " + list + " " + id));
        return o;
    }

    /**
     * Returns the first entry marked default, or the first entry when none is marked, or null for
     * an empty list.
     */
    static JsonObject defaultOf(JsonObject customer, String list) {
        JsonObject first = null;
        for (JsonElement e : array(customer, list)) {
            JsonObject o = e.getAsJsonObject();
            if (first == null) first = o;
            if (o.has("is_default") && o.get("is_default").getAsBoolean()) return o;
        }
        return first;
    }

    static void makeDefault(JsonObject customer, String list, JsonObject chosen) {
        // The chosen entry is matched by identity (==), so it must be the object held in the list.
        // Passing null, or a copy, clears the flag on every entry.
        for (JsonElement e : array(customer, list)) e.getAsJsonObject().addProperty("is_default", e.getAsJsonObject() == chosen);
    }

    private static Object delete(Backend.Request r, State s, String list, String id) {
        JsonObject c = own(r, s);
        JsonObject o = existing(c, list, id);
        boolean wasDefault = o.has("is_default") && o.get("is_default").getAsBoolean();
        c.getAsJsonArray(list).remove(o);
        // When the default entry is removed, the first one left becomes default, so a list that is
        // not empty keeps a default.
        if (wasDefault && c.getAsJsonArray(list).size() > 0) c.getAsJsonArray(list).get(0).getAsJsonObject().addProperty("is_default", true);
        return Backend.Response.noContent();
    }

    /** PUT with a body updates the address; without one it becomes the default. */
    private static Object putAddress(Backend.Request r, State s) {
        JsonObject c = own(r, s);
        JsonObject address = existing(c, "addresses", r.path("aid"));
        // An empty or blank body only moves the default and skips saveAddress's field checks.
        if (r.body == null || r.body.isBlank()) {
            makeDefault(c, "addresses", address);
            return Backend.Response.noContent();
        }
        return saveAddress(r, s, address);
    }

    private static final String[] ADDRESS = {"name", "address", "number", "complement", "village", "city", "state", "zipcode",
            "phone_area_code", "phone"};

    private static Object saveAddress(Backend.Request r, State s, JsonObject address) {
        JsonObject c = own(r, s);
        JsonObject body = r.json();
        required(body, "address", "number", "city", "state", "zipcode");
        // The zipcode goes through Shopping.zipAddress before anything is stored. If that throws,
        // the customer's addresses are unchanged.
        Shopping.zipAddress(s, str(body, "zipcode"), false);
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", s.newId());
            // The new address is added to the list before its fields are filled. It is the same
            // object, so the fields filled below are what the list holds.
            c.getAsJsonArray("addresses").add(address);
        }
        for (String f : ADDRESS) if (body.has(f)) address.add(f, body.get(f));
        // A list of exactly one address means this is the only one, so it becomes default. That
        // holds on a PUT as well as on a first POST.
        boolean first = c.getAsJsonArray("addresses").size() == 1;
        if (first || (body.has("is_default") && body.get("is_default").getAsBoolean())) makeDefault(c, "addresses", address);
        JsonObject o = new JsonObject();
        o.add("address", Shopping.addressJson(address));
        // A created address answers 201 and an updated one 200, following the request's HTTP
        // method.
        return new Backend.Response(r.exchange.getRequestMethod().equals("POST") ? 201 : 200, o);
    }

    private static Object billingAddress(Backend.Request r, State s) {
        JsonObject c = own(r, s);
        JsonObject body = r.json();
        required(body, "address", "number", "city", "state", "zipcode");
        // The billing address is written onto the customer object itself, not into addresses. Name
        // and phone are not kept.
        for (String f : new String[]{"address", "number", "village", "city", "state", "zipcode", "complement"}) {
            if (body.has(f)) c.add(f, body.get(f));
        }
        return Backend.Response.noContent();
    }

    /** A saved card, its number masked to the last 4 digits. */
    static JsonObject cardJson(JsonObject card) {
        JsonObject o = card.deepCopy();
        String number = str(card, "card_number");
        // All but the last four characters become asterisks. For example, a 16-digit number is
        // answered as 12 asterisks and its last four digits.
        o.addProperty("card_number", "*".repeat(number.length() - 4) + number.substring(number.length() - 4));
        // Expiry is worked out at read time, so a card saved while valid is later listed as
        // expired without any stored change.
        boolean expired = Shopping.expired(integer(card, "expiration_month"), integer(card, "expiration_year"));
        o.addProperty("is_expired", expired);
        o.addProperty("is_valid", !expired);
        o.addProperty("is_deleted", false);
        if (!o.has("is_default")) o.addProperty("is_default", false);
        return o;
    }

    private static Object cards(Backend.Request r, State s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(own(r, s), "creditcards")) list.add(cardJson(e.getAsJsonObject()));
        return Catalog.objects(list);
    }

    /** Saves a card: a valid number of an accepted issuer, not expired, not saved before. */
    private static Object addCard(Backend.Request r, State s) {
        JsonObject c = own(r, s);
        JsonObject body = r.json();
        // Non-digits are stripped, and a missing number becomes the empty string before the issuer
        // regexes are tried.
        String number = str(body, "card_number") == null ? "" : str(body, "card_number").replaceAll("\\D", "");
        String issuer = null;
        for (JsonElement e : s.seed.getAsJsonArray("payment_methods")) {
            JsonObject m = e.getAsJsonObject();
            // There is no break, so when several credit_card methods match the number, the last
            // one in the seed wins.
            if ("credit_card".equals(str(m, "type")) && number.matches(str(m, "regex"))) issuer = str(m, "id");
        }
        // An unknown issuer, a failed Luhn check, a blank owner and an expired date all give the
        // same 400 checkout error with code 0.
        if (issuer == null || !Shopping.luhn(number) || Catalog.isBlank(str(body, "owner_name"))
                || Shopping.expired(integer(body, "expiration_month"), integer(body, "expiration_year"))) {
            throw Shopping.checkoutError(400, 0, "card refused");
        }
        for (JsonElement e : array(c, "creditcards")) {
            // Stored numbers are digits only, so the same card sent with spaces or dashes is still
            // found and answers 409 with code 1.
            if (number.equals(str(e.getAsJsonObject(), "card_number"))) throw Shopping.checkoutError(409, 1, "card already saved");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", s.newId());
        card.addProperty("card_issuer", issuer);
        card.addProperty("card_number", number);
        card.addProperty("owner_name", str(body, "owner_name"));
        card.addProperty("expiration_month", integer(body, "expiration_month"));
        card.addProperty("expiration_year", integer(body, "expiration_year"));
        card.addProperty("register_date", LocalDate.now().toString());
        c.getAsJsonArray("creditcards").add(card);
        // The first saved card is made default whatever the body says. A later card becomes
        // default only when is_default is true.
        if (c.getAsJsonArray("creditcards").size() == 1 || (body.has("is_default") && body.get("is_default").getAsBoolean())) {
            makeDefault(c, "creditcards", card);
        }
        JsonObject o = new JsonObject();
        o.add("creditcard", cardJson(card));
        return new Backend.Response(201, o);
    }

    // ---- orders ----

    /** Makes an order of the reviewed basket (see Shopping.purchase). */
    static JsonObject placeOrder(State s, State.Basket basket, JsonObject customer, JsonObject payment, JsonObject basketJson) {
        JsonObject order = new JsonObject();
        String now = LocalDateTime.now().withNano(0).format(Catalog.ISO);
        // The new id is one more than the largest existing id, with 5000 as the floor. With no
        // orders it is 5001; with orders 5001 and 5007 it is 5008.
        int id = 5000;
        for (JsonObject o : s.orders) id = Math.max(id, integer(o, "id"));
        order.addProperty("id", id + 1);
        order.addProperty("customer_id", str(customer, "id"));
        order.addProperty("date", now);
        JsonArray items = new JsonArray();
        for (State.Item item : basket.items) {
            JsonObject i = new JsonObject();
            // Only the first seven characters of the item's productId are stored. orderJson later
            // reads the product back with s.product under that value.
            i.addProperty("product", item.productId.substring(0, 7));
            i.addProperty("seller", item.sellerId);
            i.addProperty("quantity", item.quantity);
            i.addProperty("price", Shopping.unitPrice(s, item));
            items.add(i);
            // Each chosen service that the product offers adds its own line: the same seller and
            // quantity, the service's price, and its description under "warranty".
            for (String service : item.services) {
                for (JsonElement e : array(Catalog.bySku(s, item.productId), "services")) {
                    if (!service.equals(str(e.getAsJsonObject(), "id"))) continue;
                    JsonObject w = new JsonObject();
                    w.addProperty("product", item.productId.substring(0, 7));
                    w.addProperty("seller", item.sellerId);
                    w.addProperty("quantity", item.quantity);
                    w.addProperty("price", num(e.getAsJsonObject(), "price"));
                    w.addProperty("warranty", str(e.getAsJsonObject(), "description"));
                    items.add(w);
                }
            }
        }
        order.add("items", items);
        JsonObject deliveries = new JsonObject();
        // There is one delivery per shipping package, keyed by seller. A second package of the
        // same seller would replace the first. Prices arrive as strings and are parsed.
        for (JsonElement e : basketJson.getAsJsonArray("shipping_packages")) {
            JsonObject pack = e.getAsJsonObject(), d = new JsonObject();
            JsonObject type = pack.getAsJsonObject("delivery_type");
            d.addProperty("type", str(type, "id"));
            d.addProperty("price", Double.parseDouble(str(type, "price")));
            d.addProperty("days", integer(type, "time"));
            JsonObject parameters = type.getAsJsonObject("parameters");
            d.addProperty("scheduled_date", str(parameters, "scheduled_date"));
            d.addProperty("time_slot", str(parameters, "time_slot"));
            // Only a delivery with a store among its parameters gets a copy of the store.
            // orderJson uses it to answer a pickup address.
            if (parameters.has("store")) d.add("store", parameters.get("store").deepCopy());
            deliveries.add(str(pack, "seller"), d);
        }
        order.add("deliveries", deliveries);
        JsonObject shipping = new JsonObject();
        shipping.addProperty("price", Double.parseDouble(str(basketJson, "total_shipping_amount")));
        order.add("shipping", shipping);
        order.add("address", basket.checkout.getAsJsonObject("address").deepCopy());
        order.addProperty("discount", Double.parseDouble(str(basketJson, "total_discount_amount")));
        // For a bank slip, the slip object is added to the caller's payment object, which is then
        // stored in the order as is.
        boolean bankSlip = "bank_slip".equals(str(payment, "method"));
        if (bankSlip) {
            JsonObject slip = new JsonObject();
            slip.addProperty("expiration", LocalDate.now().plusDays(3).toString());
            slip.addProperty("doc_number", str(order, "id"));
            slip.addProperty("barcode_number", barcode(str(order, "id"), str(payment, "total")));
            // The uri names the bankSlip route, which serves the PDF for this order id.
            slip.addProperty("uri", "v1/orders/" + str(order, "id") + "/boleto.pdf");
            payment.add("bank_slip", slip);
        }
        order.add("payment", payment);
        // a card is authorized at once; a bank slip waits to be paid
        order.addProperty("level", bankSlip ? 1 : 2);
        JsonArray dates = new JsonArray();
        dates.add(now);
        if (!bankSlip) dates.add(now);
        order.add("status_dates", dates);
        s.orders.add(order);
        return order;
    }

    /** A bank slip line: bank, order and amount in digits. */
    private static String barcode(String orderId, String total) {
        // 5 fixed digits, then the order id padded to 10 digits, then the amount in cents padded
        // to 12, make 27 digits. For example, order 5001 with total "99.90" gives 34191,
        // 0000005001 and 000000009990.
        String digits = "34191" + String.format("%010d", Long.parseLong(orderId)) + String.format("%012d", Math.round(Double.parseDouble(total) * 100));
        StringBuilder sb = new StringBuilder(digits);
        while (sb.length() < 47) sb.append(sb.length() % 10);
        return sb.toString();
    }

    /** An order's bank slip as a one-page PDF: the order, due date, amount and the line to pay. */
    private static Object bankSlip(Backend.Request r, State s) {
        // No token is read here. Any order with this id and a bank slip is served, and orders paid
        // another way are skipped so they answer 404.
        for (JsonObject order : s.orders) {
            JsonObject payment = order.getAsJsonObject("payment"), slip = payment.getAsJsonObject("bank_slip");
            if (!str(order, "id").equals(r.path("oid")) || slip == null) continue;
            return new Backend.Response(200, pdf("Boleto bancário - pedido " + str(order, "id"),
                    "Vencimento: " + str(slip, "expiration"), "Valor: " + Catalog.money(Double.parseDouble(str(payment, "total"))),
                    "Linha digitável: " + str(slip, "barcode_number")), "application/pdf");
        }
        throw new Backend.HttpError(404, Backend.error("no bank slip for order " + r.path("oid")));
    }

    /** A one-page PDF (Helvetica, Latin-1) showing the lines one under the other. */
    static byte[] pdf(String... lines) {
        // The text sets font F1 at 12 points, starts at (50, 800) with 18 points of leading, and
        // shows each line with the ' operator, which moves to the next line first.
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 18 TL");
        // Parentheses and backslashes are escaped with a backslash, so "a(b)" is written as
        // (a\(b\)).
        for (String line : lines) text.append(" (").append(line.replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        text.append(" ET");
        // There are five objects, numbered 1 to 5 by their position: catalog, page tree, one A4
        // page, the content stream and the Helvetica font.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            // Each offset is taken before its object is appended, so the xref entry points at the
            // object's "n 0 obj" line.
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        // Entry 0 is the free head of the list. Each entry line is exactly 20 bytes, as the format
        // requires.
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // Latin-1 gives one byte per character, which is why string lengths serve as the stream
        // /Length and the byte offsets. Characters outside Latin-1 become '?'.
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static JsonObject order(State s, JsonObject customer, String id) {
        for (JsonObject o : s.orders) {
            // An order belonging to another customer answers the same 404 as a missing one.
            if (str(o, "id").equals(id) && str(o, "customer_id").equals(str(customer, "id"))) return o;
        }
        throw new Backend.HttpError(404, Backend.error("no order " + id));
    }

    private static Object orders(Backend.Request r, State s) {
        JsonObject c = own(r, s);
        int limit = r.queryInt("limit", 20);
        JsonArray list = new JsonArray();
        // The walk goes from the end of the list backwards, so the newest orders come first, and
        // it stops once limit (20 by default) orders are found.
        for (int i = s.orders.size() - 1; i >= 0 && list.size() < limit; i--) {
            if (str(s.orders.get(i), "customer_id").equals(str(c, "id"))) list.add(orderJson(r, s, s.orders.get(i)));
        }
        return Catalog.objects(list);
    }

    private static JsonObject tracking(int level, int stage, String date) {
        JsonObject t = new JsonObject();
        t.addProperty("level_id", stage);
        t.addProperty("description", LEVELS[stage - 1]);
        // A stage is complete when it is at or below the order's level, and only then does it
        // carry a date. For example, with level 2, stage 3 is incomplete with a null date.
        t.addProperty("stage_complete", stage <= level);
        t.addProperty("status_date", stage <= level ? date : null);
        return t;
    }

    /** The carrier's tracking page of a shipped order: the stages it has reached, with their dates. */
    private static Object trackingPage(Backend.Request r, State s) {
        for (JsonObject order : s.orders) {
            // Orders below SHIPPED are skipped, so an order that is not yet shipped answers the
            // same 404 as an unknown one.
            if (!str(order, "id").equals(r.path("oid")) || integer(order, "level") < SHIPPED) continue;
            StringBuilder html = new StringBuilder("<html><body><h1>Pedido " + str(order, "id") + "</h1><ul>");
            JsonArray dates = array(order, "status_dates");
            for (int stage = 1; stage <= integer(order, "level"); stage++) {
                // Each stage reached is listed, and its date is added only when status_dates has
                // an entry for it.
                html.append("<li>").append(LEVELS[stage - 1]).append(stage <= dates.size() ? " " + dates.get(stage - 1).getAsString() : "").append("</li>");
            }
            return new Backend.Response(200, html.append("</ul></body></html>").toString(), "text/html; charset=utf-8");
        }
        throw new Backend.HttpError(404, Backend.error("no shipped order " + r.path("oid")));
    }

    /** An order in the shapes of the legacy Order bean and the orders history payload. */
    static JsonObject orderJson(Backend.Request r, State s, JsonObject order) {
        int level = integer(order, "level");
        boolean canceled = order.has("canceled") && order.get("canceled").getAsBoolean();
        JsonArray dates = array(order, "status_dates");
        String placed = str(order, "date");
        JsonObject o = new JsonObject();
        o.addProperty("id", integer(order, "id"));
        o.addProperty("order_client", str(order, "id"));
        o.addProperty("effective_date", placed);
        o.addProperty("partner_id", 0);
        o.addProperty("is_gift", false);
        // Orders that hold a copy of their address use it. Otherwise the address is looked up by
        // address_id among the customer's addresses, which may give null.
        JsonObject address = order.has("address") ? order.getAsJsonObject("address")
                : find(s.customers.get(str(order, "customer_id")), "addresses", str(order, "address_id"));

        // LinkedHashMap keeps sellers in the order their first item appears, which sets the
        // delivery group numbers. Warranty lines fall under their product's seller and count in
        // the products total.
        Map<String, List<JsonObject>> bySeller = new LinkedHashMap<>();
        double products = 0;
        for (JsonElement e : array(order, "items")) {
            JsonObject item = e.getAsJsonObject();
            bySeller.computeIfAbsent(str(item, "seller"), k -> new ArrayList<>()).add(item);
            products += num(item, "price") * integer(item, "quantity");
        }
        JsonArray deliveries = new JsonArray();
        String latestExpected = null;
        int group = 0;
        for (Map.Entry<String, List<JsonObject>> e : bySeller.entrySet()) {
            JsonObject chosen = order.has("deliveries") ? order.getAsJsonObject("deliveries").getAsJsonObject(e.getKey()) : null;
            // When the order has no deliveries object, every group falls back to the order's
            // shipping days.
            int days = chosen != null ? integer(chosen, "days") : integer(order.getAsJsonObject("shipping"), "days");
            // A scheduled date wins. Otherwise the placing time plus the days is formatted with
            // Catalog.ISO.
            String expected = chosen != null && str(chosen, "scheduled_date") != null ? str(chosen, "scheduled_date")
                    : LocalDateTime.parse(placed).plusDays(days).format(Catalog.ISO);
            // The order-level expected_date keeps the greatest of these, compared as strings.
            if (latestExpected == null || expected.compareTo(latestExpected) > 0) latestExpected = expected;
            // a first delivery picked up in a store is answered with the store's address
            if (group == 0 && chosen != null && chosen.has("store")) address = storeAddress(chosen.getAsJsonObject("store"));
            JsonObject d = new JsonObject();
            d.addProperty("id", ++group);
            d.addProperty("delivery_group", group);
            d.addProperty("expected_date", expected);
            d.addProperty("order_canceled", canceled);
            d.addProperty("delivery_quantity_days", days);
            d.addProperty("is_schedule_delivery", chosen != null && Shopping.SCHEDULED.equals(str(chosen, "type")));
            d.addProperty("delivery_schedule_shift", chosen == null ? null : str(chosen, "time_slot"));
            d.addProperty("is_store_pick_up", chosen != null && Shopping.PICKUP.equals(str(chosen, "type")));
            // The tracking link appears only from level SHIPPED on and only for orders not
            // canceled. It is built from the request's Host header so it reaches this server's
            // trackingPage.
            d.addProperty("url_rastreamento", level >= SHIPPED && !canceled ? "http://" + r.header("Host") + "/rastreamento/" + str(order, "id") : "");
            d.addProperty("isGroup", false);
            JsonArray all = new JsonArray(), history = new JsonArray();
            for (int stage = 1; stage <= LEVELS.length; stage++) {
                // Stages without a recorded date take the placing time.
                String date = stage <= dates.size() ? dates.get(stage - 1).getAsString() : placed;
                all.add(tracking(level, stage, date));
                if (stage <= level) {
                    JsonObject h = new JsonObject();
                    h.addProperty("date", date);
                    h.addProperty("customer_description", LEVELS[stage - 1]);
                    h.addProperty("show_description", true);
                    history.add(h);
                }
            }
            JsonObject tracking = new JsonObject();
            // current is the entry of the order's level, with level 0 mapped to stage 1. Level 2
            // picks all[1].
            tracking.add("current", all.get(Math.max(1, level) - 1).deepCopy());
            tracking.add("all", all);
            d.add("tracking", tracking);
            d.add("history", history);
            JsonArray items = new JsonArray(), images = new JsonArray();
            for (JsonObject item : e.getValue()) {
                JsonObject p = s.product(str(item, "product"));
                JsonObject i = new JsonObject();
                i.addProperty("id", Catalog.sku(p));
                // A warranty line is shown under the service's description rather than the
                // product's title.
                i.addProperty("title", item.has("warranty") ? str(item, "warranty") : str(p, "title"));
                i.addProperty("price", num(item, "price"));
                i.addProperty("url", "produto/" + str(p, "id"));
                i.addProperty("image", str(p, "image"));
                i.addProperty("image_path", Catalog.imagePath(r));
                i.addProperty("complete_image_url", Catalog.completeImageUrl(r, str(p, "image")));
                i.addProperty("is_warranty", item.has("warranty"));
                i.addProperty("sold_quantity", integer(item, "quantity"));
                i.addProperty("marketplace_seller_id", str(item, "seller"));
                i.addProperty("marketplace_seller_description", Catalog.sellerName(s, str(item, "seller")));
                items.add(i);
                images.add(Catalog.imageUrl(r, str(p, "image")));
            }
            d.add("products", items);
            d.add("productImages", images);
            deliveries.add(d);
        }
        // With no address found, delivery_address is left out rather than sent as null.
        if (address != null) o.add("delivery_address", Shopping.addressJson(address));
        o.addProperty("expected_date", latestExpected);
        o.add("deliveries", deliveries);
        // The order's status repeats the first delivery's current stage. An order without items is
        // built from its level directly.
        o.add("order_status", deliveries.size() > 0
                ? deliveries.get(0).getAsJsonObject().getAsJsonObject("tracking").get("current").deepCopy()
                : tracking(level, Math.max(1, level), placed));
        double shipping = num(order.getAsJsonObject("shipping"), "price");
        JsonObject shipment = new JsonObject();
        shipment.addProperty("shipment_price", shipping);
        shipment.addProperty("shipping_days", integer(order.getAsJsonObject("shipping"), "days"));
        o.add("shipment", shipment);
        o.addProperty("original_shipment", shipping);
        JsonObject payment = order.getAsJsonObject("payment");
        // Missing or zero installments count as 1, so the division below never divides by zero.
        int installments = Math.max(1, integer(payment, "installments"));
        double total = Catalog.round(products + shipping - num(order, "discount"));
        // A stored payment total overrides the computed one. For example, products 250 plus
        // shipping 60 minus discount 10 computes 300, and 3 installments give 100 for both
        // parcels.
        if (str(payment, "total") != null) total = Double.parseDouble(str(payment, "total"));
        JsonObject pay = new JsonObject();
        pay.addProperty("payment_option", str(payment, "name"));
        // A bank slip gives 4 and every other method gives 1.
        pay.addProperty("payment_option_id", "bank_slip".equals(str(payment, "method")) ? 4 : 1);
        pay.addProperty("payment_parcel_id", installments);
        pay.addProperty("invoice_total", total);
        pay.addProperty("first_parcel", Catalog.round(total / installments));
        pay.addProperty("other_parcel", Catalog.round(total / installments));
        pay.addProperty("original_shipment", shipping);
        pay.addProperty("discount", num(order, "discount"));
        JsonObject slip = payment.getAsJsonObject("bank_slip");
        if (slip != null) {
            pay.addProperty("bank_slip_number", str(slip, "barcode_number"));
            pay.addProperty("due_date", str(slip, "expiration"));
        }
        o.add("payment", pay);
        return o;
    }

    /** A pickup store's address in the fields of a customer's address. */
    private static JsonObject storeAddress(JsonObject store) {
        // The store's street and district are renamed to the address and village fields that
        // customer addresses use. No complement or phone is carried over.
        JsonObject a = store.getAsJsonObject("address"), o = new JsonObject();
        o.addProperty("name", str(store, "name"));
        o.addProperty("address", str(a, "street"));
        o.addProperty("number", str(a, "number"));
        o.addProperty("village", str(a, "district"));
        o.addProperty("city", str(a, "city"));
        o.addProperty("state", str(a, "state"));
        o.addProperty("zipcode", str(a, "zipcode"));
        return o;
    }

    // ---- wishlist ----

    /** A wishlist belongs to a customer id (a guest's temporary one too); a registered customer's needs their token. */
    private static List<String> wishlist(Backend.Request r, State s, String customerId) {
        // An id that is a registered customer's needs that customer's token, or the answer is 403.
        // Any other id, such as a guest's temporary one, is served without a check.
        String owner = r.customerId(s);
        if (s.customers.containsKey(customerId) && !customerId.equals(owner)) {
            throw new Backend.HttpError(403, Backend.error("not this customer's token"));
        }
        // A list is created empty the first time an id is used, so reading an unknown guest id
        // answers an empty wishlist.
        return s.wishlists.computeIfAbsent(customerId, k -> new ArrayList<>());
    }

    private static Object addToWishlist(Backend.Request r, State s) {
        JsonObject body = r.json();
        if (str(body, "customer_id") == null) throw new Backend.HttpError(400, Backend.error("customer_id missing"));
        List<String> list = wishlist(r, s, str(body, "customer_id"));
        for (JsonElement e : array(body, "products")) {
            // Product entries are SKUs turned into product ids through Catalog.bySku. Ids already
            // present are skipped, and new ones go to the end.
            String id = str(Catalog.bySku(s, str(e.getAsJsonObject(), "id")), "id");
            if (!list.contains(id)) list.add(id);
        }
        return new Backend.Response(201, null);
    }

    private static Object fullWishlist(Backend.Request r, State s) {
        JsonArray list = new JsonArray();
        for (String id : wishlist(r, s, r.path("cid"))) {
            JsonObject p = s.product(id), o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", str(p, "title"));
            o.addProperty("price", Catalog.price(p));
            // created_at is not stored; every entry shows the day of the request.
            o.addProperty("created_at", LocalDate.now().toString());
            list.add(o);
        }
        return Catalog.objects(list);
    }

    /** The wishlist's products, newest first, a page at a time (page from 1); next names the next page. */
    private static Object wishlistProducts(Backend.Request r, State s) {
        // The list is copied before it is reversed, so the stored order, oldest first, is kept.
        List<String> ids = new ArrayList<>(wishlist(r, s, r.path("cid")));
        java.util.Collections.reverse(ids);
        int limit = Math.max(1, r.queryInt("limit", 20)), page = Math.max(1, r.queryInt("page", 1));
        JsonArray list = new JsonArray();
        // For example, page 2 with limit 20 covers indexes 20 to 39. A page past the end answers
        // an empty list with next null.
        for (int i = (page - 1) * limit; i < Math.min(ids.size(), page * limit); i++) {
            JsonObject p = Catalog.listProduct(r, s, s.product(ids.get(i)));
            p.addProperty("favorite", true);
            list.add(p);
        }
        JsonObject o = Catalog.objects(list);
        o.addProperty("next", page * limit < ids.size() ? String.valueOf(page + 1) : null);
        return o;
    }

    private static Object removeFromWishlist(Backend.Request r, State s) {
        List<String> list = wishlist(r, s, r.path("cid"));
        // pid is a SKU and is mapped to its product id first. An id not in the list answers 404.
        String id = str(Catalog.bySku(s, r.path("pid")), "id");
        if (!list.remove(id)) throw new Backend.HttpError(404, Backend.error(id + " is not in the wishlist"));
        return Backend.Response.noContent();
    }

    /** A guest's wishlist joins the customer's after login. */
    private static Object mergeWishlist(Backend.Request r, State s) {
        String customerId = str(r.json(), "customer_id");
        List<String> target = wishlist(r, s, customerId);
        // The guest list under the path id is removed from State entirely, and its ids are added
        // after the customer's own without duplicates.
        List<String> temp = s.wishlists.remove(r.path("cid"));
        if (temp != null) for (String id : temp) if (!target.contains(id)) target.add(id);
        return Backend.Response.noContent();
    }

    // ---- push ----

    private static Object pushSubscription(Backend.Request r, State s) {
        JsonObject c = own(r, s);
        // The customer's stored notifications are the fallback. The last push subscription
        // carrying this customer's id overrides them.
        JsonObject settings = c.has("notifications") ? c.getAsJsonObject("notifications") : null;
        for (JsonObject sub : s.pushSubscriptions) {
            if (str(c, "id").equals(str(sub, "customer_id"))) settings = sub;
        }
        if (settings == null) throw new Backend.HttpError(404, Backend.error("no subscription"));
        JsonObject n = new JsonObject();
        for (String f : new String[]{"order_status", "daily_offers", "recommendation"}) {
            // Each of the three kinds is false when the settings do not have it.
            n.addProperty(f, settings.has(f) && settings.get(f).getAsBoolean());
        }
        JsonObject o = new JsonObject();
        o.add("notification", n);
        return o;
    }

    /** One subscription per device token, with the kinds of notice chosen. */
    private static Object subscribe(Backend.Request r, State s) {
        String owner = r.customerId(s);
        JsonObject body = r.json();
        if (Catalog.isBlank(str(body, "token"))) throw new Backend.HttpError(400, Backend.error("token missing"));
        // A customer_id of a registered customer must match the token. Other ids, including none
        // at all, are accepted.
        if (str(body, "customer_id") != null && s.customers.containsKey(str(body, "customer_id")) && !str(body, "customer_id").equals(owner)) {
            throw new Backend.HttpError(403, Backend.error("not this customer's token"));
        }
        // Any subscription with the same device token is replaced, so each token has one
        // subscription: the whole body as sent.
        s.pushSubscriptions.removeIf(sub -> str(sub, "token").equals(str(body, "token")));
        s.pushSubscriptions.add(body.deepCopy());
        return new Backend.Response(201, null);
    }

    /** The device's token taken off the list (logout). */
    private static Object unsubscribe(Backend.Request r, State s) {
        String token = str(r.json(), "token");
        if (Catalog.isBlank(token)) throw new Backend.HttpError(400, Backend.error("token missing"));
        // The customer is not checked here. The answer is 204 whether or not any subscription had
        // the token.
        s.pushSubscriptions.removeIf(sub -> token.equals(str(sub, "token")));
        return new Backend.Response(204, null);
    }
}
