/*
 * Part of the backend stand-in (see Backend): ApiGee's basket and checkout — items, warranties, totals, zip codes,
 * shipment quotes (price and days by the zip code's region, weight and seller; free above a total; flagged where a
 * zip code is restricted, which gets no delivery types), delivery types, scheduled dates, pickup stores, payment
 * methods, the checkout review and the purchase, which checks stock and payment and turns the basket into an order.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.brasanor.mlapp.backend.Catalog.round;
import static com.brasanor.mlapp.backend.State.array;
import static com.brasanor.mlapp.backend.State.integer;
import static com.brasanor.mlapp.backend.State.num;
import static com.brasanor.mlapp.backend.State.str;

final class Shopping {

    static final String CONVENTIONAL = "1", PICKUP = "2", SCHEDULED = "3";
    static final int MAX_QUANTITY = 10;

    static void routes(Backend b) {
        b.apigee("GET", "v2/basket/payment-methods", Shopping::paymentMethods);
        b.apigee("GET", "v2/basket/{id}", (r, s) -> basketPayload(r, s, s.basket(r.path("id"))));
        b.apigee("POST", "v2/basket/{id}/items", Shopping::addItems);
        b.apigee("PUT", "v2/basket/{id}/items/{sku}", Shopping::updateItem);
        b.apigee("DELETE", "v2/basket/{id}/items/{sku}", Shopping::removeItem);
        b.apigee("PUT", "v2/basket/{id}/items/{sku}/service", (r, s) -> service(r, s, true));
        b.apigee("DELETE", "v2/basket/{id}/items/{sku}/service", (r, s) -> service(r, s, false));
        b.apigee("DELETE", "v2/basket/{id}/out-of-stock/{zip}", Shopping::removeSoldOut);
        b.apigee("DELETE", "v2/basket/{id}/promocode", (r, s) -> {
            s.basket(r.path("id")).promocode = null;
            return Backend.Response.noContent();
        });
        b.apigee("GET", "v1/zipcode/{zip}", (r, s) -> {
            JsonObject o = new JsonObject();
            o.add("objects", zipAddress(s, r.path("zip"), true));
            return o;
        });
        b.apigee("GET", "v3/basket/{id}/shipment/{zip}/conventional", Shopping::conventionalQuote);
        b.apigee("GET", "v3/basket/{id}/shipment/{zip}/scheduled", Shopping::scheduledDates);
        b.apigee("GET", "v3/basket/{id}/shipment/{zip}", Shopping::deliveryTypes);
        b.apigee("GET", "v3/basket/{id}/pickup-store", Shopping::pickupStores);
        b.apigee("POST", "v3/basket/{id}/review", Shopping::review);
        b.apigee("POST", "v2/basket/{id}/purchase", Shopping::purchase);
    }

    static String amount(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    // ---- items ----

    private static Object addItems(Backend.Request r, State s) {
        r.customerId(s);
        JsonObject body = r.json();
        String id = r.path("id");
        State.Basket basket = s.baskets.computeIfAbsent(id, State.Basket::new);
        for (JsonElement e : array(body, "items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = Catalog.bySku(s, str(item, "sku"));
            String seller = str(item, "seller_id") != null ? str(item, "seller_id") : str(Catalog.bestOffer(p), "seller");
            if (Catalog.offer(p, seller) == null) throw new Backend.HttpError(404, Backend.error(seller + " does not sell " + str(p, "id")));
            int quantity = Math.max(1, integer(item, "quantity"));
            State.Item existing = item(basket, Catalog.sku(p), seller);
            if (existing != null) existing.quantity = Math.min(MAX_QUANTITY, existing.quantity + quantity);
            else basket.items.add(new State.Item(Catalog.sku(p), seller, Math.min(MAX_QUANTITY, quantity)));
        }
        return new Backend.Response(201, null);
    }

    private static State.Item item(State.Basket basket, String sku, String seller) {
        for (State.Item i : basket.items) {
            if (i.productId.equals(sku) && (seller == null || seller.equals(i.sellerId))) return i;
        }
        return null;
    }

    private static State.Item existingItem(Backend.Request r, State s, State.Basket basket, String seller) {
        String sku = Catalog.sku(Catalog.bySku(s, r.path("sku")));
        State.Item item = item(basket, sku, seller);
        if (item == null) throw new Backend.HttpError(404, Backend.error(sku + " is not in the basket"));
        return item;
    }

    private static Object updateItem(Backend.Request r, State s) {
        r.customerId(s);
        JsonObject body = r.json();
        State.Basket basket = s.basket(r.path("id"));
        int quantity = integer(body, "quantity");
        if (quantity < 1 || quantity > MAX_QUANTITY) throw new Backend.HttpError(400, Backend.error("quantity must be 1 to " + MAX_QUANTITY));
        existingItem(r, s, basket, str(body, "seller_id")).quantity = quantity;
        return Backend.Response.noContent();
    }

    private static Object removeItem(Backend.Request r, State s) {
        r.customerId(s);
        State.Basket basket = s.basket(r.path("id"));
        String seller = r.body == null || r.body.isBlank() ? null : str(r.json(), "seller_id");
        basket.items.remove(existingItem(r, s, basket, seller));
        return Backend.Response.noContent();
    }

    /** Adds or removes a warranty (one per item) among those the product offers. */
    private static Object service(Backend.Request r, State s, boolean add) {
        r.customerId(s);
        JsonObject body = r.json();
        State.Basket basket = s.basket(r.path("id"));
        State.Item item = existingItem(r, s, basket, str(body, "seller_id"));
        String serviceId = String.valueOf(integer(body, "service_id"));
        boolean offered = false;
        for (JsonElement e : array(Catalog.bySku(s, item.productId), "services")) {
            offered |= str(e.getAsJsonObject(), "id").equals(serviceId);
        }
        if (!offered) throw new Backend.HttpError(404, Backend.error("service " + serviceId + " is not offered for " + item.productId));
        if (add) {
            item.services.clear();
            item.services.add(serviceId);
        } else if (!item.services.remove(serviceId)) {
            throw new Backend.HttpError(404, Backend.error("service " + serviceId + " is not in the basket"));
        }
        return Backend.Response.noContent();
    }

    /** Drops the items that the sellers can't deliver in the quantity asked. */
    private static Object removeSoldOut(Backend.Request r, State s) {
        r.customerId(s);
        State.Basket basket = s.basket(r.path("id"));
        basket.items.removeIf(i -> soldOut(s, i));
        return Backend.Response.noContent();
    }

    static boolean soldOut(State s, State.Item item) {
        JsonObject offer = Catalog.offer(Catalog.bySku(s, item.productId), item.sellerId);
        return offer == null || integer(offer, "stock") < item.quantity;
    }

    // ---- zip codes and shipment ----

    static JsonObject zipAddress(State s, String zip, boolean mustBeKnown) {
        if (zip == null || !zip.matches("\\d{8}")) throw new Backend.HttpError(400, Backend.error("zip code must have 8 digits"));
        JsonObject known = s.seed.getAsJsonObject("zipcodes").getAsJsonObject(zip);
        if (known == null && mustBeKnown) throw new Backend.HttpError(404, Backend.error("unknown zip code " + zip));
        JsonObject o = new JsonObject();
        o.addProperty("zipcode", zip);
        o.addProperty("address", known == null ? "" : str(known, "address"));
        o.addProperty("village", known == null ? "" : str(known, "village"));
        o.addProperty("city", known == null ? "" : str(known, "city"));
        o.addProperty("state", known == null ? "" : str(known, "state"));
        o.addProperty("zipcode_restriction", known != null && known.has("zipcode_restriction")
                && known.get("zipcode_restriction").getAsBoolean());
        return o;
    }

    static boolean restricted(State s, String zip) {
        return zipAddress(s, zip, false).get("zipcode_restriction").getAsBoolean();
    }

    /** One package per seller, in the order of the basket; priced and timed when the zip code is known. */
    static final class Pack {
        int id;
        String seller;
        final List<State.Item> items = new ArrayList<>();
        double price;
        int days;
        boolean pickup = true;
    }

    static List<Pack> packages(State s, State.Basket basket, String zip) {
        Map<String, Pack> bySeller = new LinkedHashMap<>();
        for (State.Item item : basket.items) {
            Pack pack = bySeller.computeIfAbsent(item.sellerId, k -> {
                Pack p = new Pack();
                p.id = bySeller.size() + 1;
                p.seller = k;
                return p;
            });
            pack.items.add(item);
            pack.pickup &= !array(Catalog.bySku(s, item.productId), "stores").isEmpty();
        }
        List<Pack> list = new ArrayList<>(bySeller.values());
        if (zip == null) return list;
        JsonObject shipping = s.seed.getAsJsonObject("shipping");
        JsonArray region = shipping.getAsJsonObject("regions").getAsJsonArray(zip.substring(0, 1));
        boolean free = s.seed.getAsJsonObject("config").get("free_freight_promotion_enabled").getAsBoolean()
                && productsTotal(s, basket) >= num(shipping, "free_over");
        for (Pack pack : list) {
            double kg = 0;
            for (State.Item item : pack.items) kg += num(Catalog.bySku(s, item.productId), "weight") * item.quantity;
            pack.price = free ? 0 : round(region.get(0).getAsDouble() + kg * num(shipping, "per_kg"));
            pack.days = region.get(1).getAsInt() + ("brasanor".equals(pack.seller) ? 0 : 2);
        }
        return list;
    }

    static double productsTotal(State s, State.Basket basket) {
        double total = 0;
        for (State.Item item : basket.items) total += unitPrice(s, item) * item.quantity;
        return round(total);
    }

    static double unitPrice(State s, State.Item item) {
        JsonObject offer = Catalog.offer(Catalog.bySku(s, item.productId), item.sellerId);
        return num(offer, "price");
    }

    static double servicePrice(State s, State.Item item) {
        double total = 0;
        for (JsonElement e : array(Catalog.bySku(s, item.productId), "services")) {
            if (item.services.contains(str(e.getAsJsonObject(), "id"))) total += num(e.getAsJsonObject(), "price");
        }
        return total * item.quantity;
    }

    private static Object conventionalQuote(Backend.Request r, State s) {
        r.customerId(s);
        State.Basket basket = s.basket(r.path("id"));
        String zip = r.path("zip");
        zipAddress(s, zip, false);
        basket.zipcode = zip;
        return basketPayload(r, s, basket);
    }

    private static Pack pack(State s, State.Basket basket, String zip, String packageId) {
        for (Pack p : packages(s, basket, zip)) if (String.valueOf(p.id).equals(packageId)) return p;
        throw new Backend.HttpError(404, Backend.error("no package " + packageId));
    }

    /** The delivery types of one package (package=N; all of the basket when absent). */
    private static Object deliveryTypes(Backend.Request r, State s) {
        r.customerId(s);
        State.Basket basket = s.basket(r.path("id"));
        String zip = r.path("zip");
        zipAddress(s, zip, false);
        JsonArray types = new JsonArray();
        if (!restricted(s, zip) && !basket.items.isEmpty()) {
            List<Pack> packs = r.query("package") != null ? List.of(pack(s, basket, zip, r.query("package"))) : packages(s, basket, zip);
            double price = 0, extra = num(s.seed.getAsJsonObject("shipping"), "scheduled_extra");
            int days = 0;
            boolean pickup = true;
            for (Pack p : packs) {
                price += p.price;
                days = Math.max(days, p.days);
                pickup &= p.pickup;
            }
            types.add(deliveryType(CONVENTIONAL, "Entrega convencional", price, days));
            types.add(deliveryType(SCHEDULED, "Entrega agendada", price + extra, days + 1));
            if (pickup) types.add(deliveryType(PICKUP, "Retirar na loja", 0, 2));
        }
        JsonObject packages = new JsonObject();
        packages.add("delivery_types", types);
        JsonObject o = new JsonObject();
        o.add("shipping_packages", packages);
        return o;
    }

    private static JsonObject deliveryType(String id, String description, double price, int days) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("description", description);
        o.addProperty("price", amount(price));
        o.addProperty("delivery_time", String.valueOf(days));
        return o;
    }

    /** The dates a package can be delivered on: the 7 working days (Monday to Saturday) after its usual time. */
    static List<LocalDate> scheduleDates(int days) {
        List<LocalDate> dates = new ArrayList<>();
        LocalDate d = LocalDate.now().plusDays(days + 1);
        while (dates.size() < 7) {
            if (d.getDayOfWeek() != DayOfWeek.SUNDAY) dates.add(d);
            d = d.plusDays(1);
        }
        return dates;
    }

    private static Object scheduledDates(Backend.Request r, State s) {
        r.customerId(s);
        State.Basket basket = s.basket(r.path("id"));
        String zip = r.path("zip");
        zipAddress(s, zip, false);
        JsonObject type = new JsonObject();
        if (!restricted(s, zip)) {
            Pack pack = pack(s, basket, zip, r.query("package") == null ? "1" : r.query("package"));
            JsonArray dates = new JsonArray();
            for (LocalDate d : scheduleDates(pack.days)) {
                JsonObject date = new JsonObject();
                date.addProperty("date", d.atStartOfDay().format(Catalog.ISO));
                date.add("time_slot", s.seed.getAsJsonObject("shipping").getAsJsonArray("time_slots").deepCopy());
                dates.add(date);
            }
            type.addProperty("price", round(pack.price + num(s.seed.getAsJsonObject("shipping"), "scheduled_extra")));
            type.addProperty("package_id", pack.id);
            type.addProperty("delivery_time", pack.days + 1);
            type.add("delivery_dates", dates);
        }
        JsonObject packages = new JsonObject();
        packages.add("delivery_type", type);
        JsonObject o = new JsonObject();
        o.add("shipping_packages", packages);
        return o;
    }

    /** Stores holding every product of the package (package=N), filtered by state, city, district or zip code. */
    private static Object pickupStores(Backend.Request r, State s) {
        r.customerId(s);
        State.Basket basket = s.basket(r.path("id"));
        Pack pack = pack(s, basket, null, r.query("package") == null ? "1" : r.query("package"));
        List<JsonObject> stores = Catalog.nearStores(s, r, null);
        stores.removeIf(store -> {
            for (State.Item item : pack.items) {
                if (!array(Catalog.bySku(s, item.productId), "stores").contains(store.get("id"))) return true;
            }
            return false;
        });
        Map<String, List<String>> cities = new LinkedHashMap<>();
        for (JsonObject store : stores) {
            List<String> list = cities.computeIfAbsent(str(store, "state"), k -> new ArrayList<>());
            if (!list.contains(str(store, "city"))) list.add(str(store, "city"));
        }
        stores.removeIf(store -> (r.query("state") != null && !r.query("state").equalsIgnoreCase(str(store, "state")))
                || (r.query("city") != null && !Catalog.fold(r.query("city")).equals(Catalog.fold(str(store, "city"))))
                || (r.query("district") != null && !Catalog.fold(r.query("district")).equals(Catalog.fold(str(store, "district"))))
                || (r.query("zipcode") != null && r.query("latitude") == null
                && !r.query("zipcode").substring(0, 1).equals(str(store, "zipcode").substring(0, 1))));
        JsonArray list = new JsonArray();
        for (JsonObject store : stores) list.add(pickupStore(store));
        JsonArray filters = new JsonArray();
        for (Map.Entry<String, List<String>> e : cities.entrySet()) {
            JsonObject filter = new JsonObject();
            filter.addProperty("state", e.getKey());
            JsonArray names = new JsonArray();
            for (String city : e.getValue()) {
                JsonObject c = new JsonObject();
                c.addProperty("name", city);
                names.add(c);
            }
            filter.add("cities", names);
            filters.add(filter);
        }
        JsonObject o = new JsonObject();
        o.add("pickup_stores", list);
        o.add("filter", filters);
        return o;
    }

    static JsonObject pickupStore(JsonObject store) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(str(store, "id")));
        o.addProperty("name", str(store, "name"));
        JsonObject address = new JsonObject();
        address.addProperty("street", str(store, "street"));
        address.addProperty("number", integer(store, "number"));
        address.addProperty("district", str(store, "district"));
        address.addProperty("area", str(store, "district"));
        address.addProperty("city", str(store, "city"));
        address.addProperty("state", str(store, "state"));
        address.addProperty("zipcode", str(store, "zipcode"));
        o.add("address", address);
        JsonObject phones = new JsonObject();
        phones.addProperty("commercial", str(store, "phone"));
        phones.addProperty("area_code", integer(store, "area_code"));
        o.add("phones", phones);
        o.addProperty("latitude", num(store, "latitude"));
        o.addProperty("longitude", num(store, "longitude"));
        o.addProperty("distribution_center_id", integer(store, "distribution_center_id"));
        o.addProperty("shipping_time", 2);
        o.addProperty("customer_cost", "0.00");
        o.addProperty("operating_cost", "0.00");
        o.addProperty("distance", num(store, "distance"));
        o.add("schedule", schedule(store));
        return o;
    }

    static JsonArray schedule(JsonObject store) {
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("date", DayOfWeek.of(i + 1).name().toLowerCase(Locale.ROOT));
            day.addProperty("open", str(store, "open"));
            day.addProperty("close", str(store, "close"));
            days.add(day);
        }
        return days;
    }

    // ---- basket JSON ----

    /** The basket in the shape both the basket bean and the checkout review payload read. */
    static JsonObject basketJson(Backend.Request r, State s, State.Basket basket) {
        String zip = basket.zipcode;
        boolean restricted = zip != null && restricted(s, zip);
        List<Pack> packs = packages(s, basket, zip);
        JsonObject checkout = basket.checkout;
        double discountRate = promocodeRate(s, basket.promocode);
        JsonObject o = new JsonObject();
        o.addProperty("id", basket.id);
        JsonArray items = new JsonArray();
        JsonArray outOfStock = new JsonArray();
        double products = 0, services = 0;
        int units = 0, serviceUnits = 0;
        List<String> wishlist = basket.customerId == null ? null : s.wishlists.get(basket.customerId);
        for (Pack pack : packs) {
            for (State.Item item : pack.items) {
                JsonObject p = Catalog.bySku(s, item.productId);
                double price = unitPrice(s, item);
                products += price * item.quantity;
                services += servicePrice(s, item);
                units += item.quantity;
                serviceUnits += item.services.size() * item.quantity;
                boolean soldOut = soldOut(s, item);
                if (soldOut) {
                    JsonObject sku = new JsonObject();
                    sku.addProperty("sku", item.productId);
                    outOfStock.add(sku);
                }
                JsonObject i = new JsonObject();
                i.addProperty("sku", item.productId);
                i.addProperty("seller", item.sellerId);
                i.addProperty("seller_description", Catalog.sellerName(s, item.sellerId));
                i.addProperty("price", price);
                i.addProperty("finalPrice", round(price * (1 - discountRate)));
                i.addProperty("in_cash_price", Catalog.cashPrice(s, price * (1 - discountRate)));
                i.addProperty("quantity", item.quantity);
                i.addProperty("packageId", pack.id);
                i.addProperty("isFavorite", wishlist != null && wishlist.contains(str(p, "id")));
                i.addProperty("soldOut", soldOut);
                i.addProperty("stockStatus", Catalog.stockStatus(integer(Catalog.offer(p, item.sellerId), "stock")));
                i.addProperty("storeId", 0);
                i.addProperty("partnerId", 0);
                JsonObject info = new JsonObject();
                info.addProperty("name", str(p, "title"));
                info.addProperty("reference", str(p, "reference"));
                info.addProperty("brand", str(p, "brand"));
                info.addProperty("category_id", str(p, "category"));
                info.addProperty("category_name", str(s.categories.get(str(p, "category")), "name"));
                info.addProperty("subcategory_id", str(p, "subcategory"));
                info.addProperty("subcategory_name", str(s.subcategories.get(str(p, "subcategory")), "name"));
                info.addProperty("complete_image_url", Catalog.completeImageUrl(r, str(p, "image")));
                info.addProperty("shipping_availability", "nationwide");
                JsonArray variations = new JsonArray();
                variations.add(keyValue("Cor", str(p, "color")));
                variations.add(keyValue("Voltagem", str(p, "voltage")));
                info.add("variations", variations);
                i.add("basic_informations", info);
                i.add("services", services(p, item));
                i.add("available_warranties", new JsonArray());
                items.add(i);
            }
        }
        double discount = round(products * discountRate);
        double shipping = 0;
        JsonArray packages = new JsonArray();
        if (zip != null) {
            for (Pack pack : packs) {
                JsonObject delivery = delivery(s, checkout, pack);
                shipping += Double.parseDouble(str(delivery, "price"));
                packages.add(packageJson(s, pack, delivery));
            }
        }
        products = round(products);
        shipping = round(shipping);
        double total = round(products + services + shipping - discount);
        o.addProperty("total_products_amount", amount(products));
        o.addProperty("total_services_amount", amount(services));
        o.addProperty("total_discount_amount", amount(discount));
        o.addProperty("total_shipping_amount", zip == null ? null : amount(shipping));
        o.addProperty("total_amount", amount(total));
        o.addProperty("total_in_cash_amount", amount(round(total - (products - discount) * Catalog.bankSlipDiscount(s))));
        o.addProperty("total_products_in_basket", units);
        o.addProperty("total_services_in_basket", serviceUnits);
        o.addProperty("discount_disclaimer", discountRate > 0 ? "Cupom " + basket.promocode + " aplicado" : null);
        o.add("items", items);
        if (zip != null) o.add("shipping_packages", packages);
        o.add("out_of_stock_products", outOfStock);
        o.addProperty("zipcode", zip);
        o.addProperty("promocode", basket.promocode);
        if (zip != null) {
            JsonObject address = checkout != null && checkout.has("address") ? addressJson(checkout.getAsJsonObject("address"))
                    : zipAddress(s, zip, false);
            address.addProperty("zipcode_restriction", restricted);
            o.add("shipping_address", address);
            if (checkout != null && checkout.has("address")) {
                o.addProperty("shipping_address_id", str(checkout.getAsJsonObject("address"), "id"));
                o.addProperty("billing_address_id", str(checkout.getAsJsonObject("address"), "id"));
            }
        }
        return o;
    }

    private static JsonObject basketPayload(Backend.Request r, State s, State.Basket basket) {
        JsonObject o = new JsonObject();
        o.add("basket", basketJson(r, s, basket));
        return o;
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    private static JsonArray services(JsonObject p, State.Item item) {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonElement e : array(p, "services")) {
            JsonObject service = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", integer(service, "id"));
            o.addProperty("description", str(service, "description"));
            // services' prices travel as Brazilian text ("179,90"): the basket shows them after "R$ " as they come
            o.addProperty("price", String.format(new Locale("pt", "BR"), "%.2f", num(service, "price")));
            o.addProperty("duration_in_years", integer(service, "months") / 12);
            o.addProperty("duration_in_months", integer(service, "months"));
            o.addProperty("duration_in_days", integer(service, "months") * 30);
            o.addProperty("is_selected", item.services.contains(str(service, "id")));
            byCategory.computeIfAbsent(str(service, "category"), k -> new JsonArray()).add(o);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("category", e.getKey());
            o.add("items", e.getValue());
            list.add(o);
        }
        return list;
    }

    /** The delivery the review chose for this package (conventional when none was chosen). */
    private static JsonObject delivery(State s, JsonObject checkout, Pack pack) {
        JsonObject chosen = checkout == null || !checkout.has("deliveries") ? null
                : checkout.getAsJsonObject("deliveries").getAsJsonObject(String.valueOf(pack.id));
        String type = chosen == null ? CONVENTIONAL : str(chosen, "type");
        JsonObject o = new JsonObject();
        o.addProperty("id", type);
        JsonObject parameters = new JsonObject();
        switch (type) {
            case SCHEDULED:
                o.addProperty("description", "Entrega agendada");
                o.addProperty("price", amount(pack.price + num(s.seed.getAsJsonObject("shipping"), "scheduled_extra")));
                o.addProperty("time", pack.days + 1);
                parameters.addProperty("scheduled_date", str(chosen, "date"));
                parameters.addProperty("time_slot", str(chosen, "time_slot"));
                break;
            case PICKUP:
                JsonObject store = s.stores.get(str(chosen, "store_id"));
                o.addProperty("description", "Retirar na loja");
                o.addProperty("price", amount(0));
                o.addProperty("time", 2);
                JsonObject storeJson = pickupStore(store);
                storeJson.getAsJsonObject("address").addProperty("number", String.valueOf(integer(store, "number")));
                parameters.add("store", storeJson);
                parameters.add("recipient", chosen.getAsJsonObject("recipient"));
                break;
            default:
                o.addProperty("description", "Entrega convencional");
                o.addProperty("price", amount(pack.price));
                o.addProperty("time", pack.days);
        }
        o.add("parameters", parameters);
        return o;
    }

    private static JsonObject packageJson(State s, Pack pack, JsonObject delivery) {
        JsonObject o = new JsonObject();
        o.addProperty("package_id", pack.id);
        o.addProperty("seller", pack.seller);
        o.addProperty("seller_description", Catalog.sellerName(s, pack.seller));
        o.addProperty("price", Double.parseDouble(str(delivery, "price")));
        o.addProperty("delivery_time", integer(delivery, "time"));
        o.addProperty("has_pickup_store", pack.pickup);
        o.add("delivery_type", delivery);
        JsonObject legacyParameters = new JsonObject();
        legacyParameters.addProperty("scheduled_date", str(delivery.getAsJsonObject("parameters"), "scheduled_date"));
        legacyParameters.addProperty("time_slot", str(delivery.getAsJsonObject("parameters"), "time_slot"));
        o.add("delivery_parameters", legacyParameters);
        JsonArray items = new JsonArray();
        for (State.Item item : pack.items) {
            JsonObject i = new JsonObject();
            i.addProperty("sku", item.productId);
            i.addProperty("seller", item.sellerId);
            i.addProperty("quantity", item.quantity);
            i.addProperty("bundle_sku", "");
            items.add(i);
        }
        o.add("items", items);
        return o;
    }

    /** A customer address in the shapes of the legacy Address and the checkout's CustomerAddressPayload. */
    static JsonObject addressJson(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("street", str(a, "address"));
        o.addProperty("district", str(a, "village"));
        if (!o.has("is_default")) o.addProperty("is_default", false);
        o.addProperty("zipcode_restriction", false);
        return o;
    }

    static double promocodeRate(State s, String promocode) {
        if (promocode == null) return 0;
        JsonObject code = s.seed.getAsJsonObject("promocodes").getAsJsonObject(promocode.toUpperCase(Locale.ROOT));
        return code == null ? 0 : num(code, "percent") / 100;
    }

    // ---- payment ----

    static JsonObject paymentMethod(State s, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("payment_methods")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static Object paymentMethods(Backend.Request r, State s) {
        boolean bankSlip = s.seed.getAsJsonObject("config").get("bankslip_payment_enabled").getAsBoolean();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("payment_methods")) {
            JsonObject m = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", str(m, "id"));
            o.addProperty("legacy_id", integer(m, "legacy_id"));
            o.addProperty("name", str(m, "name"));
            o.addProperty("regex", str(m, "regex"));
            o.addProperty("is_valid", !"bank_slip".equals(str(m, "type")) || bankSlip);
            if (m.has("disclaimer")) {
                JsonObject discount = new JsonObject();
                discount.addProperty("disclaimer", str(m, "disclaimer"));
                o.add("discount_description", discount);
            }
            list.add(o);
        }
        return Catalog.objects(list);
    }

    /** Interest-free plans: 1 to the method's maximum, none below its minimum installment; bank slip: one, with its discount. */
    static JsonArray installmentPlans(State s, JsonObject method, JsonObject basket) {
        JsonArray plans = new JsonArray();
        double total = Double.parseDouble(str(basket, "total_amount"));
        if ("bank_slip".equals(str(method, "type"))) {
            double cash = Double.parseDouble(str(basket, "total_in_cash_amount"));
            plans.add(plan(1, cash, "À vista no boleto: " + Catalog.money(cash), strings(str(method, "disclaimer"))));
            return plans;
        }
        for (int n = 1; n <= integer(method, "max_installments"); n++) {
            if (n > 1 && total / n < num(method, "min_installment")) break;
            plans.add(plan(n, total, n + "x de " + Catalog.money(total / n) + " sem juros", new JsonArray()));
        }
        return plans;
    }

    private static JsonObject plan(int n, double total, String description, JsonArray disclaimer) {
        JsonObject o = new JsonObject();
        o.addProperty("number_of_installments", n);
        o.addProperty("total_amount", amount(total));
        o.addProperty("amount_per_installment", amount(round(total / n)));
        o.addProperty("description", description);
        JsonObject discount = new JsonObject();
        discount.add("disclaimer", disclaimer);
        discount.add("topics", new JsonArray());
        o.add("discount_description", discount);
        return o;
    }

    private static JsonArray strings(String value) {
        JsonArray a = new JsonArray();
        if (value != null) a.add(value);
        return a;
    }

    /** An error in the shape the checkout reads (ReviewPurchaseErrorPayload): content[0].code says what. */
    static Backend.HttpError checkoutError(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        o.addProperty("code", status);
        o.addProperty("message", message);
        JsonArray content = new JsonArray();
        if (code > 0) {
            JsonObject c = new JsonObject();
            c.addProperty("code", code);
            content.add(c);
        }
        o.add("content", content);
        return new Backend.HttpError(status, o);
    }

    // ---- review ----

    /**
     * Checks and records the checkout choices (address, payment, promocode, delivery per package) and answers with
     * the priced basket, card and installment plans. Takes both the checkout's ReviewPurchaseBody and the legacy
     * ReviewBody.
     */
    private static Object review(Backend.Request r, State s) {
        JsonObject body = r.json();
        State.Basket basket = s.basket(r.path("id"));
        String customerId = r.customerId(s);
        if (customerId == null) throw checkoutError(401, 0, "login required");
        JsonObject customer = s.customer(customerId);
        if (basket.items.isEmpty()) throw checkoutError(400, 0, "cart is empty");
        // a new customer has no billing address (the customer's own address fields) until address/billing
        if (str(customer, "zipcode") == null) throw checkoutError(404, 1, "billing address missing");

        JsonObject address = Account.find(customer, "addresses", str(body, "shipping_address_id"));
        if (address == null) address = Account.defaultOf(customer, "addresses");
        if (address == null) throw checkoutError(404, 2, "shipping address missing");
        String zip = str(address, "zipcode");
        if (restricted(s, zip)) throw checkoutError(409, 4, "no delivery to " + zip);

        String promocode = str(body, "promocode");
        if (promocode != null && !promocode.isEmpty()) {
            if (promocodeRate(s, promocode) == 0) throw checkoutError(409, 10, "invalid promocode " + promocode);
            basket.promocode = promocode.toUpperCase(Locale.ROOT);
        }

        JsonObject card = Account.find(customer, "creditcards", str(body, "creditcard_id"));
        if (card == null) card = Account.defaultOf(customer, "creditcards");
        String methodId = str(body, "payment_method_id");
        if (methodId == null || methodId.isEmpty()) methodId = card != null ? str(card, "card_issuer") : "bank_slip";
        JsonObject method = paymentMethod(s, methodId);
        if (method == null) throw checkoutError(404, 5, "unknown payment method " + methodId);
        if ("credit_card".equals(str(method, "type")) && card == null) throw checkoutError(404, 3, "no credit card");

        basket.customerId = customerId;
        basket.zipcode = zip;
        List<Pack> packs = packages(s, basket, zip);
        // the choices of earlier reviews stay for the packages the body does not name
        JsonObject deliveries = new JsonObject();
        if (basket.checkout != null && str(basket.checkout.getAsJsonObject("address"), "zipcode").equals(zip)) {
            for (Pack pack : packs) {
                JsonElement kept = basket.checkout.getAsJsonObject("deliveries").get(String.valueOf(pack.id));
                if (kept != null) deliveries.add(String.valueOf(pack.id), kept);
            }
        }
        chooseDeliveries(s, body, customer, packs, deliveries);
        JsonObject checkout = new JsonObject();
        checkout.add("address", address.deepCopy());
        checkout.addProperty("payment_method_id", methodId);
        if (card != null) checkout.addProperty("creditcard_id", str(card, "id"));
        checkout.add("deliveries", deliveries);
        basket.checkout = checkout;

        JsonObject basketJson = basketJson(r, s, basket);
        // the review lists only the services chosen for each item
        for (JsonElement item : array(basketJson, "items")) {
            for (JsonElement category : array(item.getAsJsonObject(), "services")) {
                array(category.getAsJsonObject(), "items").asList().removeIf(e -> !e.getAsJsonObject().get("is_selected").getAsBoolean());
            }
        }
        JsonObject o = new JsonObject();
        o.add("basket", basketJson);
        o.add("address", addressJson(address));
        if (card != null) o.add("creditcard", Account.cardJson(card));
        o.addProperty("payment_method_id", methodId);
        o.add("installment_plan", installmentPlans(s, method, basketJson));
        JsonElement store = firstPickupStore(s, deliveries);
        if (store != null) o.add("store", store);
        return o;
    }

    private static JsonElement firstPickupStore(State s, JsonObject deliveries) {
        for (Map.Entry<String, JsonElement> e : deliveries.entrySet()) {
            JsonObject d = e.getValue().getAsJsonObject();
            if (PICKUP.equals(str(d, "type"))) return pickupStore(s.stores.get(str(d, "store_id")));
        }
        return null;
    }

    private static void chooseDeliveries(State s, JsonObject body, JsonObject customer, List<Pack> packs, JsonObject deliveries) {
        // checkout body: one delivery choice object per kind, each naming its package
        JsonObject conventional = body.getAsJsonObject("conventional");
        if (conventional != null) {
            deliveries.add(String.valueOf(packOf(packs, integer(conventional, "package_id")).id), choice(CONVENTIONAL, "package", "", null, null));
        }
        JsonObject scheduled = body.getAsJsonObject("scheduled");
        if (scheduled != null) {
            Pack pack = packOf(packs, integer(scheduled, "package_id"));
            deliveries.add(String.valueOf(pack.id), scheduledChoice(pack, str(scheduled, "date"), str(scheduled, "time_slot")));
        }
        JsonObject pickup = body.getAsJsonObject("pickup_store");
        if (pickup != null && pickup.has("package_id")) {
            Pack pack = packOf(packs, integer(pickup, "package_id"));
            String storeId = String.valueOf(integer(pickup.getAsJsonObject("store"), "id"));
            JsonObject recipient = pickup.getAsJsonObject("recipient");
            deliveries.add(String.valueOf(pack.id), pickupChoice(s, pack, storeId,
                    recipient == null ? str(customer, "name") : str(recipient, "name"),
                    recipient == null ? str(customer, "cpf_cnpj") : str(recipient, "identification_document")));
        }
        // legacy body: scheduled packages named by their skus, one pickup store for all
        for (JsonElement e : array(body, "schedule_shipping_packages")) {
            JsonObject sp = e.getAsJsonObject();
            for (Pack pack : packs) {
                for (JsonElement sku : array(sp, "items")) {
                    for (State.Item item : pack.items) {
                        if (item.productId.equals(str(sku.getAsJsonObject(), "sku"))) {
                            deliveries.add(String.valueOf(pack.id), scheduledChoice(pack, str(sp, "date"), str(sp, "time_slot")));
                        }
                    }
                }
            }
        }
        if (pickup != null && pickup.has("store_id")) {
            for (Pack pack : packs) {
                deliveries.add(String.valueOf(pack.id), pickupChoice(s, pack, String.valueOf(integer(pickup, "store_id")),
                        str(customer, "name"), str(customer, "cpf_cnpj")));
            }
        }
    }

    private static Pack packOf(List<Pack> packs, int id) {
        for (Pack p : packs) if (p.id == id) return p;
        throw checkoutError(409, 8, "no package " + id);
    }

    /** A scheduled delivery on one of the package's dates (any ISO date or date-time), in a known period. */
    private static JsonObject scheduledChoice(Pack pack, String date, String slot) {
        LocalDate d;
        try {
            d = date.length() > 10 ? LocalDateTime.parse(date.replace("Z", "")).toLocalDate() : LocalDate.parse(date);
        } catch (java.time.format.DateTimeParseException | NullPointerException e) {
            throw checkoutError(409, 7, "bad scheduled date " + date);
        }
        if (!scheduleDates(pack.days).contains(d)) throw checkoutError(409, 7, "no scheduled delivery on " + date);
        if ("night".equals(slot)) slot = "evening";
        if (!List.of("morning", "afternoon", "evening").contains(slot)) throw checkoutError(409, 7, "no period " + slot);
        return choice(SCHEDULED, "date", d.atStartOfDay().format(Catalog.ISO), "time_slot", slot);
    }

    private static JsonObject pickupChoice(State s, Pack pack, String storeId, String name, String document) {
        JsonObject store = s.stores.get(storeId);
        if (store == null || !pack.pickup) throw checkoutError(409, 7, "no pickup at store " + storeId);
        for (State.Item item : pack.items) {
            if (!array(Catalog.bySku(s, item.productId), "stores").contains(store.get("id"))) {
                throw checkoutError(409, 7, "store " + storeId + " does not have " + item.productId);
            }
        }
        JsonObject choice = choice(PICKUP, "store_id", storeId, null, null);
        JsonObject recipient = new JsonObject();
        recipient.addProperty("name", name);
        recipient.addProperty("identification_document", document);
        choice.add("recipient", recipient);
        return choice;
    }

    private static JsonObject choice(String type, String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty(k1, v1);
        if (k2 != null) o.addProperty(k2, v2);
        return o;
    }

    // ---- purchase ----

    /** Luhn check of a card number. */
    static boolean luhn(String number) {
        if (number == null || !number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static boolean expired(int month, int year) {
        if (year < 100) year += 2000;
        return month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now());
    }

    /**
     * Pays the reviewed basket: the items must be in stock, the card (saved or typed) valid for the method, the
     * installments allowed. Then the stock goes down, the basket becomes an order and is emptied.
     */
    private static Object purchase(Backend.Request r, State s) {
        JsonObject body = r.json();
        State.Basket basket = s.basket(r.path("id"));
        String customerId = r.customerId(s);
        if (customerId == null || (str(body, "customer_id") != null && !customerId.equals(str(body, "customer_id")))) {
            throw checkoutError(403, 0, "not this customer's purchase");
        }
        JsonObject customer = s.customer(customerId);
        if (basket.items.isEmpty()) throw checkoutError(400, 0, "cart is empty");
        if (basket.checkout == null || !customerId.equals(basket.customerId)) throw checkoutError(409, 0, "review the purchase first");
        for (State.Item item : basket.items) if (soldOut(s, item)) throw checkoutError(409, 3, item.productId + " out of stock");
        if (basket.promocode != null && promocodeRate(s, basket.promocode) == 0) throw checkoutError(400, 2, "invalid voucher");

        String methodId = str(body, "payment_method_id") != null ? str(body, "payment_method_id") : str(basket.checkout, "payment_method_id");
        JsonObject method = paymentMethod(s, methodId);
        if (method == null) throw checkoutError(400, 1, "unknown payment method " + methodId);
        JsonObject basketJson = basketJson(r, s, basket);
        JsonArray plans = installmentPlans(s, method, basketJson);
        int installments = Math.max(1, integer(body, "number_of_installments"));
        if (installments > plans.size()) throw checkoutError(400, 1, installments + " installments not allowed");
        JsonObject plan = plans.get(installments - 1).getAsJsonObject();

        JsonObject payment = new JsonObject();
        payment.addProperty("method", methodId);
        payment.addProperty("name", str(method, "name"));
        payment.addProperty("installments", installments);
        payment.addProperty("description", str(plan, "description"));
        payment.addProperty("amount_per_installment", str(plan, "amount_per_installment"));
        payment.addProperty("total", str(plan, "total_amount"));
        if ("credit_card".equals(str(method, "type"))) {
            JsonObject info = body.getAsJsonObject("payment_info");
            if (info == null) throw checkoutError(400, 1, "card missing");
            String cvv = str(info, "card_security_code");
            if (cvv == null || !cvv.matches("\\d{3,4}")) throw checkoutError(400, 1, "card security code refused");
            String number;
            int month, year;
            if (str(info, "card_id") != null) {
                JsonObject card = Account.find(customer, "creditcards", str(info, "card_id"));
                if (card == null) throw checkoutError(400, 1, "unknown card");
                number = str(card, "card_number");
                month = integer(card, "expiration_month");
                year = integer(card, "expiration_year");
                payment.addProperty("card_id", str(card, "id"));
            } else {
                number = str(info, "card_number");
                month = integer(info, "card_exp_month");
                year = integer(info, "card_exp_year");
            }
            if (!luhn(number) || !number.matches(str(method, "regex")) || expired(month, year)) {
                throw checkoutError(400, 1, "transaction not authorized");
            }
            payment.addProperty("card_last_digits", number.substring(number.length() - 4));
        }

        JsonObject order = Account.placeOrder(s, basket, customer, payment, basketJson);
        for (State.Item item : basket.items) {
            JsonObject offer = Catalog.offer(Catalog.bySku(s, item.productId), item.sellerId);
            offer.addProperty("stock", integer(offer, "stock") - item.quantity);
            Recommendations.record(s, "bought", customerId, item.productId.substring(0, 7));
        }
        s.baskets.remove(basket.id);

        JsonObject receipt = new JsonObject();
        receipt.addProperty("order_id", str(order, "id"));
        JsonObject paid = new JsonObject();
        paid.addProperty("payment_method_id", methodId);
        paid.addProperty("payment_method_name", str(method, "name"));
        paid.addProperty("installment_plan_description", str(plan, "description"));
        paid.addProperty("amount_per_installment", str(plan, "amount_per_installment"));
        paid.addProperty("number_of_installments", installments);
        if ("bank_slip".equals(str(method, "type"))) paid.add("bank_slip", order.getAsJsonObject("payment").getAsJsonObject("bank_slip"));
        JsonArray payments = new JsonArray();
        payments.add(paid);
        receipt.add("payments", payments);
        receipt.addProperty("total_shipping_amount", str(basketJson, "total_shipping_amount"));
        receipt.addProperty("total_products_amount", str(basketJson, "total_products_amount"));
        receipt.addProperty("customer_name", str(customer, "name"));
        receipt.addProperty("customer_email", str(customer, "email"));
        receipt.add("items", basketJson.get("items"));
        JsonObject o = new JsonObject();
        o.add("order", receipt);
        return new Backend.Response(201, o);
    }
}
