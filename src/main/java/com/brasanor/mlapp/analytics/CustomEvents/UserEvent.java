/*
 * Turns an ApplicationUser into fixed tracking values when it is built: the customer id, a
 * signed-in flag as "logado" or "deslogado", the login and register origin, and a GPS flag taken
 * from MLApplication.location. Every value is computed once in the constructor, so a later sign-in
 * or a location change needs a new UserEvent.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.SocialInfo;

/**
 * Who the user is, for the trackers: the customer id, whether they are signed in, how (e-mail or
 * a social network) and whether the device's location is known.
 */
public class UserEvent {

    private final String userId;
    private final String login;
    private final String loginType;
    private final String registerType;
    private final String gpsStatus;

    public UserEvent(ApplicationUser user) {
        boolean registered = user.getStatus() == ApplicationUser.Status.REGISTRED;
        SocialInfo social = user.getSocialInfo();
        // The origin falls back to "Email" when there is no social info or it has no origin. It is
        // reported only for registered users, and loginType and registerType always get the same
        // value.
        String origin = social != null && social.getOrigin() != null ? social.getOrigin().toString() : "Email";
        // userId is null for a user without a customer, even when that user is registered.
        this.userId = user.getCustomer() != null ? user.getCustomer().getId() : null;
        this.login = registered ? "logado" : "deslogado";
        this.loginType = registered ? origin : null;
        this.registerType = registered ? origin : null;
        this.gpsStatus = MLApplication.location != null ? "ativo" : "inativo";
    }

    public String getUserId() {
        return userId;
    }

    public String getLogin() {
        return login;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getGpsStatus() {
        return gpsStatus;
    }
}
