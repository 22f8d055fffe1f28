/*
 * Part of the backend stand-in (see Backend), written for the wallet's face verification (com.brasanor.magalupay):
 * what the app tells before the photo, and the photo's check. No face recognition runs here: a photo
 * passes when it is a picture large enough to show a face; after three that don't, the verification is blocked.
 * Kept in State.wallet.face, reset with the rest of the state.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

public final class FaceVerification {

    /** The verification's state: validated, photos refused, the last photo taken (as the app sent it). */
    public static final class Data {
        public boolean validated;
        public int refused;
        public String photo;
    }

    /** The smallest side of a photo that can show a face. */
    static final int MIN_SIDE = 240;
    static final int TRIES = 3;

    static void routes(Backend b) {
        b.route("GET", "wallet-server/", "wallet/face-verification", (r, s) -> {
            if (s.wallet.face.refused >= TRIES) throw new Backend.HttpError(423, Backend.error("Por segurança, a validação do seu rosto está bloqueada. Fale com a nossa central."));
            JsonObject o = new JsonObject();
            o.addProperty("toolbar_title", "Validação de identidade");
            o.addProperty("title", "Vamos confirmar que é você");
            o.addProperty("description", "Tire uma foto do seu rosto para proteger a sua conta.");
            o.addProperty("orientation", "Para a foto dar certo:");
            JsonArray topics = new JsonArray();
            topics.add(topic("Fique num lugar bem iluminado"));
            topics.add(topic("Tire óculos, boné e máscara"));
            topics.add(topic("Encaixe o rosto no contorno"));
            o.add("topics", topics);
            o.addProperty("button", "Continuar");
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/face-verification", (r, s) -> {
            Data face = s.wallet.face;
            JsonObject body = r.json();
            String photo = body.has("photo") ? body.get("photo").getAsString() : "";
            BufferedImage image;
            try {
                image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(photo)));
            } catch (Exception e) {
                image = null;
            }
            JsonObject o = new JsonObject();
            if (face.refused >= TRIES) {
                status(o, "blocked", "Validação bloqueada", "Por segurança, a validação do seu rosto está bloqueada. Fale com a nossa central.");
            } else if (image == null || Math.min(image.getWidth(), image.getHeight()) < MIN_SIDE) {
                face.refused++;
                if (face.refused >= TRIES) status(o, "blocked", "Validação bloqueada", "Por segurança, a validação do seu rosto está bloqueada. Fale com a nossa central.");
                else status(o, "retry", "Não reconhecemos seu rosto", "Tire outra foto num lugar iluminado, com o rosto à mostra.");
            } else {
                face.validated = true;
                face.photo = photo;
                status(o, "validated", "Identidade confirmada!", "Pronto, sua conta está protegida.");
            }
            return o;
        });
    }

    private static void status(JsonObject o, String status, String title, String message) {
        o.addProperty("status", status);
        o.addProperty("title", title);
        o.addProperty("message", message);
    }

    private static JsonObject topic(String title) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        return o;
    }
}
