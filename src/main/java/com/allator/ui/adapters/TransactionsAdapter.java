/*
 * Lists point transactions with their title, their date as day.month.year, and their amount, with
 * a "+" in front of gains. A null created date leaves the date blank. A tap sends the row's bound
 * position as the result code, with no bundle.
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
import com.allator.data.beans.Transaction;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * History of points: title, date and the signed amount of each transaction. Tapping a row sends
 * its position to the receiver.
 */
public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.IconViewHolder> {

    private final List<Transaction> list;
    private final ResultReceiver receiver;

    public TransactionsAdapter(List<Transaction> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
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
        TextView textViewTitle, textViewDate, textViewAmount;
        ResultReceiver receiver;

        IconViewHolder(View v, ResultReceiver receiver) {
            super(v);
            textViewTitle = v.findViewById(R.id.textViewTitle);
            textViewDate = v.findViewById(R.id.textViewDate);
            textViewAmount = v.findViewById(R.id.textViewAmount);
            this.receiver = receiver;
        }

        void setupViews(Transaction t, int position) {
            textViewTitle.setText(t.getTitle());
            // A null date shows as empty text instead of being passed to format(). Locale.US keeps
            // Western digits.
            textViewDate.setText(t.getCreated() == null ? ""
                    : new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(t.getCreated()));
            // Only amounts above zero get "+"; negative ones already carry "-", and zero shows
            // with no sign. For an integer amount, 150 gives "+150" and -40 gives "-40".
            textViewAmount.setText((t.getAmount() > 0 ? "+" : "") + t.getAmount());
            itemView.setOnClickListener(v -> receiver.send(position, null));
        }
    }
}
