/*
 * Shows a user's bonus transactions as cards with an image, a title and a place name. Each card
 * also shows either an activation button or the transaction number and activation time. Every
 * holder shares the ResultReceiver. Taps send the row position plus a bundle that tells which part
 * was tapped: no bundle for the image, a "place" string for the place name, and an "activate" flag
 * for the button.
 */
package com.allator.ui.adapters;

import android.os.Bundle;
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
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.allator.R;
import com.allator.data.beans.BonusTransaction;
import com.allator.ui.components.ShadowProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyBonusesAdapter extends RecyclerView.Adapter<MyBonusesAdapter.IconViewHolder> {

    private List<BonusTransaction> list;
    protected ResultReceiver receiver;

    public MyBonusesAdapter(List<BonusTransaction> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_bonus_my, viewGroup, false);
        return new IconViewHolder(root, receiver);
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
        @BindView(R.id.imageViewBonus) ImageView imageViewBonus;
        @BindView(R.id.buttonMark) TextView textViewMark;
        @BindView(R.id.textViewTitle) TextView textViewTitle;
        @BindView(R.id.textViewPlaceTitle) TextView textViewPlaceTitle;
        @BindView(R.id.layoutMark) View layoutMark;
        @BindView(R.id.textViewTill) TextView textViewTill;
        @BindView(R.id.layoutAuthorized) View layoutAuthorized;
        @BindView(R.id.textViewCode) TextView textViewCode;
        @BindView(R.id.textViewTime) TextView textViewTime;

        ResultReceiver receiver;
        int rad;
        /**
         * Formats the activation time as day.month.year, then a literal separator word, then
         * hours:minutes on a 24-hour clock.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy в HH:mm");

        public IconViewHolder(@NonNull View itemView, ResultReceiver receiver) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.receiver = receiver;
            rad = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.pad8);
        }

        public void setupViews(BonusTransaction bonus, int position) {

            // Uses a ShadowProvider built with the corner radius as the card's outline and clips
            // the card's drawing to it.
            itemView.setOutlineProvider(new ShadowProvider(rad));
            itemView.setClipToOutline(true);

            // Lets the image view take the picture's aspect ratio. FitCenter keeps the whole image
            // visible before its corners are rounded.
            imageViewBonus.setAdjustViewBounds(true);

            Glide.with(itemView)
                    .load(bonus.getImage())
                    .transform(new FitCenter(), new RoundedCorners(rad))

                    .into(imageViewBonus);
            textViewTitle.setText(bonus.getTitle());
            textViewPlaceTitle.setText(bonus.getPlaceTitle());

            // All three listeners are set again on every bind, so each one captures the current
            // position and bonus.
            imageViewBonus.setOnClickListener(view -> receiver.send(position, null));
            textViewPlaceTitle.setOnClickListener(view -> {
                Bundle b = new Bundle();
                b.putString("place", bonus.getPlaceTitle());

                receiver.send(position, b);
            });

            textViewMark.setOnClickListener(view -> {
                Bundle b = new Bundle();
                b.putBoolean("activate", true);

                receiver.send(position, b);
            });

            // The till label is hidden for every bonus and is never filled here.
            textViewTill.setVisibility(View.GONE);

            // Any activated value above zero counts as activated. Zero or a negative value shows
            // the button and hides the code block.
            if (bonus.getActivated() > 0) {
                textViewMark.setVisibility(View.GONE);

                layoutAuthorized.setVisibility(View.VISIBLE);
                textViewCode.setText(bonus.getTrNum());
                // A null activation time falls back to the current moment, so the label always
                // shows a time.
                textViewTime.setText(sdf.format(bonus.getActivatedTime() != null ? bonus.getActivatedTime() : new Date()));
            } else {
                textViewMark.setVisibility(View.VISIBLE);

                layoutAuthorized.setVisibility(View.GONE);
            }
        }
    }
}
