/*
 * One sight read from a sights.json object; optString turns a missing text into "" and optDouble a
 * missing coordinate into NaN.
 */
package com.lorvoro.audioguide_kiev.models;

import org.json.JSONObject;

public class CityGuide {
    public final String name, description, photo;
    public final double latitude, longitude;

    public CityGuide(JSONObject json) {
        name = json.optString("name");
        description = json.optString("description");
        photo = json.optString("photo");
        latitude = json.optDouble("latitude");
        longitude = json.optDouble("longitude");
    }
}
