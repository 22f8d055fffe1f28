/*
 * Part of the backend stand-in (see Backend): ApiGee's one-time codes for the account screens (the
 * channels a customer's code can go to, sending a code — the "sent" code is kept in the state, tests read it
 * there — and checking it) and the OAuth server's sign-in with a checked code (POST oauth/otp: tokens and
 * customer, as oauth/token gives them for a password); and the password reset by the link e-mailed after a reset
 * request (v1/customers/password-reset): its hash stands for the e-mail while that request is open.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static com.brasanor.mlapp.backend.State.str;

final class AccountOtp {

    static final int CODE_LENGTH = 6;
    static final long COUNTDOWN_SECONDS = 60;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void routes(Backend b) {
        b.apigee("GET", "v1/otp/channels", AccountOtp::channels);
        b.apigee("POST", "v1/otp/send", AccountOtp::send);
        b.apigee("POST", "v1/otp/validate", AccountOtp::validate);
        b.route("POST", "oauth/", "oauth/otp", AccountOtp::token);
        b.apigee("PUT", "v1/customers/password-reset/{hash}/password", AccountOtp::resetPassword);
    }

    static String resetHash(State s, String email) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((s.resetSecret + ":" + email.toLowerCase(java.util.Locale.ROOT)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 16; i++) hex.append(String.format("%02x", digest[i]));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new password for the customer whose open reset request the hash stands for; the request is closed. */
    private static Object resetPassword(Backend.Request r, State s) {
        String email = null;
        for (String asked : s.passwordResets) if (resetHash(s, asked).equals(r.path("hash"))) email = asked;
        if (email == null) throw new Backend.HttpError(404, Backend.error("no open password reset for this link"));
        String password = str(r.json(), "password");
        if (password == null || password.length() < 6) throw Account.invalid(Account.TOO_SHORT, "password", 6);
        s.customerByEmail(email).addProperty("password", password);
        s.passwordResets.remove(email);
        return Backend.Response.noContent();
    }

    /** The customer with this e-mail, or with this cell phone (area code and number, digits only). */
    private static JsonObject customer(State s, String value) {
        if (value == null) return null;
        JsonObject byEmail = s.customerByEmail(value);
        if (byEmail != null) return byEmail;
        String digits = value.replaceAll("\\D", "");
        for (JsonObject c : s.customers.values()) {
            String phone = str(c, "cell_phone_area_code") + str(c, "cell_phone");
            if (!digits.isEmpty() && digits.equals(phone)) return c;
        }
        return null;
    }

    private static Object channels(Backend.Request r, State s) {
        JsonObject c = customer(s, r.query("value"));
        if (c == null) throw new Backend.HttpError(404, Backend.error("no customer with " + r.query("value")));
        JsonArray options = new JsonArray();
        options.add(option(str(c, "email"), "E-mail " + maskEmail(str(c, "email")), "email"));
        String cell = str(c, "cell_phone");
        if (cell != null && !cell.isEmpty()) {
            String phone = str(c, "cell_phone_area_code") + cell;
            options.add(option(phone, "SMS (" + str(c, "cell_phone_area_code") + ") *****-" + cell.substring(Math.max(0, cell.length() - 4)), "sms"));
        }
        JsonObject content = new JsonObject();
        content.add("options", options);
        content.addProperty("title", "Como você quer receber o código?");
        content.addProperty("text", "Enviaremos um código de acesso de " + CODE_LENGTH + " dígitos.");
        JsonArray contents = new JsonArray();
        contents.add(content);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("content", contents);
        return o;
    }

    private static JsonObject option(String value, String text, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("text", text);
        o.addProperty("type", type);
        return o;
    }

    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }

    private static Object send(Backend.Request r, State s) {
        JsonObject body = r.json();
        JsonObject c = customer(s, str(body, "value"));
        if (c == null) throw new Backend.HttpError(404, Backend.error("no customer with " + str(body, "value")));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) code.append(RANDOM.nextInt(10));
        JsonObject otp = new JsonObject();
        otp.addProperty("id", UUID.randomUUID().toString());
        otp.addProperty("code", code.toString());
        otp.addProperty("customer_id", str(c, "id"));
        otp.addProperty("channel", str(body, "type"));
        otp.addProperty("validated", false);
        s.otps.put(str(otp, "id"), otp);
        return validation(otp, "sms".equals(str(body, "type")) ? "por SMS" : "para o seu e-mail");
    }

    private static JsonObject validation(JsonObject otp, String where) {
        JsonObject input = new JsonObject();
        input.addProperty("input_length", CODE_LENGTH);
        input.addProperty("keyboard_type", "number");
        JsonObject v = new JsonObject();
        v.addProperty("countdown", COUNTDOWN_SECONDS);
        v.addProperty("identification_id", str(otp, "id"));
        v.add("input_field", input);
        v.addProperty("retry_text", "Reenviar código");
        v.addProperty("text", "Digite o código que enviamos " + where + ".");
        v.addProperty("title", "Código de acesso");
        JsonObject meta = new JsonObject();
        meta.addProperty("version", "1");
        JsonObject o = new JsonObject();
        o.add("meta", meta);
        o.add("validation", v);
        return o;
    }

    private static Object validate(Backend.Request r, State s) {
        JsonObject body = r.json();
        JsonObject otp = s.otps.get(str(body, "identification_id"));
        if (otp == null) throw new Backend.HttpError(404, Backend.error("unknown identification_id"));
        if (!str(otp, "code").equals(str(body, "code"))) {
            JsonObject e = Backend.error("Código inválido");
            e.addProperty("error", "invalid_code");
            throw new Backend.HttpError(422, e);
        }
        otp.addProperty("validated", true);
        return validation(otp, "");
    }

    /** Sign-in with a checked code: once per code, like a password grant of its customer. */
    private static Object token(Backend.Request r, State s) {
        JsonObject otp = s.otps.get(r.form.get("identification_id"));
        if (otp == null || !otp.get("validated").getAsBoolean()) {
            JsonObject e = new JsonObject();
            e.addProperty("error", "invalid_grant");
            e.addProperty("error_description", "code not checked");
            throw new Backend.HttpError(401, e);
        }
        s.otps.remove(str(otp, "id"));
        String customerId = str(otp, "customer_id");
        State.Token access = new State.Token(customerId, Oauth.ACCESS_SECONDS);
        State.Token refresh = new State.Token(customerId, Oauth.REFRESH_SECONDS);
        s.tokens.put(access.value, access);
        s.refreshTokens.put(refresh.value, refresh);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access.value);
        o.addProperty("expires_in", Oauth.ACCESS_SECONDS);
        o.addProperty("refresh_token", refresh.value);
        o.addProperty("refresh_token_expires_in", Oauth.REFRESH_SECONDS);
        o.add("customer", Account.customerJson(s.customers.get(customerId)));
        return o;
    }
}
