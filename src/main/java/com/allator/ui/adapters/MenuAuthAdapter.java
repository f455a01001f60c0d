/*
 * Shows menu labels as rows and reports taps through a ResultReceiver. The second row can show a
 * pending-bonus badge and the third an invite reward label. Each holder gets the bonus array, the
 * ServiceData and the receiver when it is created. setupViews sets the label, hides both extras,
 * then shows one according to the row position.
 */
package com.allator.ui.adapters;

import android.content.res.Resources;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allator.R;
import com.allator.data.beans.ServiceData;

import java.util.List;

public class MenuAuthAdapter extends RecyclerView.Adapter<MenuAuthAdapter.IconViewHolder> {

    private List<String> list;
    private ResultReceiver receiver;
    /**
     * Only element 0 is read, as the badge count on row 1. The array is held by reference, so a
     * later change shows on the next bind.
     */
    private int[] notActiveBonus;
    private ServiceData serviceData;

    public MenuAuthAdapter(List<String> list, int[] notActiveBonus, ServiceData serviceData, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
        this.serviceData = serviceData;
        this.notActiveBonus = notActiveBonus;
    }

    @NonNull
    @Override
    public MenuAuthAdapter.IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_menu_auth, viewGroup, false);
        return new IconViewHolder(root, notActiveBonus, serviceData, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuAuthAdapter.IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewText) TextView textViewText;
        @BindView(R.id.textViewBonus) TextView textViewBonus;
        @BindView(R.id.textViewInvite) TextView textViewInvite;

        ResultReceiver receiver;
        ServiceData data;
        int[] notActiveBonus;

        public IconViewHolder(@NonNull View itemView, int[] notActiveBonus, ServiceData data, ResultReceiver receiver) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.receiver = receiver;
            this.notActiveBonus = notActiveBonus;
            this.data = data;
        }

        public void setupViews(String item, int position) {
            textViewText.setText(item);
            // Both extras are hidden first so that a recycled holder does not keep a badge or
            // invite label at another position.
            textViewBonus.setVisibility(View.GONE);
            textViewInvite.setVisibility(View.GONE);

            switch (position) {
                case 1:
                    // A count of zero or less leaves the badge hidden.
                    if (notActiveBonus[0] > 0) {
                        textViewBonus.setVisibility(View.VISIBLE);
                        textViewBonus.setText(String.valueOf(notActiveBonus[0]));
                    }
                    break;
                case 2:
                    textViewInvite.setVisibility(View.VISIBLE);
                    int bonus = 0;
                    // A null ServiceData, a null value or a non-numeric string throws inside the
                    // try, so bonus stays 0 and the bind still completes.
                    try {
                        bonus = Integer.parseInt(data.getBonusFriend());
                    } catch (Exception e) {}
                    Resources res = itemView.getContext().getResources();
                    // bonus selects the plural form and also fills the format argument. With 5,
                    // for example, the quantity string for 5 is formatted with 5 and shown after a
                    // "+".
                    String ball = res.getQuantityString(R.plurals.ball, bonus, bonus);

                    textViewInvite.setText("+" + ball);
                    break;
            }

            // Every row sends its position as the result code with no bundle.
            itemView.setOnClickListener(view -> receiver.send(position, null));
        }
    }
}
