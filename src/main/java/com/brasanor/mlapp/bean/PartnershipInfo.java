/*
 * Carries an integer id and a date held as an unparsed string, both set once by the constructor
 * and read through getters.
 */
package com.brasanor.mlapp.bean;

public class PartnershipInfo {

    int id;
    String plainDate;

    public PartnershipInfo() {
    }

    public PartnershipInfo(int id, String plainDate) {
        this.id = id;
        this.plainDate = plainDate;
    }

    public int getId() {
        return id;
    }

    public String getPlainDate() {
        return plainDate;
    }

    /**
     * Labels plainDate as date and wraps the numeric id in quotes.
     */
    @Override
    public String toString() {
        return "PartnershipInfo{" +
                "id='" + id + '\'' +
                ", date='" + plainDate + '\'' +
                '}';
    }
}
