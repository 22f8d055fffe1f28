/*
 * Part of the backend stand-in (see Backend): LabsMobileAPI — the static texts (terms of use, regulation,
 * marketplace cancellation and exchange terms) and the promotion rules, from seed.json.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonObject;

import static com.brasanor.mlapp.backend.State.str;

final class Labs {

    static void routes(Backend b) {
        for (String name : new String[]{"terms-of-use", "regulation", "terms-of-cancellation-mktplace", "terms-of-exchange-mktplace"}) {
            b.route("GET", "labs/", "v1/appsite/static-text/" + name + ".json", (r, s) -> {
                JsonObject text = new JsonObject();
                text.addProperty(name, str(s.seed.getAsJsonObject("static_texts"), name));
                JsonObject o = new JsonObject();
                o.add("objects", text);
                return o;
            });
        }
        b.route("GET", "labs/", "api/rule/list.json", (r, s) -> {
            JsonObject o = new JsonObject();
            o.add("rules", s.seed.getAsJsonArray("rules").deepCopy());
            return o;
        });
    }
}
