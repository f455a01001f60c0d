/*
 * Shows the Uris of the caller's list as thumbnails loaded by Glide, each with a remove mark. The
 * adapter keeps that list itself, not a copy, so changes the caller makes to it show after a
 * notify call. A tap on a remove mark sends the row's current adapter position as the result code,
 * with no bundle.
 */
package com.allator.ui.adapters;

import android.net.Uri;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allator.R;

import java.util.List;

/**
 * Thumbnails of the photos attached to a feedback message. Tapping a thumbnail's remove mark sends
 * its position to the receiver, which removes the Uri.
 */
public class FeedImageAdapter extends RecyclerView.Adapter<FeedImageAdapter.IconViewHolder> {

    private final List<Uri> list;
    private final ResultReceiver receiver;

    public FeedImageAdapter(List<Uri> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_image, parent, false);
        // Every holder gets the same receiver, so taps from all rows arrive in one place.
        return new IconViewHolder(v, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        holder.setupViews(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewFeed;
        ImageView imageViewRemove;
        ResultReceiver receiver;

        IconViewHolder(View v, ResultReceiver receiver) {
            super(v);
            imageViewFeed = v.findViewById(R.id.imageView);
            imageViewRemove = v.findViewById(R.id.imageViewRemove);
            this.receiver = receiver;
        }

        void setupViews(Uri uri) {
            // Glide.with(itemView) ties the load to the view's lifecycle, and into() replaces any
            // earlier load on this ImageView when the holder is rebound.
            Glide.with(itemView).load(uri).into(imageViewFeed);
            // The position is read at tap time, since removals shift the rows below.
            imageViewRemove.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // NO_POSITION is returned while a row is being removed or before layout, so a
                // second tap during a removal sends nothing.
                if (pos != RecyclerView.NO_POSITION) receiver.send(pos, null);
            });
        }
    }
}
