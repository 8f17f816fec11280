/*
 * Lists the sights whose names are stored as favorites, in the order of the full sights list.
 */
package com.lorvoro.audioguide_kiev;

import android.os.Bundle;

import com.lorvoro.audioguide_kiev.adapter.CityGuideAdapter;
import com.lorvoro.audioguide_kiev.db.TinyDB;
import com.lorvoro.audioguide_kiev.models.CityGuide;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new TinyDB(this).getList("favoritesGuides");
        // Filtering a copy leaves the shared list untouched, and a stored name with no matching
        // sight is ignored.
        List<CityGuide> favorites = new ArrayList<>(Constants.cityGuideArrayList);
        favorites.removeIf(guide -> !names.contains(guide.name));
        showList(new CityGuideAdapter(favorites, this));
    }
}
