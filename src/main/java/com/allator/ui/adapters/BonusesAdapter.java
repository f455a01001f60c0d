/*
 * Shows a list of Bonus entries as rows with image, title, place, price badge and end date, and
 * reports image taps through a ResultReceiver. The adapter holds the list, the zero-price flag,
 * the mall map and the receiver, and hands the last three to each holder it creates. Binding then
 * fills the row from the bonus at that position.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allator.R;
import com.allator.data.beans.AvailableMall;
import com.allator.data.beans.Bonus;
import com.allator.ui.components.ShadowProvider;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class BonusesAdapter extends RecyclerView.Adapter<BonusesAdapter.IconViewHolder> {

    private boolean removeIfZeroPrice;
    private Map<Integer, AvailableMall> malls;

    protected ResultReceiver receiver;
    private List<Bonus> list;

    /**
     * The argument order is list, malls, flag, receiver, which differs from the order in
     * BonusesAdapterMain's constructor.
     */
    public BonusesAdapter(List<Bonus> list, Map<Integer, AvailableMall> malls, boolean removeIfZeroPrice, ResultReceiver resultReceiver) {
        this.list = list;
        this.malls = malls;
        this.receiver = resultReceiver;
        this.removeIfZeroPrice = removeIfZeroPrice;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonus, parent, false);
        return new IconViewHolder(v, removeIfZeroPrice, malls, receiver);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The row count tracks the list passed to the constructor, since the adapter keeps that
        // same reference; changes to the list still need a notify call to be redrawn.
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewBonus)
        ImageView imageViewBonus;

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;

        @BindView(R.id.textViewTill)
        TextView textViewTill;

        @BindView(R.id.textViewPlaceTitle)
        TextView textViewPlaceTitle;

        @BindView(R.id.buttonMark)
        TextView textViewMark;

        @BindView(R.id.layoutMark)
        View layoutMark;

        ResultReceiver receiver;
        Map<Integer, AvailableMall> malls;

        /**
         * Outline corner size in pixels, read once from the pad8 dimension.
         */
        int rad;

        boolean removeIfZeroPrice;

        /**
         * Each holder has its own formatter, which gives day.month.four-digit year.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        public IconViewHolder(View v, boolean removeIfZeroPrice, Map<Integer, AvailableMall> malls, ResultReceiver receiver) {
            super(v);
            ButterKnife.bind(this, v);
            this.receiver = receiver;
            this.malls = malls;
            rad = v.getContext().getResources().getDimensionPixelSize(R.dimen.pad8);
            this.removeIfZeroPrice = removeIfZeroPrice;
        }

        public void setupViews(final Bonus bonus, final int pos) {
            // Set on every bind, so a recycled holder gets a fresh outline provider; clipping
            // keeps drawing inside that outline.
            itemView.setOutlineProvider(new ShadowProvider(rad));
            itemView.setClipToOutline(true);
            imageViewBonus.setAdjustViewBounds(true);

            // Glide ties the request to the row view, so a new load into the same ImageView
            // replaces the earlier one when the holder is reused.
            Glide.with(itemView)
                    .load(bonus.getImage())
                    .transform(new CenterCrop())
                    .into(imageViewBonus);

            textViewTitle.setText(bonus.getTitle());
            textViewPlaceTitle.setText(bonus.getPlaceTitle());

            // The flag hides the price badge of a zero price. Otherwise the price is shown as plain
            // text, zero included when the flag is false.
            if (removeIfZeroPrice && bonus.getPrice() == 0)
                textViewMark.setVisibility(View.GONE);
            else {
                textViewMark.setVisibility(View.VISIBLE);
                textViewMark.setText("" + bonus.getPrice());
            }

            imageViewBonus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The result code is the position captured at bind time, and no bundle is
                    // sent; the receiver must map the code back to the list.
                    receiver.send(pos, null);
                }
            });

            if (bonus.getPeriodTo() != null) {
                textViewTill.setVisibility(View.VISIBLE);
                // The formatted date fills the format specifier in the till string.
                textViewTill.setText(String.format(itemView.getContext().getString(R.string.till), sdf.format(bonus.getPeriodTo())));
            } else
                textViewTill.setVisibility(View.GONE);
        }

    }

}
