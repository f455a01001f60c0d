/*
 * Feeds a RecyclerView with place rows, each showing a logo loaded through Glide, a title and, for
 * a signed-in user, a favourite star. Each holder binds its views with ButterKnife once, at
 * creation, and every later bind reuses them through setupViews. Taps go to one shared
 * ResultReceiver with the adapter position as the result code. A row tap sends a null Bundle and a
 * star tap sends an empty one, so the receiver tells the two apart by whether the data is null.
 */
package com.allator.ui.adapters;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.allator.R;
import com.allator.data.MallsKt;
import com.allator.data.beans.AvailableMall;
import com.allator.data.beans.Place;
import com.allator.data.beans.UserInfo;

import java.util.List;
import java.util.Map;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.IconViewHolder> {
    private List<Place> list;
    /**
     * Maps a mall id to its mall. It is read only when no mall is selected, to add the owning
     * mall's title to each row.
     */
    private Map<Integer, AvailableMall> malls;
    protected ResultReceiver receiver;

    public PlacesAdapter(List<Place> list, Map<Integer, AvailableMall> malls, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
        this.malls = malls;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
        return new IconViewHolder(itemView, receiver);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, final int position) {
        // The position passed along here becomes the result code that the holder sends on taps.
        holder.setupViews(list.get(position), malls, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imageViewPlace)
        ImageView imageViewPlace;
        @BindView(R.id.textViewPlace)
        TextView textViewPlace;
        @BindView(R.id.imageViewStar)
        ImageView imageViewStar;
        @BindView(R.id.layoutStar)
        View layoutStar;
        @BindView(R.id.rootLayout)
        View rootLayout;
        ResultReceiver receiver;
        public IconViewHolder(View itemView, ResultReceiver receiver) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.receiver = receiver;
        }

        public void setupViews(final Place place, Map<Integer, AvailableMall> malls, final int position){
            Glide.with(itemView).load(place.getLogo()).into(imageViewPlace);
            String text = place.getTitle();
            // With no mall selected, show which mall the place belongs to
            if (MallsKt.getSelectedMall().getMallId() == 0){
                AvailableMall mall = malls.get(place.getMallId());
                // For example, a place titled "Cafe" in a mall titled "North" shows as "Cafe
                // (North)".
                text += " (" + mall.title + ")";
            }
            textViewPlace.setText(text);
            // A null Bundle marks a plain row tap.
            rootLayout.setOnClickListener(view -> receiver.send(position, null));
            // The star appears only when a positive user id is set. Otherwise it is hidden with
            // INVISIBLE, so it keeps its space in the layout.
            if (UserInfo.USER_ID > 0){
                // A favorite value of 0 loads the plain icon, and any other value loads the active
                // icon.
                Glide.with(itemView).load(place.getFavorite() == 0 ? R.drawable.ic_fav : R.drawable.ic_fav_active).into(imageViewStar);
                layoutStar.setVisibility(View.VISIBLE);
                // An empty, non-null Bundle marks a star tap, unlike the null sent for a row tap.
                layoutStar.setOnClickListener(v -> receiver.send(position, new Bundle()));
            }else{
                layoutStar.setVisibility(View.INVISIBLE);
            }
        }
    }
}
