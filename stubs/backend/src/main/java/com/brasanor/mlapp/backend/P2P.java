/*
 * Part of the backend stand-in (see Backend), written for the wallet's transfers to a person by phone number
 * (com.brasanor.magalupay): the account a phone number belongs to (one seed account), and the transfer,
 * taken from the account's balance. Taken from State.wallet's balance, reset with the rest of the state.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class P2P {

    /** The seed account reachable by phone number. */
    static final String PHONE = "11988887777";

    static void routes(Backend b) {
        b.route("GET", "wallet-server/", "wallet/p2p/recipients/{phone}", (r, s) -> {
            if (!PHONE.equals(r.path("phone").replaceAll("\\D", "")))
                throw new Backend.HttpError(404, Backend.error("Este celular não tem uma conta digital. Confira o número."));
            return recipient();
        });
        b.route("POST", "wallet-server/", "wallet/p2p/transfers", (r, s) -> {
            JsonObject body = r.json();
            if (!recipient().get("id").getAsString().equals(body.get("recipient_id").getAsString()))
                throw new Backend.HttpError(404, Backend.error("account not found"));
            long cents = body.get("value_cents").getAsLong();
            if (cents <= 0) throw new Backend.HttpError(422, Backend.error("Digite um valor para enviar"));
            if (cents > s.wallet.balanceCents) throw new Backend.HttpError(422, Backend.error("Saldo insuficiente para esta transferência."));
            s.wallet.balanceCents -= cents;
            String id = "P2P" + s.ids.incrementAndGet();
            WalletHome.record(s, id, "Transferência enviada", cents, " para " + recipient().get("name").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("title", "Transferência enviada!");
            o.addProperty("description", "O dinheiro já está na conta de " + recipient().get("name").getAsString() + ".");
            o.addProperty("type", "Transferência entre contas");
            o.addProperty("operation", id);
            o.addProperty("value", WalletOps.money(cents));
            o.addProperty("time", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(new Date()));
            return o;
        });
    }

    private static JsonObject recipient() {
        JsonObject o = new JsonObject();
        o.addProperty("id", "acc-2");
        o.addProperty("name", "Bruno Lima");
        o.addProperty("account", "Conta digital 12345-6");
        o.addProperty("phone", "(11) 98888-7777");
        return o;
    }
}
