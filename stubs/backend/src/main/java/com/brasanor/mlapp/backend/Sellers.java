/*
 * Part of the backend stand-in (see Backend), for the seller's page: the seller and its products
 * (apigee/v1/sellers/{id}/products), from the seed's sellers and the products that they offer.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.brasanor.mlapp.backend.State.str;

final class Sellers {

    static void routes(Backend b) {
        b.route("GET", "apigee/", "v1/sellers/{id}/products", (r, s) -> {
            String id = r.path("id");
            JsonObject seller = s.sellers.get(id);
            if (seller == null) throw new Backend.HttpError(404, Backend.error("unknown seller " + id));
            JsonArray products = new JsonArray();
            for (JsonObject p : s.products.values()) {
                for (JsonElement e : p.getAsJsonArray("offers")) {
                    JsonObject offer = e.getAsJsonObject();
                    if (!id.equals(str(offer, "seller"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(p, "id"));
                    o.addProperty("title", str(p, "title"));
                    o.add("price", offer.get("price"));
                    o.addProperty("image", Catalog.imageUrl(r, str(p, "image")));
                    products.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("seller", seller);
            o.add("products", products);
            return o;
        });
    }
}
