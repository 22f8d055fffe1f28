/*
 * Part of the backend stand-in (see Backend), for the recently viewed products screen: ApiGee's
 * v1/recommendation/person/recently-viewed, the products a customer viewed (the interactions/viewed the app
 * sends), the last viewed first, each once, a page at a time; "next" is the next page's address, empty on the last.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.brasanor.mlapp.backend.State.str;

final class RecentProducts {

    static void routes(Backend b) {
        b.route("GET", "apigee/", "v1/recommendation/person/recently-viewed", RecentProducts::viewed);
    }

    private static Object viewed(Backend.Request r, State s) {
        String customerId = r.query("customer_id");
        int page = Math.max(1, r.queryInt("page", 1)), limit = r.queryInt("limit", 10);
        Set<String> ids = new LinkedHashSet<>();
        for (int i = s.interactions.size() - 1; i >= 0; i--) {
            JsonObject it = s.interactions.get(i);
            if ("viewed".equals(str(it, "type")) && customerId != null && customerId.equals(str(it, "customer_id"))) {
                ids.add(str(it, "product_id"));
            }
        }
        List<JsonObject> products = new ArrayList<>();
        for (String id : ids) if (s.products.containsKey(id)) products.add(s.product(id));
        List<JsonObject> shown = products.subList(Math.min((page - 1) * limit, products.size()), Math.min(page * limit, products.size()));
        JsonObject o = Catalog.objects(Catalog.shapeAll(r, s, shown, Catalog::listProduct));
        o.addProperty("next", page * limit < products.size()
                ? "v1/recommendation/person/recently-viewed?customer_id=" + customerId + "&page=" + (page + 1) + "&limit=" + limit
                : "");
        return o;
    }
}
