/*
 * Shows the city guides as a horizontal strip that swipes one card at a time, with a summary
 * header above it. onCreateView inflates the layout, fills the three header labels and connects
 * the RecyclerView to an adapter over the shared static Constants.cityGuideArrayList. The header
 * is written only once, when the view is created, so changes to the list afterwards are not
 * reflected until the view is rebuilt.
 */
package com.lorvoro.audioguide_kiev.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoro.audioguide_kiev.Constants;
import com.lorvoro.audioguide_kiev.R;
import com.lorvoro.audioguide_kiev.adapter.CityGuideAdapter;

public class ListCityGuides extends Fragment {

    private RecyclerView recyclerView;
    private CityGuideAdapter cityGuideAdapter;
    private TextView textViewDistance, textViewObjects,textViewTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_city_guide_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewList);
        textViewObjects = view.findViewById(R.id.textViewObjects);
        textViewDistance = view.findViewById(R.id.textViewDistance);
        textViewTime = view.findViewById(R.id.textViewTime);

        // The object count is the list's current size, e.g. 7 guides gives "7 " followed by the
        // objects string.
        textViewObjects.setText(Constants.cityGuideArrayList.size() + " " + getString(R.string.objects));
        // The time and distance figures are fixed literals, not computed from the guides.
        textViewTime.setText("145 " + getString(R.string.time));
        textViewDistance.setText("12.3 " + getString(R.string.distance));
        cityGuideAdapter = new CityGuideAdapter(Constants.cityGuideArrayList, getActivity());

        // The final false keeps items in normal order, so the first guide sits at the start edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // This tells RecyclerView that adapter content changes never resize the view itself, so it
        // can skip a full relayout for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(cityGuideAdapter);

        // Snap to one guide card at a time while swiping
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        return view;
    }
}
