/*
 * Part of the backend stand-in (see Backend), written for the wallet's bill payment, cash-in and account-opening
 * steps (com.brasanor.magalupay): the bills the account can pay (one seed bill), the cash-in pages, and the
 * account-opening flows (their steps, each step's answers checked as the server would). Kept in State.wallet.ops,
 * reset with the rest of the state.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class WalletOps {

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** The seed bill's typed line (a bank bill of R$ 150,00). */
    public static final String SEED_BILL = "00190500954014481606906809350314399990000015000";
    static final long MIN_CASH_IN_CENTS = 2_000;

    /** The bills paid, and the answers of each account-opening flow (flow id → step → answers). */
    public static final class Data {
        public final Set<String> paidBills = new LinkedHashSet<>();
        public final Map<String, Map<String, JsonObject>> flows = new LinkedHashMap<>();
        /** The code last texted to the phone of the flow (tests read it as the user would from the SMS). */
        public String phoneCode;
    }

    static void routes(Backend b) {
        moduleRoutes(b);
        b.route("POST", "wallet-server/", "wallet/bills/review", (r, s) -> {
            String barcode = r.json().get("barcode").getAsString();
            // This stub knows only SEED_BILL, with a fixed payee, value and dates, and answers any
            // other typed line with 404. Real bill payment accepts any valid boleto, whose typed
            // line carries its own due date and value.
            if (!SEED_BILL.equals(barcode)) throw new Backend.HttpError(404, Backend.error("Boleto não encontrado. Confira o código digitado."));
            if (s.wallet.ops.paidBills.contains(barcode)) throw new Backend.HttpError(409, Backend.error("Este boleto já foi pago."));
            JsonObject o = new JsonObject();
            o.addProperty("favored", "Energia Exemplo S.A.");
            o.addProperty("expiration_date", "20/12/2026");
            o.addProperty("payment_date", "14/12/2026");
            o.addProperty("value", money(15_000));
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/bills/payments", (r, s) -> {
            String barcode = r.json().get("barcode").getAsString();
            if (!SEED_BILL.equals(barcode)) throw new Backend.HttpError(404, Backend.error("Boleto não encontrado. Confira o código digitado."));
            if (!s.wallet.ops.paidBills.add(barcode)) throw new Backend.HttpError(409, Backend.error("Este boleto já foi pago."));
            if (s.wallet.balanceCents < 15_000) throw new Backend.HttpError(422, Backend.error("Saldo insuficiente."));
            s.wallet.balanceCents -= 15_000;
            WalletHome.record(s, "BILL" + s.ids.incrementAndGet(), "Boleto pago", 15_000, " para Energia Exemplo S.A.");
            JsonObject o = new JsonObject();
            o.addProperty("title", "Pagamento realizado");
            o.addProperty("description", "Você pagou " + money(15_000) + " para Energia Exemplo S.A.");
            o.addProperty("value", money(15_000));
            o.addProperty("favored", "Energia Exemplo S.A.");
            o.addProperty("authentication", Integer.toHexString(barcode.hashCode()).toUpperCase(Locale.ROOT));
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/cashin/store", (r, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("title", "Adicione dinheiro em uma loja");
            o.addProperty("description", "Vá ao caixa de uma loja, informe seu CPF e o valor que quer adicionar.");
            o.addProperty("primary_action", "https://lojas.example/");
            o.addProperty("info", "O dinheiro entra na sua conta na hora.");
            o.addProperty("button_primary", "Ver lojas");
            o.addProperty("button_secondary", "Agora não");
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/cashin/bank", (r, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("disclaimer", "Transfira de uma conta no seu nome. Valor mínimo: " + money(MIN_CASH_IN_CENTS) + ".");
            o.addProperty("loading_disclaimer", "Estamos falando com o seu banco…");
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/cashin/bank/deposits", (r, s) -> {
            long cents = r.json().get("amount_cents").getAsLong();
            if (cents < MIN_CASH_IN_CENTS) throw new Backend.HttpError(422, Backend.error("O valor mínimo é " + money(MIN_CASH_IN_CENTS) + "."));
            s.wallet.balanceCents += cents;
            WalletHome.record(s, "CASHIN" + s.ids.incrementAndGet(), "Dinheiro adicionado", cents, " por transferência bancária");
            JsonObject o = new JsonObject();
            o.addProperty("type", "SUCCESS");
            o.addProperty("title_status", "Dinheiro adicionado");
            o.addProperty("description_status", "Você adicionou " + money(cents) + " à sua conta.");
            o.add("operation_type", line("Tipo", "Transferência bancária"));
            o.add("operation_value_credit", line("Valor", money(cents)));
            o.add("operation_time_conclusion", line("Saldo", money(s.wallet.balanceCents)));
            o.addProperty("btn_primary", "Concluir");
            return o;
        });
    }

    /** The account-opening flows by id, each its steps in order. */
    static final Map<String, String[]> FLOWS = new LinkedHashMap<>();
    /** An e-mail another account already uses (the server refuses it). */
    static final String TAKEN_EMAIL = "joao@example.com";
    /** A phone another account already uses. */
    static final String TAKEN_PHONE = "11987654321";

    static {
        FLOWS.put("abertura-conta", new String[]{"basic_info", "email", "phone", "phone_validation", "nationality", "income", "professional_data", "address",
                "due_day", "selfie", "card_agreement", "card_completion", "card_completion_success"});
        FLOWS.put("cadastro-contato", new String[]{"cpf", "email", "phone"});
    }

    static void moduleRoutes(Backend b) {
        b.route("GET", "wallet-server/", "wallet/addresses", (r, s) -> {
            JsonArray list = new JsonArray();
            list.add(address("1", "01311000", "Avenida Paulista", "1000", "Apto 12", "Bela Vista", "São Paulo", "SP"));
            JsonObject o = new JsonObject();
            o.add("addresses", list);
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/zipcodes/{zipcode}", (r, s) -> {
            // This stub resolves only the zipcode 01001000 and answers any other with 404. A real
            // CEP lookup finds any existing Brazilian postal code.
            if (!"01001000".equals(r.path("zipcode"))) throw new Backend.HttpError(404, Backend.error("CEP não encontrado. Confira o número."));
            return address(null, "01001000", "Praça da Sé", null, null, "Sé", "São Paulo", "SP");
        });
        b.route("POST", "wallet-server/", "wallet/modules/{id}/phone_validation/code", (r, s) -> {
            s.wallet.ops.phoneCode = String.format("%06d", RANDOM.nextInt(1_000_000));
            JsonObject o = new JsonObject();
            o.addProperty("destination", answers(s, r.path("id")).get("phone").getAsString());
            o.addProperty("length", 6);
            o.addProperty("expires_in", 60);
            return o;
        });
        b.route("GET", "wallet-server/", "wallet/modules/{id}", (r, s) -> {
            String[] steps = FLOWS.get(r.path("id"));
            if (steps == null) throw new Backend.HttpError(404, Backend.error("flow not found"));
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (String step : steps) list.add(step);
            o.add("steps", list);
            o.add("data", answers(s, r.path("id")));
            return o;
        });
        b.route("POST", "wallet-server/", "wallet/modules/{id}/{step}", (r, s) -> {
            String id = r.path("id"), step = r.path("step");
            String[] steps = FLOWS.get(id);
            int at = steps == null ? -1 : java.util.Arrays.asList(steps).indexOf(step);
            if (at < 0) throw new Backend.HttpError(404, Backend.error("step not found"));
            JsonObject body = r.json();
            if (step.equals("email") && TAKEN_EMAIL.equalsIgnoreCase(body.get("email").getAsString()))
                throw new Backend.HttpError(422, Backend.error("Este e-mail já está em uso por outra conta."));
            if (step.equals("phone") && TAKEN_PHONE.equals(body.get("phone").getAsString()))
                throw new Backend.HttpError(422, Backend.error("Este celular já está em uso por outra conta."));
            if (step.equals("nationality") && !"brazilian".equals(body.get("nationality").getAsString()))
                throw new Backend.HttpError(422, Backend.error("Por enquanto, a conta digital é só para brasileiros."));
            if (step.equals("cpf") && !"12345678909".equals(body.get("cpf").getAsString()))
                throw new Backend.HttpError(422, Backend.error("Este CPF não é o do titular do cadastro."));
            if (step.equals("phone_validation") && (s.wallet.ops.phoneCode == null || !s.wallet.ops.phoneCode.equals(body.get("code").getAsString())))
                throw new Backend.HttpError(422, Backend.error("Código inválido. Confira o SMS e digite de novo."));
            if (step.equals("card_completion")) {
                body.addProperty("limit", money(120_000));
                s.wallet.home.open = true;
            }
            s.wallet.ops.flows.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(step, body);
            JsonObject o = new JsonObject();
            if (at + 1 < steps.length) o.addProperty("next", steps[at + 1]);
            o.add("data", answers(s, id));
            return o;
        });
    }

    private static JsonObject address(String id, String zipcode, String street, String number, String complement,
                                      String district, String city, String state) {
        JsonObject o = new JsonObject();
        if (id != null) o.addProperty("id", id);
        o.addProperty("zipcode", zipcode);
        o.addProperty("address", street);
        if (number != null) o.addProperty("number", number);
        if (complement != null) o.addProperty("additional_info", complement);
        o.addProperty("district", district);
        o.addProperty("city", city);
        o.addProperty("state", state);
        return o;
    }

    /** The customer's data the server has (the seed customer's e-mail and name), with the flow's answers over it. */
    private static JsonObject answers(State s, String id) {
        JsonObject data = new JsonObject();
        data.addProperty("cpf", "12345678909");
        data.addProperty("email", "ana@example.com");
        data.addProperty("first_name", "Ana");
        data.addProperty("phone", "11912345678");
        for (JsonObject answer : s.wallet.ops.flows.getOrDefault(id, new LinkedHashMap<>()).values())
            answer.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        return data;
    }

    static String money(long cents) {
        return String.format(Locale.forLanguageTag("pt-BR"), "R$ %,.2f", cents / 100.0);
    }

    private static JsonObject line(String title, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("description", description);
        return o;
    }
}
