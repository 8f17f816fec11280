/*
 * Binds sights to city_guide_item cards: the photo through Picasso, name and description, a listen
 * button that speaks the description through the shared TextToSpeech engine, and a favorite
 * toggle. Favorites are a set of sight names in TinyDB under "favoritesGuides", which
 * FavoritesActivity also reads. The icon is taken from storage on every bind. Because names are
 * the key, two sights with the same name share one favorite state.
 */
package com.lorvoro.audioguide_kiev.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoro.audioguide_kiev.Constants;
import com.lorvoro.audioguide_kiev.R;
import com.lorvoro.audioguide_kiev.db.TinyDB;
import com.lorvoro.audioguide_kiev.models.CityGuide;
import com.lorvoro.audioguide_kiev.views.PushDownAnim;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CityGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CityGuide> guides;
    private TinyDB tinyDB;

    public CityGuideAdapter(List<CityGuide> guides, Context context) {
        this.guides = guides;
        this.tinyDB = new TinyDB(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; views are looked up by id on
        // each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.city_guide_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityGuide guide = guides.get(position);
        View card = holder.itemView;
        ImageView favorite = card.findViewById(R.id.imageViewFavorite);
        Picasso.get().load(guide.photo).into((ImageView) card.findViewById(R.id.imageViewPhoto));
        ((TextView) card.findViewById(R.id.textViewName)).setText(guide.name);
        ((TextView) card.findViewById(R.id.textViewDescription)).setText(guide.description);
        // Reads storage on every bind, so a change made on another screen shows once the row is
        // bound again.
        favorite.setImageResource(tinyDB.getList("favoritesGuides").contains(guide.name) ? R.drawable.favorite_pressed : R.drawable.favorite);

        PushDownAnim.setPushDownAnimTo(card.findViewById(R.id.textViewListen)).setOnClickListener(v ->
                Constants.textToSpeech.speak(guide.description, TextToSpeech.QUEUE_FLUSH, null, null));

        PushDownAnim.setPushDownAnimTo(favorite).setOnClickListener(v -> {
            ArrayList<String> favorites = tinyDB.getList("favoritesGuides");
            // remove returns false when the name was absent, so one call both un-favorites and
            // detects the add case: with A stored, tapping A leaves nothing, and tapping B leaves
            // A and B.
            if (!favorites.remove(guide.name)) {
                favorites.add(guide.name);
            }
            // Saved at once, and the icon is then set from the list just written.
            tinyDB.putList("favoritesGuides", favorites);
            favorite.setImageResource(favorites.contains(guide.name) ? R.drawable.favorite_pressed : R.drawable.favorite);
        });
    }

    @Override
    public int getItemCount() {
        return guides.size();
    }
}
