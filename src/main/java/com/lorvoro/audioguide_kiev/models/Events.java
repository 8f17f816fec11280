/*
 * One tour or event read from an events.json object and exposed through getters; every field stays
 * as text, so date and price are shown as they are written.
 */
package com.lorvoro.audioguide_kiev.models;

import org.json.JSONObject;

public class Events {
    private final String date, title, booked, price, photo, link;

    public Events(JSONObject json) {
        // optString gives "" for a missing key, so an event without a date displays an empty date.
        date = json.optString("date");
        title = json.optString("title");
        booked = json.optString("booked");
        price = json.optString("price");
        photo = json.optString("photo");
        link = json.optString("link");
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getBooked() {
        return booked;
    }

    public String getPrice() {
        return price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }
}
