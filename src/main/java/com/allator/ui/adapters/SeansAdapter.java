/*
 * Lists schedule items as start times, formatting each item's millis in 24-hour "HH:mm" in the
 * device's default time zone. A tap sends the row's position as the result code, with no bundle.
 * That position is the index the row had when it was bound.
 */
package com.allator.ui.adapters;

import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allator.R;
import com.allator.data.beans.CinemaScheduleItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Today's cinema sessions as "HH:mm". Tapping a session sends its position to the receiver.
 */
public class SeansAdapter extends RecyclerView.Adapter<SeansAdapter.IconViewHolder> {

    private final List<CinemaScheduleItem> list;
    private final ResultReceiver receiver;

    public SeansAdapter(List<CinemaScheduleItem> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seans, parent, false);
        return new IconViewHolder(v, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTime;
        ResultReceiver receiver;

        IconViewHolder(View v, ResultReceiver receiver) {
            super(v);
            textViewTime = v.findViewById(R.id.textViewTime);
            this.receiver = receiver;
        }

        void setupViews(CinemaScheduleItem item, int position) {
            // Locale.US keeps Western digits whatever the device language. The zone is the device
            // default, so millis 0 shows "00:00" only on a device set to UTC.
            textViewTime.setText(new SimpleDateFormat("HH:mm", Locale.US).format(new Date(item.getMillis())));
            // position is the index into list at bind time, captured by the lambda.
            itemView.setOnClickListener(v -> receiver.send(position, null));
        }
    }
}
