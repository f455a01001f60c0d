/*
 * Lists places with their logo and title, putting the first case-insensitive match of the search
 * term in bold. The term is final, so a different search needs a new adapter. A tap sends the
 * row's bound position as the result code, with no bundle.
 */
package com.allator.ui.adapters;

import android.graphics.Typeface;
import android.os.ResultReceiver;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allator.R;
import com.allator.data.beans.Place;

import java.util.List;
import java.util.Locale;

/**
 * Search results: place logo and title, with the search term in bold. Tapping a row sends its
 * position to the receiver.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.IconViewHolder> {

    private final List<Place> list;
    private final String term;
    private final ResultReceiver receiver;

    public SearchAdapter(List<Place> list, String term, ResultReceiver receiver) {
        this.list = list;
        this.term = term;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new IconViewHolder(v, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), term, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewPlace;
        TextView textViewPlace;
        ResultReceiver receiver;

        IconViewHolder(View v, ResultReceiver receiver) {
            super(v);
            imageViewPlace = v.findViewById(R.id.imageViewPlace);
            textViewPlace = v.findViewById(R.id.textViewPlace);
            this.receiver = receiver;
        }

        void setupViews(Place place, String term, int position) {
            Glide.with(itemView).load(place.getLogo()).into(imageViewPlace);
            SpannableString title = new SpannableString(place.getTitle());
            // Both strings are lower-cased with Locale.ROOT, so matching does not depend on the
            // device language. Title "Sport Hall" with term "hall" gives at = 6. A null or empty
            // term gives -1, so nothing is bold.
            int at = term == null || term.isEmpty() ? -1
                    : place.getTitle().toLowerCase(Locale.ROOT).indexOf(term.toLowerCase(Locale.ROOT));
            if (at >= 0)
                title.setSpan(new StyleSpan(Typeface.BOLD), at, at + term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewPlace.setText(title);
            itemView.setOnClickListener(v -> receiver.send(position, null));
        }
    }
}
