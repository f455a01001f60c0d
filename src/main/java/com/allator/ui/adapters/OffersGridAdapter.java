/*
 * Shows offers as grid tiles with a rounded image, a title and an optional subtitle, and reports a
 * tap anywhere on the tile through a ResultReceiver. Holders take the receiver when they are
 * created. Each bind loads the image with a loading placeholder, chooses the subtitle by offer
 * type, then sets the title and the click listener.
 */
package com.allator.ui.adapters;

import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.allator.R;
import com.allator.data.beans.AvailableMall;
import com.allator.data.beans.Offer;

import java.util.List;
import java.util.Map;

/**
 * Position indexes the offer list directly and is also the result code sent on a tap.
 */
public class OffersGridAdapter extends RecyclerView.Adapter<OffersGridAdapter.IconViewHolder> {

    private List<Offer> list;
    private ResultReceiver receiver;
    private final Map<Integer, AvailableMall> malls;

    public OffersGridAdapter(List<Offer> list, Map<Integer, AvailableMall> malls, ResultReceiver receiver) {
        this.list = list;
        this.malls = malls;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public OffersGridAdapter.IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_offer_grid, viewGroup, false);
        return new IconViewHolder(root, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull OffersGridAdapter.IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), malls, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout) View layout;
        @BindView(R.id.imageViewOffer) ImageView imageViewOffer;
        @BindView(R.id.textViewOfferTitle) TextView textViewOfferTitle;
        @BindView(R.id.textViewPlaceTitle) TextView textViewPlaceTitle;

        ResultReceiver receiver;
        /**
         * Corner radius in pixels from the pad8 dimension, used for the image corners.
         */
        int rad;

        public IconViewHolder(@NonNull View itemView, ResultReceiver receiver) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.receiver = receiver;
            rad = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.pad8);
        }

        public void setupViews(Offer offer, Map<Integer, AvailableMall> malls, int position) {
            // The placeholder shows while the image loads, so a recycled tile does not keep
            // showing the previous offer's picture.
            Glide.with(itemView)
                    .load(offer.getImage())

                    .placeholder(R.drawable.placeholder_loading)
                    .transform(new RoundedCorners(rad))
                    .into(imageViewOffer);

            // Type 1 uses the place title when it is not null. All other types use the day's
            // cinema plan and hide the label when the plan is null.
            switch (offer.getOfferTypeId()) {
                case 1:
                    if (offer.getPlaceTitle() != null) {
                        textViewPlaceTitle.setText(offer.getPlaceTitle());
                        textViewPlaceTitle.setVisibility(View.VISIBLE);
                    } else {
                        textViewPlaceTitle.setVisibility(View.GONE);
                    }
                    break;
                default:
                    textViewPlaceTitle.setVisibility(
                            offer.getCinemaPlanThisDay() == null ? View.GONE : View.VISIBLE);

                    // Text is set even when it is null, which clears a recycled tile's previous
                    // subtitle. The default branch is last, so it needs no break.
                    textViewPlaceTitle.setText(offer.getCinemaPlanThisDay());
            }
            textViewOfferTitle.setText(offer.getTitle());

            // The listener is on the whole tile layout, not just the image, and sends the bound
            // position with no bundle.
            layout.setOnClickListener(view -> receiver.send(position, null));
        }
    }
}
