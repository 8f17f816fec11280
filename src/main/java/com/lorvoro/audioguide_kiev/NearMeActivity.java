/*
 * Lists all sights, nearest first when fine location is granted and the GPS provider has a last
 * known fix, otherwise in asset order. The sort works on a copy, so the shared list keeps its
 * order.
 */
package com.lorvoro.audioguide_kiev;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.lorvoro.audioguide_kiev.adapter.CityGuideAdapter;
import com.lorvoro.audioguide_kiev.models.CityGuide;

import java.util.ArrayList;
import java.util.Comparator;

public class NearMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CityGuide> guides = new ArrayList<>(Constants.cityGuideArrayList);
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Only the cached fix is read and no updates are requested, so an empty cache leaves
            // the list unsorted.
            Location here = ((LocationManager) getSystemService(LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (here != null) {
                // List.sort is stable, so sights at equal distance keep their asset order.
                guides.sort(Comparator.comparingDouble(guide -> distanceTo(here, guide)));
            }
        } else {
            // The list is still built unsorted now; a grant takes effect the next time this screen
            // is created.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        showList(new CityGuideAdapter(guides, this));
    }

    private static float distanceTo(Location here, CityGuide guide) {
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0].
        Location.distanceBetween(here.getLatitude(), here.getLongitude(), guide.latitude, guide.longitude, results);
        return results[0];
    }
}
