/*
 * Renders a list of strings as menu rows, each with a text, an icon and an arrow. Icon and arrow
 * depend only on the row position, not on the string, so the list's order must match the fixed
 * icon order. Tapping a row sends its position as the result code with a null Bundle.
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

import com.allator.R;

import java.util.List;

public class SimpleStringAdapter extends RecyclerView.Adapter<SimpleStringAdapter.IconViewHolder> {
    private List<String> list;
    private ResultReceiver receiver;

    public SimpleStringAdapter(List<String> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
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
        @BindView(R.id.textViewText)
        TextView textViewText;
        @BindView(R.id.imageViewMark)
        ImageView imageViewMark;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        ResultReceiver receiver;

        public IconViewHolder(View itemView, ResultReceiver receiver) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.receiver = receiver;
        }

        public void setupViews(String name, final int position){
            textViewText.setText(name);
            // Row 1 hides its arrow with INVISIBLE, which keeps its width. Every other row sets
            // the arrow to VISIBLE, which also resets a recycled holder that last showed row 1.
            if (position == 1){
                ivArrow.setVisibility(View.INVISIBLE);
            }else{
                ivArrow.setVisibility(View.VISIBLE);
            }
            // Positions 0 through 4 each get a fixed icon. For position 5 or higher no case
            // matches, so the ImageView keeps whatever image the layout or an earlier bind left
            // there.
            switch (position){
                case 0: imageViewMark.setImageResource(R.drawable.ic_info); break;
                case 1: imageViewMark.setImageResource(R.drawable.ic_watch); break;
                case 2: imageViewMark.setImageResource(R.drawable.ic_compass); break;
                case 3: imageViewMark.setImageResource(R.drawable.ic_message); break;
                case 4: imageViewMark.setImageResource(R.drawable.ic_call); break;
            }

            itemView.setOnClickListener(view -> receiver.send(position, null));
        }
    }
}
