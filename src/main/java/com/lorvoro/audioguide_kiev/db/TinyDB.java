/*
 * Thin wrapper over the private SharedPreferences file "TinyDB" for strings and string lists.
 */
package com.lorvoro.audioguide_kiev.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;

public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
    }

    public ArrayList<String> getList(String key) {
        // Lists are stored as string sets, so duplicates are dropped and order is not kept, and a
        // missing key gives an empty list. The new ArrayList leaves the preference set itself
        // unchanged when callers edit the list.
        return new ArrayList<>(preferences.getStringSet(key, new HashSet<String>()));
    }

    public void putList(String key, ArrayList<String> list) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putStringSet(key, new HashSet<>(list)).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
