/*
 * Shows News items as rows with a rounded, centre-cropped image, a title and a "place | date"
 * line, and reports row taps through a ResultReceiver. Each holder is built from item_event with
 * the shared receiver, and each bind passes the item and its position to setupViews.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.allator.R;
import com.allator.data.beans.News;

import java.text.SimpleDateFormat;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.IconViewHolder> {

    /**
     * The adapter keeps a reference to the caller's list and reads it on every bind and size
     * query.
     */
    private List<News> list;
    private ResultReceiver receiver;

    public EventsAdapter(List<News> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public EventsAdapter.IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_event, viewGroup, false);
        return new IconViewHolder(root, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull EventsAdapter.IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView) ImageView imageView;
        @BindView(R.id.textViewTitle) TextView textViewTitle;
        @BindView(R.id.textViewInfo) TextView textViewInfo;

        ResultReceiver receiver;
        /**
         * Corner radius in pixels, read once per holder from the pad8 dimension.
         */
        int rad;
        /**
         * Formats the creation date as two-digit day, two-digit month and four-digit year,
         * separated by dots; each holder has its own formatter.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        public IconViewHolder(@NonNull View itemView, ResultReceiver receiver) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.receiver = receiver;
            rad = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.pad8);
        }

        public void setupViews(News item, int position) {

            Glide.with(itemView)
                    .load(item.getImage())
                    .transform(new CenterCrop(), new RoundedCorners(rad))
                    .into(imageView);

            textViewTitle.setText(item.getTitle());
            textViewInfo.setText(item.getPlaceTitle() + " | " + sdf.format(item.getCreated()));

            // The listener is replaced on every bind, so a recycled row reports its current
            // position. The receiver gets that position as the result code and no data bundle.
            itemView.setOnClickListener(view -> receiver.send(position, null));
        }
    }
}
