/*
 * Part of the backend stand-in (see Backend): ApiGee's helpdesk (v1/sac) — per order item, the customer's tickets
 * with the seller: messages, mediation, cancellation (only before the order is in transport; it cancels the
 * order), exchange (only once delivered) and the rating of the seller's service.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.brasanor.mlapp.backend.State.array;
import static com.brasanor.mlapp.backend.State.integer;
import static com.brasanor.mlapp.backend.State.str;

final class AfterSales {

    static final String GENERAL = "mktplace-duvidas-gerais", CANCELLATION = "mktplace-cancelamento", EXCHANGE = "mktplace-troca";

    static void routes(Backend b) {
        b.apigee("GET", "v1/sac/reasons/cancellation", (r, s) -> {
            JsonObject o = new JsonObject();
            o.add("reasons", s.seed.getAsJsonArray("cancellation_reasons").deepCopy());
            return o;
        });
        b.apigee("GET", "v1/sac/{oid}/summary", AfterSales::summary);
        b.apigee("GET", "v1/sac/{oid}/messages", AfterSales::stream);
        b.apigee("POST", "v1/sac/{oid}/messages", AfterSales::message);
        b.apigee("PUT", "v1/sac/{oid}/mediation", AfterSales::mediation);
        b.apigee("PUT", "v1/sac/{oid}/cancellation", (r, s) -> complaint(r, s, CANCELLATION));
        b.apigee("PUT", "v1/sac/{oid}/exchange", (r, s) -> complaint(r, s, EXCHANGE));
        b.apigee("POST", "v1/sac/{oid}/rating", AfterSales::rating);
    }

    /** The customer's order of the path, checked against the token. */
    private static JsonObject order(Backend.Request r, State s, String customerId) {
        String owner = r.customerId(s);
        if (owner == null || (customerId != null && !owner.equals(customerId))) {
            throw new Backend.HttpError(403, Backend.error("not this customer's token"));
        }
        return Account.order(s, s.customer(owner), r.path("oid"));
    }

    private static String sku(State s, JsonObject order, String sku) {
        String id = str(Catalog.bySku(s, sku), "id");
        for (JsonElement e : array(order, "items")) if (id.equals(str(e.getAsJsonObject(), "product"))) return Catalog.sku(s.product(id));
        throw new Backend.HttpError(404, Backend.error(sku + " is not in order " + str(order, "id")));
    }

    private static List<JsonObject> tickets(State s, JsonObject order, String sku) {
        return s.helpdesk.computeIfAbsent(str(order, "id") + "/" + sku, k -> new ArrayList<>());
    }

    private static JsonObject ticket(State s, List<JsonObject> tickets, String topic, String description) {
        for (JsonObject t : tickets) if (topic.equals(str(t, "topic")) && !"closed".equals(str(t, "status"))) return t;
        JsonObject t = new JsonObject();
        t.addProperty("id", "SAC" + s.newId());
        t.addProperty("topic", topic);
        t.addProperty("topic_description", description);
        t.addProperty("status", "open");
        t.addProperty("rating", 0);
        t.addProperty("requested_mediation", false);
        t.add("messages", new JsonArray());
        tickets.add(t);
        return t;
    }

    private static void add(JsonObject ticket, String role, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("date", LocalDateTime.now().withNano(0).format(Catalog.ISO));
        m.addProperty("role", role);
        m.addProperty("message", text);
        ticket.getAsJsonArray("messages").add(m);
    }

    static boolean canceled(JsonObject order) {
        return order.has("canceled") && order.get("canceled").getAsBoolean();
    }

    static boolean cancellable(JsonObject order) {
        return !canceled(order) && integer(order, "level") < 4;
    }

    private static Object summary(Backend.Request r, State s) {
        JsonObject order = order(r, s, r.query("customer_id"));
        String sku = sku(s, order, r.query("sku"));
        JsonArray list = new JsonArray();
        int position = 0;
        for (JsonObject t : tickets(s, order, sku)) {
            JsonArray messages = t.getAsJsonArray("messages");
            JsonObject o = new JsonObject();
            o.addProperty("status_name", "open".equals(str(t, "status")) ? "Em andamento" : "Finalizado");
            o.addProperty("last_messages_owner", messages.size() == 0 ? null
                    : str(messages.get(messages.size() - 1).getAsJsonObject(), "role"));
            JsonObject topic = new JsonObject();
            topic.addProperty("display_name", str(t, "topic_description"));
            o.add("topic_details", topic);
            o.addProperty("position", position++);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("tickets_summary", list);
        return o;
    }

    private static Object stream(Backend.Request r, State s) {
        JsonObject order = order(r, s, r.query("customer_id"));
        String sku = sku(s, order, r.query("sku"));
        List<JsonObject> tickets = tickets(s, order, sku);
        JsonArray list = new JsonArray();
        boolean rateable = false, disputable = false;
        for (JsonObject t : tickets) {
            JsonObject o = new JsonObject();
            o.addProperty("service_protocol", str(t, "id"));
            o.addProperty("status", str(t, "status"));
            o.addProperty("rating", integer(t, "rating"));
            o.addProperty("requested_mediation", t.get("requested_mediation").getAsBoolean());
            JsonObject topic = new JsonObject();
            topic.addProperty("id", str(t, "topic"));
            topic.addProperty("description", str(t, "topic_description"));
            o.add("topic_details", topic);
            JsonArray groups = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject(), group = new JsonObject(), one = new JsonObject();
                group.addProperty("register_date", str(m, "date"));
                one.addProperty("role", str(m, "role"));
                one.addProperty("message", str(m, "message"));
                JsonArray description = new JsonArray();
                description.add(one);
                group.add("description", description);
                groups.add(group);
            }
            o.add("messages", groups);
            list.add(o);
            rateable |= integer(t, "rating") == 0;
            disputable |= !t.get("requested_mediation").getAsBoolean() && "open".equals(str(t, "status"));
        }
        JsonObject o = new JsonObject();
        // "cancellable" opens the choice of cancellation or exchange: before transport or once delivered
        o.addProperty("is_cancellable", cancellable(order) || (!canceled(order) && integer(order, "level") >= Account.LEVELS.length));
        o.addProperty("is_disputable", disputable);
        o.addProperty("is_rateable", rateable);
        o.add("tickets", list);
        return o;
    }

    /** A message to the seller goes to the item's open general-questions ticket (a new one if none). */
    private static Object message(Backend.Request r, State s) {
        JsonObject body = r.json();
        JsonObject order = order(r, s, str(body, "customer_id"));
        String sku = sku(s, order, str(body.getAsJsonObject("item"), "sku"));
        if (Catalog.isBlank(str(body, "message"))) throw new Backend.HttpError(400, Backend.error("message is empty"));
        add(ticket(s, tickets(s, order, sku), GENERAL, "Dúvidas gerais"), "customer", str(body, "message"));
        return new Backend.Response(201, null);
    }

    private static Object mediation(Backend.Request r, State s) {
        JsonObject body = r.json();
        JsonObject order = order(r, s, str(body, "customer_id"));
        String sku = sku(s, order, str(body.getAsJsonObject("item"), "sku"));
        List<JsonObject> tickets = tickets(s, order, sku);
        boolean done = false;
        for (JsonObject t : tickets) {
            if ("open".equals(str(t, "status")) && !t.get("requested_mediation").getAsBoolean()) {
                t.addProperty("requested_mediation", true);
                done = true;
            }
        }
        if (!done) throw new Backend.HttpError(409, Backend.error("no open ticket to mediate"));
        return Backend.Response.noContent();
    }

    /** Cancellation (before transport; cancels the order) or exchange (after delivery). */
    private static Object complaint(Backend.Request r, State s, String topic) {
        JsonObject body = r.json();
        JsonObject order = order(r, s, str(body, "customer_id"));
        String sku = sku(s, order, str(body.getAsJsonObject("item"), "sku"));
        String text = str(body, "message");
        if (CANCELLATION.equals(topic)) {
            if (!cancellable(order)) throw new Backend.HttpError(409, Backend.error("order can't be canceled any more"));
            String reason = null;
            for (JsonElement e : s.seed.getAsJsonArray("cancellation_reasons")) {
                if (str(e.getAsJsonObject(), "id").equals(str(body, "reason_id"))) reason = str(e.getAsJsonObject(), "description");
            }
            if (reason == null) throw new Backend.HttpError(400, Backend.error("unknown reason " + str(body, "reason_id")));
            text = Catalog.isBlank(text) ? reason : reason + ": " + text;
            order.addProperty("canceled", true);
        } else if (canceled(order) || integer(order, "level") < Account.LEVELS.length) {
            throw new Backend.HttpError(409, Backend.error("exchange only after delivery"));
        }
        if (Catalog.isBlank(text)) throw new Backend.HttpError(400, Backend.error("message is empty"));
        add(ticket(s, tickets(s, order, sku), topic, CANCELLATION.equals(topic) ? "Cancelamento" : "Troca"), "customer", text);
        return Backend.Response.noContent();
    }

    private static Object rating(Backend.Request r, State s) {
        JsonObject body = r.json();
        JsonObject order = order(r, s, str(body, "customer_id"));
        String sku = sku(s, order, str(body.getAsJsonObject("item"), "sku"));
        int rating = integer(body, "rating");
        if (rating < 1 || rating > 5) throw new Backend.HttpError(400, Backend.error("rating 1 to 5"));
        List<JsonObject> tickets = tickets(s, order, sku);
        if (tickets.isEmpty()) throw new Backend.HttpError(409, Backend.error("nothing to rate"));
        for (JsonObject t : tickets) {
            t.addProperty("rating", rating);
            t.addProperty("status", "closed");
        }
        return new Backend.Response(201, null);
    }
}
