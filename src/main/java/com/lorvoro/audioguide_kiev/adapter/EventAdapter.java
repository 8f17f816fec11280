/*
 * Fills a RecyclerView with event cards, one for each Events entry in the list it is given. Each
 * card shows a title, booking text, reformatted date, price and a background image loaded with
 * Picasso. Tapping a card opens WebActivity with the event's link and the events toolbar title as
 * extras, using a fade transition. The adapter keeps the list it was given, so its contents decide
 * the item count and what each position shows.
 */
package com.lorvoro.audioguide_kiev.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoro.audioguide_kiev.R;
import com.lorvoro.audioguide_kiev.WebActivity;
import com.lorvoro.audioguide_kiev.models.Events;
import com.lorvoro.audioguide_kiev.views.PushDownAnim;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    private List<Events> events;
    private Context context;

    /**
     * Keeps the caller's list by reference and a context used to launch WebActivity.
     */
    public EventAdapter(List<Events> events, Context context) {
        this.events = events;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.event_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Turns the stored "yyyy-MM-dd" text into "dd MMM yyyy", where the month is an abbreviated
        // name in the device's default locale.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(events.get(position).getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
        holder.textViewTitle.setText(events.get(position).getTitle());
        holder.textViewSubTitle.setText(events.get(position).getBooked());
        holder.textViewDate.setText(date != null ? sdf1.format(date) : "");
        holder.textViewPrice.setText(events.get(position).getPrice());
        Picasso.get().load(events.get(position).getPhoto()).into(holder.imageViewBack);

        PushDownAnim.setPushDownAnimTo(holder.relativeLayoutItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the list must not change without the
                // adapter being notified and the card re-bound.
                startActivityWithAnim(WebActivity.class, context, events.get(position).getLink(),
                        context.getResources().getString(R.string.toolbar_events_text));
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Caches the card's views once per inflated layout so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewBack;
        TextView textViewTitle;
        TextView textViewSubTitle;
        TextView textViewDate;
        TextView textViewPrice;
        RelativeLayout relativeLayoutItem;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewBack = itemView.findViewById(R.id.imageViewBack);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewSubTitle = itemView.findViewById(R.id.textViewSubTitle);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            relativeLayoutItem = itemView.findViewById(R.id.relativeLayoutItem);
        }
    }

    /**
     * Passes the link under "URL" and the title under "TITLE". FLAG_ACTIVITY_NEW_TASK lets the
     * start work when the context is not an Activity.
     */
    private void startActivityWithAnim(Class activity, Context context, String nameUrl, String nameTitle) {
        Intent intent = new Intent(context, activity);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.fade_in, R.anim.fade_out);
        intent.putExtra("URL", nameUrl);
        intent.putExtra("TITLE", nameTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent, options.toBundle());
    }

}
