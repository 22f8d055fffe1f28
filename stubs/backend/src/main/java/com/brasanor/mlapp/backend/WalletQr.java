/*
 * Part of the backend stand-in (see Backend), written for the wallet's QR codes, receipts and transfers:
 * the receipt of a Pix sent or received (State.wallet's transfers and received), the account's charge QR codes (a Pix
 * "copia e cola" payload for its first registered key, with the CRC16 the format asks for, and its picture drawn
 * with ZXing), and the refunds of the Pix the account received (State.wallet.received).
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class WalletQr {

    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("dd/MM/yyyy 'às' HH:mm", Locale.forLanguageTag("pt-BR")).withZone(ZoneId.of("America/Sao_Paulo"));

    private WalletQr() {
    }

    static void routes(Backend b) {
        b.route("GET", "wallet-server/", "wallet/pix/transfers/{id}/receipt", (r, s) -> {
            String id = r.path("id");
            boolean received = !s.wallet.transfers.containsKey(id) && s.wallet.received.containsKey(id);
            JsonObject transfer = received ? s.wallet.received.get(id) : s.wallet.transfers.get(id);
            if (transfer == null) throw new Backend.HttpError(404, Backend.error("no transfer " + id));
            String key = transfer.get("key").getAsString();
            JsonObject owner = received ? transfer : s.wallet.directory.get(key);
            JsonArray sections = new JsonArray();
            sections.add(section(received ? "Pix recebido" : "Pix enviado",
                    field("info", "Valor", money(transfer.get("value_cents").getAsLong())),
                    field("detail", "Tipo", "Pix")));
            sections.add(section(received ? "Quem enviou" : "Quem recebeu",
                    field("info", "Nome", transfer.get("name").getAsString()),
                    field("detail", "Chave", key),
                    field("detail", "Instituição", owner == null ? "" : owner.get("bank").getAsString())));
            if (transfer.has("message")) {
                sections.add(section("Mensagem", field("detail", "Mensagem", transfer.get("message").getAsString())));
            }
            sections.add(section("Autenticação", field("note", "ID da transação", id)));
            JsonObject o = new JsonObject();
            o.addProperty("title", "Comprovante de Pix");
            o.addProperty("date", transfer.has("time") ? DATE.format(Instant.parse(transfer.get("time").getAsString())) : "");
            o.add("sections", sections);
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/pix/qrcodes", (r, s) -> {
            JsonObject body = r.json();
            String key = null;
            for (Map.Entry<String, String> k : s.wallet.keys.entrySet()) {
                if (k.getValue() != null) {
                    key = k.getValue();
                    break;
                }
            }
            if (key == null) throw new Backend.HttpError(422, Backend.error("pix_key_manager"));
            Long cents = body.has("value_cents") && !body.get("value_cents").isJsonNull() ? body.get("value_cents").getAsLong() : null;
            if (cents != null && cents <= 0) throw new Backend.HttpError(422, Backend.error("invalid value"));
            String message = body.has("description") && !body.get("description").isJsonNull() ? body.get("description").getAsString() : null;
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            String payload = payload(key, "ANA", "SAO PAULO", cents, message, "QR" + s.ids.incrementAndGet());
            o.addProperty("payload", payload);
            o.addProperty("image", image(payload));
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/pix/received/{id}", (r, s) -> {
            JsonObject pix = received(r.path("id"), s);
            JsonObject o = new JsonObject();
            o.addProperty("name", pix.get("name").getAsString());
            o.addProperty("value_cents", pix.get("value_cents").getAsLong());
            o.addProperty("refundable_cents", refundable(pix));
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/pix/refunds", (r, s) -> {
            JsonObject body = r.json();
            JsonObject pix = received(body.get("transaction_id").getAsString(), s);
            long cents = body.get("value_cents").getAsLong();
            if (cents <= 0 || cents > refundable(pix)) throw new Backend.HttpError(422, Backend.error("invalid value"));
            if (cents > s.wallet.balanceCents) throw new Backend.HttpError(422, Backend.error("insufficient_funds"));
            s.wallet.balanceCents -= cents;
            pix.addProperty("refunded_cents", pix.get("refunded_cents").getAsLong() + cents);
            String id = "PIX" + s.ids.incrementAndGet();
            JsonObject transfer = new JsonObject();
            transfer.addProperty("key", pix.get("key").getAsString());
            transfer.addProperty("name", pix.get("name").getAsString());
            transfer.addProperty("value_cents", cents);
            transfer.addProperty("time", Instant.now().toString());
            if (body.has("reason") && !body.get("reason").isJsonNull()) transfer.addProperty("message", body.get("reason").getAsString());
            s.wallet.transfers.put(id, transfer);
            WalletHome.record(s, id, "Pix devolvido", cents, " para " + pix.get("name").getAsString());
            JsonObject pooling = new JsonObject();
            pooling.addProperty("retry_time", 100);
            pooling.addProperty("transaction_id", id);
            pooling.addProperty("retry", 3);
            JsonObject o = new JsonObject();
            o.add("pooling_operation", pooling);
            return o;
        });
    }

    /** A Pix the account received, or 404. */
    private static JsonObject received(String id, State s) {
        JsonObject pix = s.wallet.received.get(id);
        if (pix == null) throw new Backend.HttpError(404, Backend.error("no received Pix " + id));
        return pix;
    }

    /** What is left to give back of a received Pix. */
    private static long refundable(JsonObject pix) {
        return pix.get("value_cents").getAsLong() - pix.get("refunded_cents").getAsLong();
    }

    /** A static Pix payload: ID-length-value fields, then 6304 and the CRC16/CCITT-FALSE of all before it. */
    static String payload(String key, String name, String city, Long cents, String message, String txId) {
        String account = field("00", "br.gov.bcb.pix") + field("01", key)
                + (message == null || message.isEmpty() ? "" : field("02", message));
        String body = field("00", "01") + field("26", account) + field("52", "0000") + field("53", "986")
                + (cents == null ? "" : field("54", BigDecimal.valueOf(cents, 2).toPlainString()))
                + field("58", "BR") + field("59", name) + field("60", city) + field("62", field("05", txId)) + "6304";
        return body + crc16(body);
    }

    /** The payload drawn as a QR code: a black and white PNG, base64. */
    static String image(String payload) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String field(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    static String crc16(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        return String.format("%04X", crc);
    }

    private static String money(long cents) {
        return String.format(Locale.forLanguageTag("pt-BR"), "R$ %,.2f", cents / 100.0);
    }

    private static JsonObject section(String title, JsonObject... items) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) list.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("items", list);
        return o;
    }

    private static JsonObject field(String type, String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

}
