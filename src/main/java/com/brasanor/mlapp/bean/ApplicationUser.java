/*
 * Groups a customer, their social-login details and a guest-or-registered status; values are set
 * only through the constructor, since no setters exist.
 */
package com.brasanor.mlapp.bean;

public class ApplicationUser {

    public enum Status {
        GUEST,
        REGISTRED
    }

    private Customer customer;
    private SocialInfo socialInfo;
    private Status status;

    /**
     * Leaves every field null, so each getter returns null.
     */
    public ApplicationUser(){

    }

    public ApplicationUser(Customer customer, SocialInfo socialInfo, Status status) {

        this.customer = customer;
        this.socialInfo = socialInfo;
        this.status = status;
    }

    public Customer getCustomer() {
        return customer;
    }

    public SocialInfo getSocialInfo() {
        return socialInfo;
    }

    public Status getStatus() {
        return status;
    }
}
