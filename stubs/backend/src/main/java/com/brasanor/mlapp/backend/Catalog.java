/*
 * Part of the backend stand-in (see Backend): the catalog side of ApiGee — categories, search, product lists and
 * details, reviews, home offers, stores, FAQ, config and recommendations — plus OASAPI's banners and the product
 * pictures. Product ids have 7 digits; a product's sku (its one variation) is the id + "00".
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static com.brasanor.mlapp.backend.State.array;
import static com.brasanor.mlapp.backend.State.integer;
import static com.brasanor.mlapp.backend.State.num;
import static com.brasanor.mlapp.backend.State.str;

final class Catalog {

    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    static void routes(Backend b) {
        b.apigee("GET", "v2/catalog/categories", (r, s) -> objects(categoryList(s.categories.values())));
        b.apigee("GET", "v2/catalog/categories/{id}/subcategories", Catalog::subcategories);
        b.apigee("GET", "v1/recommendation/person/reldep", Catalog::relatedDepartments);
        b.apigee("GET", "v1/search", Catalog::autocomplete);
        b.apigee("GET", "v1/products", Catalog::products);
        b.apigee("GET", "v1/helper/home/offers", Catalog::homeOffers);
        b.apigee("GET", "v2/items/{pid}/helper", Catalog::itemHelperV2);
        b.apigee("GET", "v3/items/{pid}/helper", Catalog::itemHelperV3);
        b.apigee("GET", "v2/products/{pid}/reviews", Catalog::reviews);
        b.apigee("GET", "v2/products/{pid}/reviews/characteristics", Catalog::characteristics);
        b.apigee("POST", "v2/products/{pid}/reviews", Catalog::postReview);
        b.apigee("GET", "v1/faq", (r, s) -> objects(s.seed.getAsJsonArray("faq").deepCopy()));
        b.apigee("GET", "v2/config", (r, s) -> {
            JsonObject o = new JsonObject();
            o.add("config", s.seed.getAsJsonObject("config").deepCopy());
            return o;
        });
        b.apigee("GET", "v1/stores", Catalog::stores);
        b.route("GET", "oas/RealMedia/", "ads/adstream_sx.ads/m.magazine/home_app/{position}", Catalog::oasBanners);
        b.route("GET", "", "img/{name}", Catalog::image);
        b.route("GET", "", "img/{size}/{name}", Catalog::image);
        b.route("GET", "", "pages/{name}", Catalog::page);
        Recommendations.routes(b);
    }

    // ---- categories ----

    static JsonArray categoryList(Iterable<JsonObject> categories) {
        JsonArray list = new JsonArray();
        for (JsonObject c : categories) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("name", str(c, "name"));
            list.add(o);
        }
        return list;
    }

    private static Object subcategories(Backend.Request r, State s) {
        JsonObject category = s.categories.get(r.path("id"));
        if (category == null) throw new Backend.HttpError(404, Backend.error("no category " + r.path("id")));
        JsonArray all = new JsonArray(), featured = new JsonArray();
        for (JsonElement e : array(category, "subcategories")) {
            JsonObject sub = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", str(sub, "id"));
            o.addProperty("name", str(sub, "name"));
            all.add(o);
            if (sub.has("featured") && sub.get("featured").getAsBoolean()) featured.add(o);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("parent_id", str(category, "id"));
        JsonObject o = new JsonObject();
        o.add("meta", meta);
        o.add("featured", featured);
        o.add("objects", all);
        return o;
    }

    /** The departments of the products this customer bought, put in the basket or looked at lately. */
    private static Object relatedDepartments(Backend.Request r, State s) {
        int limit = r.queryInt("limit", 3);
        Set<String> ids = new LinkedHashSet<>();
        for (String pid : Recommendations.customerProducts(s, r.query("customer_id"))) {
            JsonObject p = s.products.get(pid);
            if (p != null && ids.size() < limit) ids.add(str(p, "category"));
        }
        List<JsonObject> cats = new ArrayList<>();
        for (String id : ids) cats.add(s.categories.get(id));
        return objects(categoryList(cats));
    }

    // ---- search ----

    static String fold(String text) {
        if (text == null) return "";
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Every word of the term occurs in the product's title, brand, category or subcategory name. */
    static boolean matches(State s, JsonObject p, String term) {
        String hay = fold(str(p, "title") + " " + str(p, "brand") + " " + str(s.categories.get(str(p, "category")), "name")
                + " " + str(s.subcategories.get(str(p, "subcategory")), "name"));
        for (String word : fold(term).split("\\s+")) {
            if (!word.isEmpty() && !hay.contains(word)) return false;
        }
        return true;
    }

    /** Suggested terms: brands, subcategories and product titles that contain what was typed. */
    private static Object autocomplete(Backend.Request r, State s) {
        String typed = fold(r.query("keyword"));
        int limit = r.queryInt("term_limit", 5);
        Set<String> terms = new LinkedHashSet<>();
        if (!typed.isEmpty()) {
            for (JsonObject sub : s.subcategories.values()) {
                if (fold(str(sub, "name")).contains(typed)) terms.add(str(sub, "name").toLowerCase(Locale.ROOT));
            }
            for (JsonObject p : s.products.values()) {
                if (fold(str(p, "brand")).contains(typed)) terms.add(str(p, "brand").toLowerCase(Locale.ROOT));
            }
            for (JsonObject p : s.products.values()) {
                if (fold(str(p, "title")).contains(typed)) terms.add(str(p, "title").toLowerCase(Locale.ROOT));
            }
        }
        JsonArray list = new JsonArray();
        for (String t : terms) {
            if (list.size() == limit) break;
            JsonObject o = new JsonObject();
            o.addProperty("name", t);
            list.add(o);
        }
        return objects(list);
    }

    // ---- product lists ----

    /**
     * v1/products/: the products of a search term (keyword), a category (category_id), a subcategory
     * (subcategory_id), a selection (selection_id) or a list (product_ids, comma separated), filtered by brand (comma
     * separated) and price_start/price_end, sorted (sort: price_asc, price_desc, best_sellers, rating, title; else
     * relevance: the catalog order) and paged (page from 1, limit).
     * v1/products?home=true: the day offers.
     */
    static Object products(Backend.Request r, State s) {
        if ("true".equals(r.query("home"))) {
            JsonArray list = new JsonArray();
            for (String id : selection(s, "ofertas")) list.add(listProduct(r, s, s.product(id)));
            return objects(list);
        }
        String term = r.query("keyword") != null ? r.query("keyword") : r.query("term");
        String category = r.query("category_id"), subcategory = r.query("subcategory_id"), selection = r.query("selection_id");
        List<JsonObject> found = new ArrayList<>();
        if (r.query("product_ids") != null && !r.query("product_ids").isEmpty()) {
            for (String id : r.query("product_ids").split(",")) found.add(bySku(s, id.trim()));
        } else if (selection != null) {
            for (String id : selection(s, selection)) found.add(s.product(id));
        } else {
            for (JsonObject p : s.products.values()) found.add(p);
        }
        found.removeIf(p -> (term != null && !matches(s, p, term))
                || (category != null && !category.equals(str(p, "category")))
                || (subcategory != null && !subcategory.equals(str(p, "subcategory"))));
        // facets and the price range come from the matches before brand and price filters
        Map<String, Integer> brands = new LinkedHashMap<>();
        double low = Double.MAX_VALUE, high = 0;
        for (JsonObject p : found) {
            brands.merge(str(p, "brand"), 1, Integer::sum);
            low = Math.min(low, price(p));
            high = Math.max(high, price(p));
        }
        Set<String> chosenBrands = new LinkedHashSet<>();
        if (r.query("brand") != null && !r.query("brand").isEmpty()) {
            for (String brand : r.query("brand").split(",")) chosenBrands.add(fold(brand));
        }
        double from = parseDouble(r.query("price_start"), 0), to = parseDouble(r.query("price_end"), Double.MAX_VALUE);
        found.removeIf(p -> (!chosenBrands.isEmpty() && !chosenBrands.contains(fold(str(p, "brand"))))
                || price(p) < from || price(p) > to);
        Comparator<JsonObject> order = sortOrder(s, r.query("sort"));
        if (order != null) found.sort(order);

        int limit = Math.max(1, r.queryInt("limit", 20)), page = Math.max(1, r.queryInt("page", 1));
        int pages = Math.max(1, (found.size() + limit - 1) / limit);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) list.add(listProduct(r, s, found.get(i)));

        JsonObject meta = new JsonObject();
        meta.addProperty("total_records", found.size());
        meta.addProperty("pages", pages);
        meta.addProperty("next", page < pages ? String.valueOf(page + 1) : null);
        meta.addProperty("price_start", found.isEmpty() && low == Double.MAX_VALUE ? 0 : Math.floor(low));
        meta.addProperty("price_end", Math.ceil(high));
        JsonArray brandFacets = new JsonArray();
        for (Map.Entry<String, Integer> e : brands.entrySet()) {
            JsonObject f = new JsonObject();
            f.addProperty("name", e.getKey());
            f.addProperty("quantity", e.getValue());
            f.addProperty("selected", chosenBrands.contains(fold(e.getKey())));
            brandFacets.add(f);
        }
        JsonObject facets = new JsonObject();
        facets.add("brand", brandFacets);
        JsonObject o = objects(list);
        o.add("meta", meta);
        o.add("facets", facets);
        return o;
    }

    private static Comparator<JsonObject> sortOrder(State s, String sort) {
        if (sort == null) return null;
        switch (sort) {
            case "price_asc":
                return Comparator.comparingDouble(Catalog::price);
            case "price_desc":
                return Comparator.comparingDouble(Catalog::price).reversed();
            case "rating":
                return Comparator.comparingDouble((JsonObject p) -> rating(s, str(p, "id"))).reversed();
            case "best_sellers": {
                List<JsonObject> sold = Recommendations.ranked(s, "bought");
                return Comparator.comparingInt((JsonObject p) -> sold.contains(p) ? sold.indexOf(p) : Integer.MAX_VALUE);
            }
            case "title":
                return Comparator.comparing((JsonObject p) -> fold(str(p, "title")));
            default:
                return null;
        }
    }

    static List<String> selection(State s, String id) {
        JsonObject sel = s.seed.getAsJsonObject("selections").getAsJsonObject(id);
        if (sel == null) throw new Backend.HttpError(404, Backend.error("no selection " + id));
        List<String> ids = new ArrayList<>();
        for (JsonElement e : sel.getAsJsonArray("products")) ids.add(e.getAsString());
        return ids;
    }

    private static double parseDouble(String v, double fallback) {
        try {
            return v == null || v.isEmpty() ? fallback : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- prices, stock, pictures ----

    static String sku(JsonObject p) {
        return str(p, "id") + "00";
    }

    /** A 9-digit sku or a 7-digit product id → the product. */
    static JsonObject bySku(State s, String skuOrId) {
        String id = skuOrId != null && skuOrId.length() > 7 ? skuOrId.substring(0, 7) : skuOrId;
        return s.product(id);
    }

    /** The seller's offer of this product, or null. */
    static JsonObject offer(JsonObject p, String sellerId) {
        for (JsonElement e : array(p, "offers")) {
            if (str(e.getAsJsonObject(), "seller").equals(sellerId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The cheapest offer in stock, else the first one. */
    static JsonObject bestOffer(JsonObject p) {
        JsonObject best = null;
        for (JsonElement e : array(p, "offers")) {
            JsonObject o = e.getAsJsonObject();
            if (integer(o, "stock") > 0 && (best == null || num(o, "price") < num(best, "price"))) best = o;
        }
        return best != null ? best : array(p, "offers").get(0).getAsJsonObject();
    }

    static double price(JsonObject p) {
        return num(bestOffer(p), "price");
    }

    static int stock(JsonObject p) {
        int stock = 0;
        for (JsonElement e : array(p, "offers")) stock += integer(e.getAsJsonObject(), "stock");
        return stock;
    }

    /** 1 in stock, 2 few left, 3 sold out */
    static int stockStatus(int stock) {
        return stock <= 0 ? 3 : stock <= 3 ? 2 : 1;
    }

    static double cashPrice(State s, double price) {
        return round(price * (1 - bankSlipDiscount(s)));
    }

    static double bankSlipDiscount(State s) {
        for (JsonElement e : s.seed.getAsJsonArray("payment_methods")) {
            if ("bank_slip".equals(str(e.getAsJsonObject(), "type"))) return num(e.getAsJsonObject(), "discount");
        }
        return 0;
    }

    /** Interest-free installments: up to 10, none below R$ 50. */
    static int installments(double price) {
        return (int) Math.max(1, Math.min(10, Math.floor(price / 50)));
    }

    static String installmentDescription(double price) {
        int n = installments(price);
        return n + "x de " + money(price / n) + " sem juros";
    }

    static String money(double value) {
        return "R$ " + String.format(new Locale("pt", "BR"), "%,.2f", value);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String imagePath(Backend.Request r) {
        String host = r.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1") + "/img";
    }

    static String imageUrl(Backend.Request r, String image) {
        return imagePath(r) + "/400x400/" + image;
    }

    static String completeImageUrl(Backend.Request r, String image) {
        return imagePath(r) + "/{w}x{h}/" + image;
    }

    private static Object image(Backend.Request r, State s) {
        String name = r.path("name");
        try (InputStream in = Catalog.class.getResourceAsStream("img/" + name)) {
            if (name.contains("/") || in == null) throw new Backend.HttpError(404, Backend.error("no picture " + name));
            return new Backend.Response(200, in.readAllBytes(), "image/png");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A web page a banner opens (pages/{name}: an HTML file of the stand-in's resources). */
    private static Object page(Backend.Request r, State s) {
        String name = r.path("name");
        try (InputStream in = Catalog.class.getResourceAsStream("pages/" + name)) {
            if (name.contains("/") || in == null) throw new Backend.HttpError(404, Backend.error("no page " + name));
            return new Backend.Response(200, in.readAllBytes(), "text/html; charset=utf-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- product shapes ----

    /** The list shape (legacy bean Product): product lists, recommendations, wishlist. */
    static JsonObject listProduct(Backend.Request r, State s, JsonObject p) {
        JsonObject best = bestOffer(p);
        double price = num(best, "price");
        int stock = stock(p);
        JsonObject o = new JsonObject();
        o.addProperty("id", sku(p));
        o.addProperty("title", str(p, "title"));
        o.addProperty("name", str(p, "title"));
        o.addProperty("image", str(p, "image"));
        o.addProperty("image_path", imagePath(r));
        o.addProperty("complete_image_url", completeImageUrl(r, str(p, "image")));
        o.addProperty("url", "produto/" + str(p, "id"));
        o.addProperty("brand", str(p, "brand"));
        o.addProperty("reference", str(p, "reference"));
        o.addProperty("price", price);
        o.addProperty("old_price", num(best, "list_price"));
        o.addProperty("list_price", num(best, "list_price"));
        o.addProperty("cash_price", cashPrice(s, price));
        o.addProperty("review_score", rating(s, str(p, "id")));
        o.addProperty("review_count", s.reviews.get(str(p, "id")).size());
        o.addProperty("quantity", stock);
        o.addProperty("variation", str(p, "color") + " " + str(p, "voltage"));
        o.addProperty("recommendation_url", "");
        o.addProperty("marketplace_seller_id", str(best, "seller"));
        o.addProperty("marketplace_seller_description", sellerName(s, str(best, "seller")));
        o.addProperty("category_name", str(s.categories.get(str(p, "category")), "name"));
        o.addProperty("sold_out", stock <= 0);
        o.addProperty("stock_status", stockStatus(stock));
        o.addProperty("installment_price", round(price / installments(price)));
        o.addProperty("installment_quantity", installments(price));
        o.addProperty("installment_description", installmentDescription(price));
        JsonObject variants = new JsonObject();
        variants.add("color_description", strings(str(p, "color")));
        variants.add("voltage_description", strings(str(p, "voltage")));
        variants.add("specification_description", new JsonArray());
        JsonObject one = new JsonObject();
        one.addProperty("color_description", str(p, "color"));
        one.addProperty("voltage_description", str(p, "voltage"));
        one.addProperty("specification_description", "");
        JsonObject skus = new JsonObject();
        skus.add(sku(p), one);
        variants.add("products", skus);
        o.add("all_variants", variants);
        return o;
    }

    static String sellerName(State s, String sellerId) {
        JsonObject seller = s.sellers.get(sellerId);
        return seller == null ? sellerId : str(seller, "name");
    }

    /** v2/items/{pid}/helper: the legacy detail (bean ProductDetail) with similar, cross selling and stores. */
    private static Object itemHelperV2(Backend.Request r, State s) {
        JsonObject p = bySku(s, r.path("pid"));
        JsonObject product = listProduct(r, s, p);
        JsonObject details = new JsonObject();
        details.addProperty("id", Integer.parseInt(sku(p)));
        details.addProperty("main", true);
        details.addProperty("color_id", 1);
        details.addProperty("color_description", str(p, "color"));
        details.addProperty("voltage_id", 1);
        details.addProperty("voltage_description", str(p, "voltage"));
        details.addProperty("specification_id", 0);
        details.addProperty("specification_description", "");
        details.addProperty("sold_out", stock(p) <= 0);
        details.addProperty("stock_status", stockStatus(stock(p)));
        details.add("images", array(p, "images").deepCopy());
        JsonObject factSheet = new JsonObject();
        factSheet.addProperty("product_code", sku(p));
        factSheet.addProperty("type", "tabs");
        factSheet.addProperty("id", 1);
        JsonArray tabs = new JsonArray();
        int group = 0;
        for (JsonElement e : array(p, "factsheet")) {
            JsonObject sheet = e.getAsJsonObject(), tab = new JsonObject();
            tab.addProperty("group_id", ++group);
            tab.addProperty("group_name", str(sheet, "title"));
            tab.addProperty("order", group);
            JsonArray elements = new JsonArray();
            int order = 0;
            for (JsonElement kv : array(sheet, "elements")) {
                JsonObject el = new JsonObject();
                el.addProperty("group_id", group);
                el.addProperty("group_name", str(sheet, "title"));
                el.addProperty("display_name", str(kv.getAsJsonObject(), "key"));
                el.addProperty("key", str(kv.getAsJsonObject(), "key"));
                el.addProperty("value", str(kv.getAsJsonObject(), "value"));
                el.addProperty("order", ++order);
                el.add("attributes", new JsonArray());
                el.add("multiple_values", new JsonArray());
                elements.add(el);
            }
            tab.add("elements", elements);
            tabs.add(tab);
        }
        factSheet.add("tabs", tabs);
        factSheet.add("groups", new JsonArray());
        details.add("fact_sheet", factSheet);
        product.add("details", details);
        product.addProperty("reviews", s.reviews.get(str(p, "id")).size());
        product.addProperty("description", str(p, "description"));
        product.add("bundles", new JsonArray());

        JsonObject o = new JsonObject();
        o.add("product", product);
        o.add("similar", shapeAll(r, s, Recommendations.similar(s, p, 8), Catalog::listProduct));
        o.add("cross_selling", shapeAll(r, s, Recommendations.crossSelling(s, p, 8), Catalog::listProduct));
        o.add("stores", storeList(s, r, str(p, "id")));
        JsonObject pickup = new JsonObject();
        pickup.addProperty("has_pickup_store", !array(p, "stores").isEmpty());
        o.add("pickup_store", pickup);
        return o;
    }

    /** v3/items/{pid}/helper: the detail with variations and sellers (buy box). */
    private static Object itemHelperV3(Backend.Request r, State s) {
        JsonObject p = bySku(s, r.path("pid"));
        JsonObject product = new JsonObject();
        product.addProperty("id", str(p, "id"));
        product.addProperty("title", str(p, "title"));
        product.addProperty("brand", str(p, "brand"));
        product.addProperty("reference", str(p, "reference"));
        product.addProperty("description", str(p, "description"));
        product.addProperty("url", "produto/" + str(p, "id"));
        product.addProperty("is_delivery_available", stock(p) > 0);
        JsonArray attributes = new JsonArray();
        attributes.add(attribute("color", "Cor", str(p, "color")));
        attributes.add(attribute("voltage", "Voltagem", str(p, "voltage")));
        product.add("attributes", attributes);

        JsonObject variation = new JsonObject();
        variation.addProperty("id", sku(p));
        variation.addProperty("ean", str(p, "ean"));
        variation.addProperty("review_score", rating(s, str(p, "id")));
        variation.addProperty("review_count", s.reviews.get(str(p, "id")).size());
        JsonArray varAttributes = new JsonArray();
        varAttributes.add(nameValue("color", str(p, "color")));
        varAttributes.add(nameValue("voltage", str(p, "voltage")));
        variation.add("attributes", varAttributes);
        variation.add("media", media(r, p));
        // what the box holds, one entry per factsheet in the same order: here the product itself
        JsonObject best = bestOffer(p);
        JsonObject item = new JsonObject();
        item.addProperty("reference", str(p, "reference"));
        item.addProperty("sku", sku(p));
        item.addProperty("price", num(best, "price"));
        item.addProperty("list_price", num(best, "list_price"));
        item.addProperty("seller", str(best, "seller"));
        item.addProperty("title", str(p, "title"));
        item.addProperty("quantity", 1);
        item.addProperty("stockCount", stock(p));
        item.add("media", media(r, p));
        JsonArray bundle = new JsonArray();
        bundle.add(item);
        variation.add("bundle", bundle);
        JsonArray sheet = new JsonArray();
        for (JsonElement e : array(p, "factsheet")) {
            JsonObject group = new JsonObject();
            group.addProperty("display_name", str(e.getAsJsonObject(), "title"));
            JsonArray elements = new JsonArray();
            for (JsonElement kv : array(e.getAsJsonObject(), "elements")) {
                JsonObject el = new JsonObject();
                el.addProperty("key_name", str(kv.getAsJsonObject(), "key"));
                el.addProperty("value", str(kv.getAsJsonObject(), "value"));
                el.add("elements", new JsonArray());
                elements.add(el);
            }
            group.add("elements", elements);
            sheet.add(group);
        }
        JsonObject factsheet = new JsonObject();
        factsheet.addProperty("sku", sku(p));
        factsheet.add("sheet", sheet);
        JsonArray factsheets = new JsonArray();
        if (sheet.size() > 0) factsheets.add(factsheet);
        variation.add("factsheet", factsheets);
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement e : array(p, "offers")) offers.add(e.getAsJsonObject());
        offers.sort(Comparator.comparing((JsonObject o) -> integer(o, "stock") <= 0).thenComparingDouble(o -> num(o, "price")));
        JsonArray sellers = new JsonArray();
        for (JsonObject offer : offers) {
            double price = num(offer, "price");
            JsonObject seller = new JsonObject();
            seller.addProperty("id", str(offer, "seller"));
            seller.addProperty("description", sellerName(s, str(offer, "seller")));
            seller.addProperty("sku", sku(p));
            seller.addProperty("list_price", num(offer, "list_price"));
            seller.addProperty("price", price);
            seller.addProperty("delivery_availability", integer(offer, "stock") > 0 ? "nationwide" : "unavailable");
            JsonObject plan = new JsonObject();
            plan.addProperty("payment_method_description", "Cartão de crédito");
            plan.addProperty("payment_method_id", "visa");
            plan.addProperty("total_amount", price);
            plan.addProperty("interest_amount", 0);
            plan.addProperty("installment_amount", round(price / installments(price)));
            plan.addProperty("installment_quantity", installments(price));
            seller.add("best_installment_plan", plan);
            sellers.add(seller);
        }
        variation.add("sellers", sellers);
        JsonArray variations = new JsonArray();
        variations.add(variation);
        product.add("variations", variations);

        JsonObject o = new JsonObject();
        o.add("product", product);
        o.add("similar", shapeAll(r, s, Recommendations.similar(s, p, 8), Catalog::listProduct));
        o.add("cross_selling", shapeAll(r, s, Recommendations.crossSelling(s, p, 8), Catalog::listProduct));
        o.add("stores", storeList(s, r, str(p, "id")));
        return o;
    }

    private static JsonObject media(Backend.Request r, JsonObject p) {
        JsonObject media = new JsonObject();
        JsonArray images = new JsonArray();
        for (JsonElement e : array(p, "images")) images.add(imageUrl(r, e.getAsString()));
        media.add("images", images);
        media.add("videos", new JsonArray());
        media.add("audios", new JsonArray());
        media.add("podcasts", new JsonArray());
        return media;
    }

    private static JsonObject attribute(String name, String label, String value) {
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.addProperty("label", label);
        a.add("values", strings(value));
        return a;
    }

    private static JsonObject nameValue(String name, String value) {
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.addProperty("value", value);
        return a;
    }

    interface Shape {
        JsonObject shape(Backend.Request r, State s, JsonObject p);
    }

    static JsonArray shapeAll(Backend.Request r, State s, List<JsonObject> products, Shape shape) {
        JsonArray list = new JsonArray();
        for (JsonObject p : products) list.add(shape.shape(r, s, p));
        return list;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonObject objects(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("objects", list);
        return o;
    }

    // ---- home ----

    private static Object homeOffers(Backend.Request r, State s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("home")) {
            JsonObject item = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("type", str(item, "type"));
            if (item.has("banner")) {
                JsonObject banner = item.getAsJsonObject("banner").deepCopy();
                banner.addProperty("img", imageUrl(r, str(banner, "img")));
                o.add("banner", banner);
            } else {
                JsonObject selection = new JsonObject();
                selection.addProperty("title", str(item, "title"));
                JsonArray offers = new JsonArray();
                for (String id : selection(s, str(item, "selection"))) {
                    JsonObject p = s.product(id), offer = new JsonObject();
                    double price = price(p);
                    offer.addProperty("id", sku(p));
                    offer.addProperty("title", str(p, "title"));
                    offer.addProperty("image", str(p, "image"));
                    offer.addProperty("image_path", imagePath(r));
                    offer.addProperty("complete_image_url", completeImageUrl(r, str(p, "image")));
                    offer.addProperty("price", price);
                    offer.addProperty("installment_quantity", installments(price));
                    offer.addProperty("installment_price", round(price / installments(price)));
                    offer.addProperty("recommendation_url", "");
                    offers.add(offer);
                }
                selection.add("objects", offers);
                o.add("selection", selection);
            }
            list.add(o);
        }
        return objects(list);
    }

    private static Object oasBanners(Backend.Request r, State s) {
        JsonArray banners = new JsonArray(), promotional = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("oas_banners")) {
            JsonObject seed = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("type", str(seed, "type"));
            o.addProperty("img", imageUrl(r, str(seed, "img")));
            boolean inApp = seed.has("open_in_app") && seed.get("open_in_app").getAsBoolean();
            // a banner opened in the app's web screen points at a page of this server
            o.addProperty("value", inApp ? imagePath(r).replaceFirst("/img$", "/") + str(seed, "value") : str(seed, "value"));
            o.addProperty("title", str(seed, "title"));
            o.addProperty("open_in_app", inApp);
            o.add("headers", new JsonArray());
            // what the banner stands for, read by the app for its selection or product: its type and id
            JsonObject info = new JsonObject();
            info.addProperty("type", str(seed, "type"));
            info.addProperty("value", str(seed, "value"));
            JsonArray infos = new JsonArray();
            infos.add(info);
            o.add("aggregatedInfos", infos);
            (seed.get("promotional").getAsBoolean() ? promotional : banners).add(o);
        }
        JsonObject o = new JsonObject();
        o.add("banners", banners);
        o.add("promotional_banners", promotional);
        return o;
    }

    // ---- reviews ----

    static float rating(State s, String productId) {
        List<JsonObject> reviews = s.reviews.get(productId);
        if (reviews == null || reviews.isEmpty()) return 0;
        double sum = 0;
        for (JsonObject review : reviews) sum += num(review, "rating");
        return (float) (Math.round(sum / reviews.size() * 10) / 10.0);
    }

    /** Average per characteristic over the product's reviews, in the order they first appear. */
    private static JsonArray characteristicRatings(State s, String productId) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonObject review : s.reviews.get(productId)) {
            JsonObject chars = review.getAsJsonObject("characteristics");
            if (chars == null) continue;
            for (Map.Entry<String, JsonElement> c : chars.entrySet()) {
                double[] acc = sums.computeIfAbsent(c.getKey(), k -> new double[2]);
                acc[0] += c.getValue().getAsDouble();
                acc[1]++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", characteristicId(e.getKey()));
            o.addProperty("name", e.getKey());
            o.addProperty("rating", Math.round(e.getValue()[0] / e.getValue()[1] * 10) / 10.0);
            list.add(o);
        }
        return list;
    }

    private static Object reviews(Backend.Request r, State s) {
        JsonObject p = bySku(s, r.path("pid"));
        List<JsonObject> reviews = new ArrayList<>(s.reviews.get(str(p, "id")));
        String sort = r.query("sort") == null ? "relevant" : r.query("sort");
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject x) -> str(x, "date"));
        switch (sort) {
            case "recent":
                reviews.sort(byDate.reversed());
                break;
            case "rating_positive":
                reviews.sort(Comparator.comparingDouble((JsonObject x) -> num(x, "rating")).reversed().thenComparing(byDate.reversed()));
                break;
            case "rating_negative":
                reviews.sort(Comparator.comparingDouble((JsonObject x) -> num(x, "rating")).thenComparing(byDate.reversed()));
                break;
            default:
                // relevant / helpfulness: longer, recommended reviews first
                reviews.sort(Comparator.comparing((JsonObject x) -> !x.has("is_recommended") || !x.get("is_recommended").getAsBoolean())
                        .thenComparing(Comparator.comparingInt((JsonObject x) -> str(x, "review_text").length()).reversed()));
        }
        JsonArray list = new JsonArray();
        for (JsonObject review : reviews) {
            JsonObject o = new JsonObject();
            o.addProperty("customer_name", str(review, "customer_name"));
            o.addProperty("date", str(review, "date"));
            o.addProperty("rating", num(review, "rating"));
            o.addProperty("title", str(review, "title"));
            o.addProperty("review_text", str(review, "review_text"));
            o.add("is_recommended", review.get("is_recommended"));
            list.add(o);
        }
        JsonObject ratings = new JsonObject();
        ratings.addProperty("average_rating", rating(s, str(p, "id")));
        ratings.addProperty("total_review_count", reviews.size());
        ratings.add("characteristics", characteristicRatings(s, str(p, "id")));
        JsonObject o = objects(list);
        o.add("ratings", ratings);
        return o;
    }

    static String characteristicId(String name) {
        return fold(name).replace(' ', '_');
    }

    /** The characteristics a review of this product rates: those of its subcategory's reviews, else a general one. */
    private static Set<String> characteristicNames(State s, JsonObject p) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject other : s.products.values()) {
            if (!str(other, "subcategory").equals(str(p, "subcategory"))) continue;
            for (JsonObject review : s.reviews.get(str(other, "id"))) {
                JsonObject chars = review.getAsJsonObject("characteristics");
                if (chars != null) names.addAll(chars.keySet());
            }
        }
        if (names.isEmpty()) names.add("Qualidade");
        return names;
    }

    private static Object characteristics(Backend.Request r, State s) {
        JsonObject p = bySku(s, r.path("pid"));
        Set<String> names = characteristicNames(s, p);
        JsonArray own = characteristicRatings(s, str(p, "id"));
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject o = new JsonObject();
            o.addProperty("id", characteristicId(name));
            o.addProperty("name", name);
            double rating = 0;
            for (JsonElement e : own) if (str(e.getAsJsonObject(), "name").equals(name)) rating = num(e.getAsJsonObject(), "rating");
            o.addProperty("rating", rating);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("characteristics", list);
        return o;
    }

    /** A customer reviews a product once; the review is listed from then on. */
    private static Object postReview(Backend.Request r, State s) {
        JsonObject p = bySku(s, r.path("pid"));
        JsonObject body = r.json();
        String customerId = r.customerId(s);
        if (customerId == null) customerId = str(body, "customer_id");
        int rating = integer(body, "rating");
        if (rating < 1 || rating > 5 || isBlank(str(body, "title")) || isBlank(str(body, "review_text"))) {
            throw new Backend.HttpError(400, Backend.error("rating 1-5, title and text are required"));
        }
        List<JsonObject> reviews = s.reviews.get(str(p, "id"));
        for (JsonObject review : reviews) {
            if (customerId != null && customerId.equals(str(review, "customer_id"))) {
                throw new Backend.HttpError(400, Backend.error("ERROR_DUPLICATE_SUBMISSION"));
            }
        }
        JsonObject review = new JsonObject();
        review.addProperty("customer_id", customerId);
        String name = str(body, "customer_name");
        if (isBlank(name) && customerId != null && s.customers.containsKey(customerId)) name = str(s.customers.get(customerId), "name");
        review.addProperty("customer_name", name);
        review.addProperty("customer_location", str(body, "customer_location"));
        review.addProperty("date", LocalDateTime.now().withNano(0).format(ISO));
        review.addProperty("rating", rating);
        review.addProperty("title", str(body, "title"));
        review.addProperty("review_text", str(body, "review_text"));
        review.add("is_recommended", body.get("is_recommended"));
        // the app names each rated characteristic by its id
        Set<String> known = characteristicNames(s, p);
        JsonObject chars = new JsonObject();
        for (JsonElement e : array(body, "characteristics")) {
            String rated = str(e.getAsJsonObject(), "name");
            for (String k : known) if (characteristicId(k).equals(rated)) rated = k;
            chars.addProperty(rated, integer(e.getAsJsonObject(), "value"));
        }
        review.add("characteristics", chars);
        reviews.add(review);
        return new Backend.Response(201, null);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- stores ----

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Stores (those with the product in stock, when given) within radius metres of latitude/longitude, nearest first; distance in metres. */
    static List<JsonObject> nearStores(State s, Backend.Request r, String productId) {
        double lat = parseDouble(r.query("latitude"), Double.NaN), lng = parseDouble(r.query("longitude"), Double.NaN);
        double radiusKm = parseDouble(r.query("radius"), 5000) / 1000;
        Predicate<JsonObject> hasProduct = store -> productId == null
                || array(s.product(productId), "stores").contains(store.get("id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : s.stores.values()) {
            if (!hasProduct.test(store)) continue;
            JsonObject copy = store.deepCopy();
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                double km = distanceKm(lat, lng, num(store, "latitude"), num(store, "longitude"));
                if (km > radiusKm) continue;
                copy.addProperty("distance", Math.round(km * 1000));   // metres, as the apps read it
            }
            found.add(copy);
        }
        found.sort(Comparator.comparingDouble(st -> num(st, "distance")));
        int limit = r.queryInt("limit", Integer.MAX_VALUE);
        return found.subList(0, Math.min(limit, found.size()));
    }

    /** One store in the shape of legacy bean Store / StoreItemPayload / NearStore. */
    static JsonObject storeJson(JsonObject store) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(str(store, "id")));
        o.addProperty("name", str(store, "name"));
        o.addProperty("phone", Integer.parseInt(str(store, "phone")));
        o.addProperty("areaCode", integer(store, "area_code"));
        o.addProperty("street", str(store, "street"));
        o.addProperty("number", integer(store, "number"));
        o.addProperty("district", str(store, "district"));
        o.addProperty("city", str(store, "city"));
        o.addProperty("state", str(store, "state"));
        o.addProperty("zipcode", str(store, "zipcode"));
        o.addProperty("latitude", num(store, "latitude"));
        o.addProperty("longitude", num(store, "longitude"));
        o.addProperty("distance", num(store, "distance"));
        return o;
    }

    private static JsonArray storeList(State s, Backend.Request r, String productId) {
        JsonArray list = new JsonArray();
        if (r.query("latitude") == null) return list;
        for (JsonObject store : nearStores(s, r, productId)) list.add(storeJson(store));
        return list;
    }

    /** v1/stores/ (getStores, getStoresWithProduct with product=sku) and v1/stores (nearStores, with limit). */
    private static Object stores(Backend.Request r, State s) {
        String product = r.query("product");
        JsonObject p = product == null ? null : bySku(s, product);
        JsonArray list = new JsonArray();
        for (JsonObject store : nearStores(s, r, p == null ? null : str(p, "id"))) list.add(storeJson(store));
        JsonObject o = objects(list);
        if (p != null) {
            JsonObject mapProduct = new JsonObject();
            mapProduct.addProperty("id", sku(p));
            mapProduct.addProperty("legacy_id", str(p, "id"));
            mapProduct.addProperty("description", str(p, "title"));
            mapProduct.addProperty("availability", list.size() > 0 ? "available" : "unavailable");
            JsonObject meta = new JsonObject();
            meta.add("product", mapProduct);
            o.add("meta", meta);
        }
        return o;
    }
}
