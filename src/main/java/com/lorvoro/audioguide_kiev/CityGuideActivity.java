/*
 * Hosts the ListCityGuides fragment in the activity's content area.
 */
package com.lorvoro.audioguide_kiev;

import android.os.Bundle;

import com.lorvoro.audioguide_kiev.fragments.ListCityGuides;

public class CityGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment comes back on its own, so adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ListCityGuides()).commit();
        }
    }
}
