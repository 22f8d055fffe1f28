/*
 * Part of the backend stand-in (see Backend): ApiGee's v1/recommendation endpoints. They record the app's
 * interactions (viewed, put in the basket, bought, push opened) and answer from them, from the orders and from the
 * catalog: trends count interactions, "similar" is the same subcategory then department, cross selling the other
 * departments, "who bought also bought" the other products of the orders that hold the product.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.brasanor.mlapp.backend.State.array;
import static com.brasanor.mlapp.backend.State.str;

final class Recommendations {

    static void routes(Backend b) {
        b.apigee("GET", "v1/recommendation/trends", Recommendations::trends);
        b.apigee("GET", "v1/recommendation/trends/carts", (r, s) -> list(r, s, ranked(s, "cart"), r.queryInt("limit", 16)));
        b.apigee("GET", "v1/recommendation/person/trends-interest", Recommendations::stream);
        b.apigee("GET", "v1/recommendation/person/onebox", Recommendations::onebox);
        b.apigee("GET", "v1/recommendation/person/live-stream", Recommendations::liveStream);
        b.apigee("GET", "v1/recommendation/product/similar",
                (r, s) -> list(r, s, similar(s, Catalog.bySku(s, r.query("product_id")), 16), r.queryInt("limit", 16)));
        b.apigee("GET", "v1/recommendation/product/crossselling",
                (r, s) -> list(r, s, crossSelling(s, Catalog.bySku(s, r.query("product_id")), 16), r.queryInt("limit", 16)));
        b.apigee("GET", "v1/recommendation/product/wbab",
                (r, s) -> list(r, s, boughtTogether(s, Catalog.bySku(s, r.query("product_id"))), r.queryInt("limit", 16)));
        for (String type : new String[]{"viewed", "cart", "bought", "push"}) {
            b.apigee("POST", "v1/recommendation/interactions/" + type, (r, s) -> interaction(r, s, type));
        }
        b.apigee("POST", "v1/recommendation/merge", Recommendations::merge);
    }

    private static Object list(Backend.Request r, State s, List<JsonObject> products, int limit) {
        return Catalog.objects(Catalog.shapeAll(r, s, products.subList(0, Math.min(limit, products.size())), Catalog::listProduct));
    }

    // ---- interactions ----

    private static Object interaction(Backend.Request r, State s, String type) {
        JsonObject body = r.json();
        List<String> ids = new ArrayList<>();
        if (body.has("product_id")) ids.add(str(body, "product_id"));
        for (JsonElement e : array(body, "products")) ids.add(str(e.getAsJsonObject(), "id"));
        for (String id : ids) {
            if (id == null || !s.products.containsKey(id.length() > 7 ? id.substring(0, 7) : id)) continue;
            record(s, type, str(body, "customer_id"), id.length() > 7 ? id.substring(0, 7) : id);
        }
        if ("push".equals(type)) record(s, type, str(body, "device"), str(body, "push_id"));
        return Backend.Response.noContent();
    }

    static void record(State s, String type, String customerId, String productId) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("customer_id", customerId);
        o.addProperty("product_id", productId);
        s.interactions.add(o);
    }

    /** After login the guest's interactions count as the customer's. */
    private static Object merge(Backend.Request r, State s) {
        JsonObject body = r.json();
        String temp = str(body, "temp_customer_id"), customer = str(body, "customer_id");
        if (temp != null && customer != null) {
            for (JsonObject i : s.interactions) if (temp.equals(str(i, "customer_id"))) i.addProperty("customer_id", customer);
        }
        return Backend.Response.noContent();
    }

    // ---- what the answers are made of ----

    /** Products by how often they had this interaction (bought also counts the orders), most first; none without any. */
    static List<JsonObject> ranked(State s, String type) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject i : s.interactions) if (type.equals(str(i, "type"))) counts.merge(str(i, "product_id"), 1, Integer::sum);
        if ("bought".equals(type)) {
            for (JsonObject order : s.orders) {
                for (JsonElement item : array(order, "items")) counts.merge(str(item.getAsJsonObject(), "product"), 1, Integer::sum);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.products.values()) if (counts.containsKey(str(p, "id"))) list.add(p);
        list.sort(Comparator.comparingInt((JsonObject p) -> -counts.get(str(p, "id"))));
        return list;
    }

    /** The products this customer dealt with, most recent first: interactions, then basket, then orders. */
    static List<String> customerProducts(State s, String customerId) {
        Set<String> ids = new LinkedHashSet<>();
        if (customerId == null || customerId.isEmpty()) return new ArrayList<>();
        for (int i = s.interactions.size() - 1; i >= 0; i--) {
            JsonObject it = s.interactions.get(i);
            if (customerId.equals(str(it, "customer_id")) && !"push".equals(str(it, "type"))) ids.add(str(it, "product_id"));
        }
        for (State.Basket basket : s.baskets.values()) {
            if (customerId.equals(basket.customerId)) for (State.Item item : basket.items) ids.add(item.productId.substring(0, 7));
        }
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            JsonObject order = s.orders.get(i);
            if (!customerId.equals(str(order, "customer_id"))) continue;
            for (JsonElement item : array(order, "items")) ids.add(str(item.getAsJsonObject(), "product"));
        }
        return new ArrayList<>(ids);
    }

    /** The other products of the subcategory, then of the department. */
    static List<JsonObject> similar(State s, JsonObject p, int limit) {
        List<JsonObject> list = new ArrayList<>();
        for (String level : new String[]{"subcategory", "category"}) {
            for (JsonObject other : s.products.values()) {
                if (other != p && !list.contains(other) && str(other, level).equals(str(p, level)) && list.size() < limit) list.add(other);
            }
        }
        return list;
    }

    /** Products of the other departments, best rated first. */
    static List<JsonObject> crossSelling(State s, JsonObject p, int limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : s.products.values()) if (!str(other, "category").equals(str(p, "category"))) list.add(other);
        list.sort(Comparator.comparingDouble((JsonObject o) -> -Catalog.rating(s, str(o, "id"))));
        return list.subList(0, Math.min(limit, list.size()));
    }

    static List<JsonObject> boughtTogether(State s, JsonObject p) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject order : s.orders) {
            boolean has = false;
            for (JsonElement item : array(order, "items")) has |= str(item.getAsJsonObject(), "product").equals(str(p, "id"));
            if (!has) continue;
            for (JsonElement item : array(order, "items")) ids.add(str(item.getAsJsonObject(), "product"));
        }
        ids.remove(str(p, "id"));
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) list.add(s.product(id));
        return list;
    }

    // ---- endpoints ----

    private static Object trends(Backend.Request r, State s) {
        int limit = r.queryInt("limit", 6);
        JsonObject o = new JsonObject();
        o.add("views", ((JsonObject) list(r, s, ranked(s, "viewed"), limit)).get("objects"));
        o.add("carts", ((JsonObject) list(r, s, ranked(s, "cart"), limit)).get("objects"));
        o.add("purchases", ((JsonObject) list(r, s, ranked(s, "bought"), limit)).get("objects"));
        return o;
    }

    /** The whole catalog, the subcategories of the customer's products first, a page at a time (page from 1). */
    private static Object stream(Backend.Request r, State s) {
        List<String> mine = customerProducts(s, r.query("customer_id"));
        Set<String> subcategories = new LinkedHashSet<>();
        for (String id : mine) subcategories.add(str(s.product(id), "subcategory"));
        List<JsonObject> all = new ArrayList<>(s.products.values());
        List<String> order = new ArrayList<>(subcategories);
        all.sort(Comparator.comparingInt(p -> {
            int i = order.indexOf(str(p, "subcategory"));
            return i < 0 ? Integer.MAX_VALUE : i;
        }));
        int limit = Math.max(1, r.queryInt("limit", 20)), page = Math.max(1, r.queryInt("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        return list(r, s, all.subList(from, Math.min(all.size(), from + limit)), limit);
    }

    /** Products like the one the customer dealt with last. */
    private static Object onebox(Backend.Request r, State s) {
        List<String> mine = customerProducts(s, r.query("customer_id"));
        List<JsonObject> list = mine.isEmpty() ? new ArrayList<>() : similar(s, s.product(mine.get(0)), 16);
        return list(r, s, list, r.queryInt("limit", 16));
    }

    /**
     * Personal suggestions: the product last put in the basket first (action addedtocart, when priority_cart), then one
     * suggestion per product the customer looked at, each with related products of its subcategory.
     */
    private static Object liveStream(Backend.Request r, State s) {
        String customerId = r.query("customer_id");
        int related = r.queryInt("related_limit", 6);
        JsonArray list = new JsonArray();
        Set<String> done = new LinkedHashSet<>();
        if ("true".equals(r.query("priority_cart")) && customerId != null) {
            for (int i = s.interactions.size() - 1; i >= 0; i--) {
                JsonObject it = s.interactions.get(i);
                if ("cart".equals(str(it, "type")) && customerId.equals(str(it, "customer_id"))) {
                    list.add(suggestion(r, s, s.product(str(it, "product_id")), "addedtocart", related));
                    done.add(str(it, "product_id"));
                    break;
                }
            }
        }
        for (String id : customerProducts(s, customerId)) {
            if (done.add(id) && list.size() < 6) list.add(suggestion(r, s, s.product(id), "viewed", related));
        }
        JsonObject o = Catalog.objects(list);
        o.addProperty("algorithm", "wvav");
        return o;
    }

    private static JsonObject suggestion(Backend.Request r, State s, JsonObject p, String action, int related) {
        JsonObject best = Catalog.bestOffer(p);
        JsonObject o = new JsonObject();
        o.addProperty("id", Catalog.sku(p));
        o.addProperty("name", str(p, "title"));
        o.addProperty("subject", str(s.subcategories.get(str(p, "subcategory")), "name"));
        o.addProperty("action", action);
        o.addProperty("first_title", "addedtocart".equals(action) ? "Você deixou no carrinho" : "Porque você viu");
        o.addProperty("second_title", str(p, "title"));
        o.addProperty("seller_id", str(best, "seller"));
        o.addProperty("seller_description", Catalog.sellerName(s, str(best, "seller")));
        o.addProperty("image", str(p, "image"));
        o.addProperty("image_path", Catalog.imagePath(r));
        // related products are those of the same subcategory: "who viewed, also viewed"
        o.addProperty("algorithm", "wvav");
        List<JsonObject> similar = similar(s, p, related);
        o.add("related", Catalog.shapeAll(r, s, similar, Catalog::listProduct));
        return o;
    }
}
