/*
 * Lists tours and events: each element of the events.json asset becomes an Events item, shown in
 * asset order through EventAdapter.
 */
package com.lorvoro.audioguide_kiev;

import android.os.Bundle;

import com.lorvoro.audioguide_kiev.adapter.EventAdapter;
import com.lorvoro.audioguide_kiev.models.Events;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class EventsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONArray json = GuidesApplication.get().readJson("events.json");
        List<Events> events = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            // Every element must be an object, because optJSONObject returns null otherwise and
            // Events reads fields from it.
            events.add(new Events(json.optJSONObject(i)));
        }
        showList(new EventAdapter(events, this));
    }
}
