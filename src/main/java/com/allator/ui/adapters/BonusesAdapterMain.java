/*
 * A variant of the bonus list for the item_bonus_main layout. Rows show the same bonus data and
 * report image taps as their position through a ResultReceiver, and they also get fixed background
 * colours. A bonus with id 0 produces an invisible row that keeps its place in the list. The
 * adapter passes the flag, mall map and receiver to each holder, and binding reads the bonus at
 * the row's position.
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

public class BonusesAdapterMain extends RecyclerView.Adapter<BonusesAdapterMain.IconViewHolder> {

    private boolean removeIfZeroPrice;
    private Map<Integer, AvailableMall> malls;

    protected ResultReceiver receiver;
    private List<Bonus> list;

    /**
     * The argument order is list, flag, malls, receiver, unlike BonusesAdapter, so switching
     * between the two adapters means reordering the arguments.
     */
    public BonusesAdapterMain(List<Bonus> list, boolean removeIfZeroPrice, Map<Integer, AvailableMall> malls, ResultReceiver resultReceiver) {
        this.list = list;
        this.malls = malls;
        this.receiver = resultReceiver;
        this.removeIfZeroPrice = removeIfZeroPrice;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonus_main, parent, false);
        return new IconViewHolder(v, removeIfZeroPrice, malls, receiver);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // list.get throws if the list has shrunk without the adapter being notified.
        holder.setupViews(list.get(position), position);
    }

    @Override
    public int getItemCount() {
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

        @BindView(R.id.layout)
        View layout;

        @BindView(R.id.layRoot)
        View layRoot;

        @BindView(R.id.layMain)
        View layMain;

        ResultReceiver receiver;
        Map<Integer, AvailableMall> malls;

        /**
         * Corner size in pixels from the pad8 dimension, read once per holder.
         */
        int rad;

        boolean removeIfZeroPrice;

        /**
         * Per-holder formatter for day.month.four-digit year.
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

            // Binding is skipped entirely for a bonus whose id is 0, and its row is left blank, so a
            // recycled holder does not show the previous bonus.
            itemView.setVisibility(bonus.getId() != 0 ? View.VISIBLE : View.INVISIBLE);
            if (bonus.getId() != 0) {
                itemView.setOutlineProvider(new ShadowProvider(rad));
                itemView.setClipToOutline(true);
                imageViewBonus.setAdjustViewBounds(true);
                textViewMark.setVisibility(View.VISIBLE);
                // Loading into the same ImageView on a rebind replaces any earlier Glide request
                // for it.
                Glide.with(itemView)
                        .load(bonus.getImage())
                        .transform(new CenterCrop())
                        .into(imageViewBonus);

                textViewTitle.setText(bonus.getTitle());
                textViewPlaceTitle.setText(bonus.getPlaceTitle());

                // This overrides the VISIBLE set just above when the flag is on and the price is 0.
                if (removeIfZeroPrice && bonus.getPrice() == 0)
                    textViewMark.setVisibility(View.GONE);
                else {
                    textViewMark.setVisibility(View.VISIBLE);
                    textViewMark.setText("" + bonus.getPrice());
                }

                imageViewBonus.setOnClickListener(v -> {
                    // Sends the position captured at this bind as the result code, with no bundle.
                    receiver.send(pos, null);
                });

                // Only the price text inside this container is hidden for a zero price; the
                // container itself is shown.
                layoutMark.setVisibility(View.VISIBLE);

                if (bonus.getPeriodTo() != null) {
                    // The date, as day.month.year, fills the format specifier of the till string.
                    textViewTill.setText(String.format(itemView.getContext().getString(R.string.till), sdf.format(bonus.getPeriodTo())));
                    textViewTill.setVisibility(View.VISIBLE);
                } else
                    textViewTill.setVisibility(View.GONE);

                // Applied on each bind of a real bonus, so a reused row always carries these two
                // colours whatever it showed before.
                layRoot.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
                layMain.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.textSecondary));
            }
        }

    }

}
