/*
 * Shows a list of News items as image cards whose outlines are rounded and clipped, loading each
 * card's image through GlideApp. A tap on a card sends its adapter position as the result code,
 * with an empty Bundle, to the ResultReceiver given at construction.
 */
package com.allator.ui.adapters;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allator.R;
import com.allator.data.beans.News;
import com.allator.ui.components.GlideApp;
import com.allator.ui.components.ShadowProvider;

import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.IconViewHolder> {
    private List<News> list;
    private ResultReceiver receiver;

    public PromoAdapter(List<News> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo, parent, false);
        return new IconViewHolder(itemView, receiver);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, final int position) {
        holder.setupViews(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imageView)
        ImageView imageView;
        ResultReceiver receiver;
        /**
         * Corner radius in pixels, read once per holder from the pad_border dimension so that
         * every bind can reuse it.
         */
        int rad;

        public IconViewHolder(View itemView, ResultReceiver receiver) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.receiver = receiver;
            rad = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.pad_border);
        }

        public void setupViews(News item, final int pos){
            // Sets the outline from a ShadowProvider built with rad. Clipping to that outline cuts
            // the card's image to the same shape.
            itemView.setOutlineProvider(new ShadowProvider(rad));
            itemView.setClipToOutline(true);
            // Uses the app's GlideApp entry point, where PlacesAdapter uses Glide directly.
            GlideApp.with(itemView).load(item.getImage()).into(imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap creates a new, empty Bundle, so the data sent is never null.
                    Bundle bundle = new Bundle();
                    receiver.send(pos, bundle);
                }
            });
        }
    }
}
