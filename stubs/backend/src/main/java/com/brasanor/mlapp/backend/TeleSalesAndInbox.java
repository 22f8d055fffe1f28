/*
 * Part of the backend stand-in (see Backend): ApiGee's buy-by-phone service (the sales line and the notes
 * read under it) and the push-messaging service's message center (the inbox of rich messages and each message's
 * page), at mlapp.urbanairship.url.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class TeleSalesAndInbox {

    public static final String TELESALES_PHONE = "0800 773 3838";
    public static final String MESSAGE_ID = "welcome-offer";
    public static final String MESSAGE_TITLE = "Ofertas da semana";

    static void routes(Backend b) {
        b.apigee("GET", "v1/telesales", (r, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("phone", TELESALES_PHONE);
            JsonArray disclaimers = new JsonArray();
            disclaimers.add("Atendimento de segunda a sábado, das 8h às 20h.");
            disclaimers.add("Ligação gratuita de telefones fixos e celulares.");
            o.add("disclaimers", disclaimers);
            return o;
        });
        // In this stub the inbox always holds the same single message, whoever asks. A real
        // message center lists the messages sent to that user.
        b.route("GET", "urbanairship/", "api/user/messages", (r, s) -> {
            JsonObject message = new JsonObject();
            message.addProperty("message_id", MESSAGE_ID);
            message.addProperty("title", MESSAGE_TITLE);
            message.addProperty("message_body_url", "api/user/messages/" + MESSAGE_ID + "/body");
            JsonArray messages = new JsonArray();
            messages.add(message);
            JsonObject o = new JsonObject();
            o.add("messages", messages);
            return o;
        });
        b.route("GET", "urbanairship/", "api/user/messages/{id}/body", (r, s) -> {
            if (!MESSAGE_ID.equals(r.path("id"))) throw new Backend.HttpError(404, Backend.error("no such message"));
            return new Backend.Response(200, "<html><body><h1>" + MESSAGE_TITLE + "</h1></body></html>", "text/html; charset=utf-8");
        });
    }

    private TeleSalesAndInbox() {
    }
}
