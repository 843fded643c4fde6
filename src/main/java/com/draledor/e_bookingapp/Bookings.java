/*
 * Holds one travel assistance record as stored under Bookings/Travel. It carries the record's push
 * key, the booking time, the typed name, contact and flow, and a category that the stored record
 * carries as Travel Assistance. Firebase fills it through the no-argument constructor and the
 * setters, matching child keys to property names.
 */
package com.draledor.e_bookingapp;

/**
 * One travel assistance booking, as SubmitActivity1 stores it and FormAdapter shows it. The database
 * fills it through the setters.
 */
public class Bookings {
    private String postId;
    private String name;
    private String date;
    private String contact;
    private String category;
    private String flow;

    public Bookings() {
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }
}
