/*
 * Fills a grid of Offer cells, each with a rounded image and a title, and reports a tap on a cell
 * as its position through a ResultReceiver. The adapter keeps the list, the mall map and the
 * receiver. Each holder gets the receiver when it is created, and the mall map is passed along
 * with the offer on every bind.
 */
package com.allator.ui.adapters;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.allator.R;
import com.allator.data.beans.AvailableMall;
import com.allator.data.beans.Offer;

import java.util.List;
import java.util.Map;

public class CinemaGridAdapter extends RecyclerView.Adapter<CinemaGridAdapter.IconViewHolder> {

    private List<Offer> list;
    private ResultReceiver receiver;
    private final Map<Integer, AvailableMall> malls;

    public CinemaGridAdapter(List<Offer> list, Map<Integer, AvailableMall> malls, ResultReceiver resultReceiver) {
        this.list = list;
        this.malls = malls;
        this.receiver = resultReceiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cinema_grid, parent, false);
        // Only the receiver goes into the holder; the mall map reaches it on each bind through
        // setupViews.
        return new IconViewHolder(v, receiver);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), malls, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewOffer)
        ImageView imageViewOffer;

        @BindView(R.id.textViewOfferTitle)
        TextView textViewOfferTitle;

        @BindView(R.id.layout)
        View layout;

        ResultReceiver receiver;
        int rad;

        public IconViewHolder(View v, ResultReceiver receiver) {
            super(v);
            ButterKnife.bind(this, v);
            this.receiver = receiver;
            // Corner radius in pixels from the pad8 dimension, used by RoundedCorners on the
            // image.
            rad = v.getContext().getResources().getDimensionPixelSize(R.dimen.pad8);
        }

        public void setupViews(final Offer offer, final Map<Integer, AvailableMall> malls, final int pos) {

            // The placeholder shows while the image loads, including on a reused cell, where Glide
            // also drops the previous request for this view.
            Glide.with(itemView)
                    .load(offer.getImage())
                    .placeholder(R.drawable.placeholder_loading)
                    .transform(new RoundedCorners(rad))
                    .into(imageViewOffer);

            textViewOfferTitle.setText(offer.getTitle());
            // Unlike the bonus rows, the whole cell layout takes the tap; the code sent is the
            // position captured at bind time.
            layout.setOnClickListener(v -> receiver.send(pos, null));
        }

    }

}
