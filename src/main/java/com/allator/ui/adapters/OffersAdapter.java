/*
 * Shows offers as list rows with a rounded image, a title and an optional subtitle, and reports
 * image taps through a ResultReceiver. On bind, an offer with id 0 hides its row. Any other offer
 * gets a fixed-width image, a subtitle chosen by offer type and a title colour chosen by offer
 * type.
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
 * Position indexes the offer list directly and is also the result code sent to the receiver.
 */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.IconViewHolder> {

    private final List<Offer> list;
    private final ResultReceiver receiver;
    private final Map<Integer, AvailableMall> malls;

    public OffersAdapter(List<Offer> list, Map<Integer, AvailableMall> malls, ResultReceiver receiver) {
        this.list = list;
        this.malls = malls;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public OffersAdapter.IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_offer, viewGroup, false);
        return new IconViewHolder(root, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull OffersAdapter.IconViewHolder holder, int position) {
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
        int rad;
        Map<Integer, AvailableMall> malls;

        public IconViewHolder(@NonNull View itemView, ResultReceiver receiver) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.receiver = receiver;
            // Corner radius in pixels from the pad8 dimension, used by the image transform.
            rad = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.pad8);
        }


        /**
         * For non-zero ids every view is rewritten on each bind, because holders are recycled
         * between offers.
         */
        public void setupViews(Offer offer, Map<Integer, AvailableMall> malls, int position) {
            // An offer with id 0 gets no image, text, sizing or click listener from this bind, and
            // its row is left blank, so a recycled holder does not show the previous offer.
            itemView.setVisibility(offer.getId() != 0 ? View.VISIBLE : View.INVISIBLE);
            if (offer.getId() != 0) {
                // The width is forced to the dp150 dimension, while adjustViewBounds with
                // FIT_CENTER lets the height follow the image's aspect ratio.
                imageViewOffer.setAdjustViewBounds(true);
                imageViewOffer.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // The params object is changed in place and set back, which makes the view lay out
                // again with the new width.
                ViewGroup.LayoutParams layoutParams = imageViewOffer.getLayoutParams();
                layoutParams.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
                imageViewOffer.setLayoutParams(layoutParams);

                // Only RoundedCorners is applied, so the scale type set above decides how the
                // image fits.
                Glide.with(itemView)
                        .load(offer.getImage())
                        .transform(new RoundedCorners(rad))
                        .into(imageViewOffer);

                // Type 1 shows the place title when it is present. Every other type shows the
                // day's cinema plan instead and hides the label when the plan is null.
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

                        // setText runs even when the plan is null, which clears old text left in a
                        // recycled row.
                        textViewPlaceTitle.setText(offer.getCinemaPlanThisDay());
                        break;
                }
                // Type 2 draws the title in white; other types get back the layout's default colour,
                // which the place title keeps.
                if (offer.getOfferTypeId() == 2) {
                    int color = itemView.getResources().getColor(R.color.white);
                    textViewOfferTitle.setTextColor(color);
                } else
                    textViewOfferTitle.setTextColor(textViewPlaceTitle.getTextColors());
                textViewOfferTitle.setText(offer.getTitle());

                // Only the image is clickable. It sends the position as the result code with no
                // bundle.
                imageViewOffer.setOnClickListener(view -> receiver.send(position, null));
            }
        }
    }
}
