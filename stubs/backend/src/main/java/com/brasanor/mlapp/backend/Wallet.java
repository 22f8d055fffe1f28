/*
 * Part of the backend stand-in (see Backend), written for the wallet (com.brasanor.magalupay): the digital
 * account's server — the account's Pix keys (register with a confirmation code, remove), the Pix directory that
 * tells whose a key is, the card offer and the partners' pages. One account (the seed customer's), kept in
 * State.wallet and reset with the rest of the state.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Wallet {

    /** The account's keys (type → value, null while not registered) and the confirmation codes sent, by key type. */
    public static final class Account {
        public final Map<String, String> keys = new LinkedHashMap<>();
        final Map<String, String> codes = new LinkedHashMap<>();
        /** the account's balance, in cents */
        public long balanceCents = 150_000;
        /** The account's home (open or not) and the device's check (see WalletHome) */
        public final WalletHome.Data home = new WalletHome.Data();
        /** Bills paid and account-opening answers (see WalletOps) */
        public final WalletOps.Data ops = new WalletOps.Data();
        /** The face verification (see FaceVerification) */
        public final FaceVerification.Data face = new FaceVerification.Data();
        /** the Pix sent: transaction id → {key, name, value_cents} */
        public final Map<String, JsonObject> transfers = new LinkedHashMap<>();
        /** where each kind of key's code goes: the account's own e-mail and phone */
        final Map<String, String> contacts = new LinkedHashMap<>();
        /** other accounts' keys: key → {name, bank, key_type} */
        final Map<String, JsonObject> directory = new LinkedHashMap<>();
        /** The Pix the account received: transaction id → {key, name, value_cents, refunded_cents} */
        public final Map<String, JsonObject> received = new LinkedHashMap<>();

        Account() {
            keys.put("cpf", null);
            keys.put("phone", null);
            keys.put("email", null);
            keys.put("evp", null);
            contacts.put("cpf", "12345678909");
            contacts.put("phone", "+5511912345678");
            contacts.put("email", "ana@example.com");
            // This directory holds only these three other accounts' keys, so any other key gets
            // 404 from owner and from transfers. The Pix directory, by contrast, answers for any
            // key registered at any participating institution.
            directory.put("joao@example.com", owner("João Lima", "Banco Exemplo", "email"));
            directory.put("+5511987654321", owner("Maria Alves", "Banco Central Exemplo", "phone"));
            directory.put("52998224725", owner("Carla Dias", "Banco Exemplo", "cpf"));
            JsonObject pix = owner("Maria Alves", "Banco Central Exemplo", "phone");
            pix.addProperty("key", "+5511987654321");
            pix.addProperty("value_cents", 8_000);
            pix.addProperty("refunded_cents", 0);
            received.put("PIXR1", pix);
        }

        /** The code last sent for this kind of key (tests read it as the user would from the message). */
        public String code(String type) {
            return codes.get(type);
        }

        private static JsonObject owner(String name, String bank, String type) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("bank", bank);
            o.addProperty("key_type", type);
            return o;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void routes(Backend b) {
        b.route("GET", "wallet-server/", "wallet/pix/keys", (r, s) -> keys(s.wallet));
        b.route("POST", "wallet-server/", "wallet/pix/keys/evp", (r, s) -> {
            String key = java.util.UUID.randomUUID().toString();
            s.wallet.keys.put("evp", key);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/pix/keys/{type}/code", (r, s) -> {
            String type = keyType(r, s.wallet);
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.wallet.codes.put(type, code);
            JsonObject o = new JsonObject();
            o.addProperty("destination", s.wallet.contacts.get(type));
            o.addProperty("expires_in", 120);
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/pix/keys/{type}", (r, s) -> {
            String type = keyType(r, s.wallet);
            if (!"cpf".equals(type)) {
                String sent = s.wallet.codes.get(type);
                String code = r.json().has("code") && !r.json().get("code").isJsonNull() ? r.json().get("code").getAsString() : null;
                if (sent == null || !sent.equals(code)) throw new Backend.HttpError(422, Backend.error("invalid code"));
                s.wallet.codes.remove(type);
            }
            s.wallet.keys.put(type, s.wallet.contacts.get(type));
            return keys(s.wallet);
        });
        b.route("DELETE", "wallet-server/", "wallet/pix/keys/{type}", (r, s) -> {
            s.wallet.keys.put(keyType(r, s.wallet), null);
            return keys(s.wallet);
        });
        b.route("GET", "wallet-server/", "wallet/pix/keys/{type}", Wallet::owner);
        b.route("GET", "wallet-server/", "wallet/balance", (r, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance_cents", s.wallet.balanceCents);
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/pix/transfers", (r, s) -> {
            JsonObject body = r.json();
            String key = body.get("key").getAsString();
            long cents = body.get("value_cents").getAsLong();
            JsonObject owner = s.wallet.directory.get(key);
            if (owner == null) throw new Backend.HttpError(404, Backend.error("no account has the key " + key));
            if (cents <= 0) throw new Backend.HttpError(422, Backend.error("invalid value"));
            if (cents > s.wallet.balanceCents) throw new Backend.HttpError(422, Backend.error("insufficient_funds"));
            s.wallet.balanceCents -= cents;
            String id = "PIX" + s.ids.incrementAndGet();
            JsonObject transfer = new JsonObject();
            transfer.addProperty("key", key);
            transfer.addProperty("name", owner.get("name").getAsString());
            transfer.addProperty("value_cents", cents);
            transfer.addProperty("time", java.time.Instant.now().toString()); // The receipt's date
            if (body.has("message") && !body.get("message").isJsonNull()) transfer.addProperty("message", body.get("message").getAsString());
            s.wallet.transfers.put(id, transfer);
            WalletHome.record(s, id, "Pix enviado", cents, " para " + owner.get("name").getAsString());
            JsonObject pooling = new JsonObject();
            pooling.addProperty("retry_time", 100);
            pooling.addProperty("transaction_id", id);
            pooling.addProperty("retry", 3);
            JsonObject o = new JsonObject();
            o.add("pooling_operation", pooling);
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/pix/transfers/{id}", (r, s) -> {
            JsonObject transfer = s.wallet.transfers.get(r.path("id"));
            if (transfer == null) throw new Backend.HttpError(404, Backend.error("no transfer " + r.path("id")));
            String value = String.format(java.util.Locale.forLanguageTag("pt-BR"), "R$ %,.2f", transfer.get("value_cents").getAsLong() / 100.0);
            JsonObject feedback = new JsonObject();
            feedback.addProperty("type", "debit");
            feedback.addProperty("title_status", "Pix enviado");
            feedback.addProperty("description_status", "Você transferiu " + value + " para " + transfer.get("name").getAsString() + ".");
            feedback.add("operation_type", line("Tipo", "Pix"));
            feedback.add("operation_value", line("Valor", value));
            feedback.add("operation_time_conclusion", line("Chave", transfer.get("key").getAsString()));
            feedback.addProperty("btn_primary", "Ver comprovante");
            feedback.addProperty("btn_negative", "Voltar");
            feedback.addProperty("transaction_status", "finished");
            JsonObject o = new JsonObject();
            o.add("operation_feedback", feedback);
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/pix/refunds/reasons", (r, s) -> {
            JsonArray reasons = new JsonArray();
            reasons.add("Recebi por engano");
            reasons.add("O valor está errado");
            reasons.add("Desisti da compra");
            JsonObject o = new JsonObject();
            o.addProperty("title", "Devolver Pix");
            o.addProperty("list_title", "Por que você quer devolver este Pix?");
            o.add("reasons", reasons);
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/cards/acquisition", (r, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("available", true);
            o.addProperty("title", "Seu cartão está disponível");
            o.addProperty("description", "Peça o cartão da sua conta digital, sem anuidade.");
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/partners/{id}/integration", (r, s) -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", "https://parceiro.example/" + r.path("id") + "?return=" + r.json().get("base_url").getAsString());
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
    }

    private static JsonObject line(String title, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("description", description);
        return o;
    }

    /** GET wallet/pix/keys/{key}: whose a key is — the account's own keys too — or 404. */
    static Object owner(Backend.Request r, State s) {
        String key = r.path("type");
        JsonObject found = s.wallet.directory.get(key);
        if (found == null) {
            for (Map.Entry<String, String> own : s.wallet.keys.entrySet()) {
                if (key.equals(own.getValue())) found = Account.owner("Ana Souza", "Conta digital", own.getKey());
            }
        }
        if (found == null) throw new Backend.HttpError(404, Backend.error("no account has the key " + key));
        JsonObject o = found.deepCopy();
        o.addProperty("key", key);
        return o;
    }

    private static String keyType(Backend.Request r, Account wallet) {
        String type = r.path("type");
        if (!wallet.keys.containsKey(type)) throw new Backend.HttpError(404, Backend.error("no key type " + type));
        return type;
    }

    private static JsonObject keys(Account wallet) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> k : wallet.keys.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("type", k.getKey());
            o.addProperty("value", k.getValue());
            o.addProperty("status", k.getValue() == null ? "register" : "available");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("keys", list);
        return o;
    }
}
