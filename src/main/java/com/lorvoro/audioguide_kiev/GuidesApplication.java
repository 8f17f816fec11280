/*
 * Application start-up: records the instance that get() returns, builds the Billing used by
 * purchases, installs the Picasso singleton, loads sights.json into Constants.cityGuideArrayList
 * and reads the stored speech language and rate. get() is null until onCreate runs. readJson also
 * serves EventsActivity.
 */
package com.lorvoro.audioguide_kiev;

import android.app.Application;

import com.lorvoro.audioguide_kiev.db.TinyDB;
import com.lorvoro.audioguide_kiev.models.CityGuide;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.solovyev.android.checkout.Billing;

import java.io.IOException;
import java.io.InputStream;

public class GuidesApplication extends Application {

    private static GuidesApplication instance;
    private Billing billing;

    public static GuidesApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The public key is not in this build.
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return "none";
            }
        });
        // Picasso.setSingletonInstance throws when a singleton already exists, so a second
        // onCreate needs it cleared first, as the tests do.
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        JSONArray sights = readJson("sights.json");
        // Clearing first keeps a repeated onCreate from doubling the list.
        Constants.cityGuideArrayList.clear();
        for (int i = 0; i < sights.length(); i++) {
            Constants.cityGuideArrayList.add(new CityGuide(sights.optJSONObject(i)));
        }
        TinyDB tinyDB = new TinyDB(this);
        // Stored values win; a missing key keeps the default, so a first start uses "en" and
        // "1.0".
        Constants.lang = tinyDB.getString("lang", Constants.lang);
        Constants.speed = tinyDB.getString("speed", Constants.speed);
    }

    public Billing getBilling() {
        return billing;
    }

    public JSONArray readJson(String asset) {
        try (InputStream in = getAssets().open(asset)) {
            // Reads the whole asset as UTF-8; a missing asset or malformed JSON becomes an
            // IllegalStateException whose message is the asset name.
            return new JSONArray(new String(in.readAllBytes(), "UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(asset, e);
        }
    }
}
