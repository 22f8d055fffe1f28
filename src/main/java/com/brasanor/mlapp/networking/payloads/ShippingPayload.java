/*
 * Pairs scheduled-shipping data with a conventional basket payload in one holder filled through
 * two setters. Either field stays null until its setter is called, and each getter returns
 * whatever was last stored.
 */
package com.brasanor.mlapp.networking.payloads;

public class ShippingPayload {
    private ScheduledShippingPayload schedules;
    private BasketPayload conventionalBasket;

    public void setSchedules(ScheduledShippingPayload schedules) {
        this.schedules = schedules;
    }

    public void setConventionalBasket(BasketPayload conventionalBasket) {
        this.conventionalBasket = conventionalBasket;
    }

    public ScheduledShippingPayload getSchedules() {
        return schedules;
    }

    public BasketPayload getConventionalBasket() {
        return conventionalBasket;
    }
}
