/*
 * Pairs a city name with a phone number and supplies a fixed list of ten city entries; toString
 * returns the city name alone.
 */
package com.brasanor.mlapp.legacy.bean;

import java.util.ArrayList;
import java.util.List;

public class LuizaPhone {
    /**
     * Equals the zero-based index of the São Paulo entry in the list from allAvaliable; inserting
     * or reordering entries there moves that index away from this constant.
     */
    public static final int SAMPA = 7;

    String cityName;
    String phoneNumber;

    public LuizaPhone(String cityName, String phoneNumber) {
        this.cityName = cityName;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns only the city name, so any view that renders these objects through toString shows
     * cities, not numbers.
     */
    @Override public String toString() {
        return cityName;
    }

    /**
     * Builds a new mutable list on each call, so a caller can change it without affecting later
     * calls; Belo Horizonte and Curitiba share the same number.
     */
    public static List<LuizaPhone> allAvaliable() {
        List<LuizaPhone> luizaPhones = new ArrayList<>();
        luizaPhones.add(new LuizaPhone("Belo Horizonte", "(000) 5550-0101"));
        luizaPhones.add(new LuizaPhone("Brasília", "(000) 5550-0102"));
        luizaPhones.add(new LuizaPhone("Campinas", "(000) 5550-0103"));
        luizaPhones.add(new LuizaPhone("Curitiba", "(000) 5550-0101"));
        luizaPhones.add(new LuizaPhone("Goiânia", "(000) 5550-0104"));
        luizaPhones.add(new LuizaPhone("Ribeirão Preto", "(000) 5550-0105"));
        luizaPhones.add(new LuizaPhone("Rio de Janeiro", "(000) 5550-0106"));
        luizaPhones.add(new LuizaPhone("São Paulo", "(000) 5550-0107"));
        luizaPhones.add(new LuizaPhone("Uberaba", "(000) 5550-0108"));
        luizaPhones.add(new LuizaPhone("Uberlândia", "(000) 5550-0109"));
        return luizaPhones;
    }
}
