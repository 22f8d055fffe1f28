/*
 * Part of the backend stand-in (see Backend), written for the wallet's home (com.brasanor.magalupay): the
 * digital account's home (its balance and entries, or the onboarding while the account is not open), opening the
 * account, the page that opens it on the web, the account's statement (its movements, and the Pix it received), and
 * the device's check by a code sent by SMS.
 * Kept in State.wallet.home, reset with the rest of the state.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class WalletHome {

    /** The account's home data: whether it is open, whether this device is checked, the device code sent, tries left. */
    public static final class Data {
        public boolean open;
        /** this device has been checked by its code */
        public boolean deviceValid;
        String deviceCode;
        int deviceTries;
        /** the account's movements, oldest first, as its statement lists them: {id, title, description} */
        final List<JsonObject> movements = new ArrayList<>();

        /** The device code last sent (tests read it as the user would from the SMS). */
        public String deviceCode() {
            return deviceCode;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int DEVICE_TRIES = 3;

    static void routes(Backend b) {
        b.route("GET", "wallet-server/", "wallet/home", (r, s) -> home(s));
        b.route("POST", "wallet-server/", "wallet/onboarding", (r, s) -> {
            s.wallet.home.open = true;
            return home(s);
        });
        b.route("GET", "wallet-server/", "wallet/onboarding/web", (r, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", "https://conta.example/abrir-conta");
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/timeline", (r, s) -> {
            JsonArray items = new JsonArray();
            for (int i = s.wallet.home.movements.size() - 1; i >= 0; i--) items.add(s.wallet.home.movements.get(i));
            for (Map.Entry<String, JsonObject> pix : s.wallet.received.entrySet()) {
                items.add(entry(pix.getKey(), "Pix recebido",
                        money(pix.getValue().get("value_cents").getAsLong()) + " de " + pix.getValue().get("name").getAsString()));
            }
            if (s.wallet.home.open) items.add(entry("OPEN", "Conta aberta", "Sua conta digital foi aberta."));
            JsonObject o = new JsonObject();
            o.add("items", items);
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/device/code", (r, s) -> {
            s.wallet.home.deviceCode = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.wallet.home.deviceTries = DEVICE_TRIES;
            JsonObject o = new JsonObject();
            o.addProperty("destination", "+5511912345678");
            o.addProperty("expires_in", 120);
            o.addProperty("length", 6);
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/device/validation", (r, s) -> {
            Data home = s.wallet.home;
            if (home.deviceCode == null) throw new Backend.HttpError(409, Backend.error("no code was sent"));
            String code = r.json().has("code") ? r.json().get("code").getAsString() : "";
            JsonObject o = new JsonObject();
            if (home.deviceTries > 0 && code.equals(home.deviceCode)) {
                home.deviceCode = null;
                home.deviceValid = true;
                o.addProperty("status", "valid");
            } else if (--home.deviceTries > 0) {
                o.addProperty("status", "invalid");
                o.addProperty("message", "Código inválido. Você tem mais " + home.deviceTries
                        + (home.deviceTries == 1 ? " tentativa." : " tentativas."));
            } else {
                home.deviceCode = null;
                o.addProperty("status", "blocked");
                o.addProperty("message", "Você errou o código muitas vezes. Tente de novo mais tarde.");
            }
            return o;
        });
    }

    /** Puts a movement of the account on its statement: what it was, its value and to or from whom. */
    static void record(State s, String id, String title, long cents, String whom) {
        s.wallet.home.movements.add(entry(id, title, money(cents) + whom));
    }

    private static JsonObject home(State s) {
        JsonObject o = new JsonObject();
        if (!s.wallet.home.open) {
            o.addProperty("status", "onboarding");
            o.addProperty("onboarding_area", "onboard");
            return o;
        }
        o.addProperty("status", "active");
        o.addProperty("title", "Conta digital");
        o.addProperty("balance_cents", s.wallet.balanceCents);
        JsonArray items = new JsonArray();
        items.add(item("Pix", "Envie e receba dinheiro na hora", "pix_home"));
        items.add(item("Pagar com QR code", "Leia o código e pague", "pix_qr_code_payment"));
        items.add(item("Pagar na loja", "Pague suas compras nas lojas com a conta", "payment_in_store"));
        items.add(item("Pagar boleto", "Pague contas pelo código de barras", "payment_bill"));
        items.add(item("Adicionar dinheiro", "Transfira de uma conta sua em outro banco", "cash_in_bb"));
        items.add(item("Adicionar dinheiro na loja", "Deposite no caixa de uma loja", "cash_in_store"));
        items.add(item("Extrato", "Veja o que entrou e saiu da conta", "timeline_full"));
        if (!s.wallet.home.deviceValid) {
            items.add(item("Validar este aparelho", "Confirme com o código que enviamos por SMS", "validate_device"));
        }
        o.add("items", items);
        return o;
    }

    private static JsonObject item(String title, String description, String area) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("description", description);
        o.addProperty("area", area);
        return o;
    }

    private static JsonObject entry(String id, String title, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("description", description);
        return o;
    }

    private static String money(long cents) {
        return String.format(java.util.Locale.forLanguageTag("pt-BR"), "R$ %,.2f", cents / 100.0);
    }
}
