/*
 * Wraps a raw time-slot key and maps it once, at construction, to a Portuguese label: "morning",
 * "afternoon" and "evening" each get their own label, any other key falls back to "manhã", and a
 * null key throws NullPointerException from the string switch.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models;

public class ScheduleDeliveryTimeSlot implements java.io.Serializable {
    private String timeSlot;
    private String translation;

    public ScheduleDeliveryTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
        this.translation = translate(timeSlot);
    }

    public String getTimeslot() {
        return timeSlot;
    }

    public String getTranslation() {
        return translation;
    }

    private String translate(String timeSlot) {
        switch (timeSlot) {
            case "morning" : return "manhã";
            case "afternoon" : return "tarde";
            case "evening" : return "noite";
            default: return "manhã";
        }
    }
}
