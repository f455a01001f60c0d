/*
 * Checks the bonus and offer adapters by binding all items in turn to a single holder, as a
 * recycled row is reused, and checks two dialogs. Prize rows must show their price mark. A row
 * rebound with a bare item must drop the previous item's title and white title colour. The dialog
 * tests check the info-desk description text, and that showing and dismissing the promo dialog
 * twice leaves the pool-thread count where it was.
 */
package com.allator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allator.AppTest;
import com.allator.R;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.Offer;
import com.allator.ui.adapters.BonusesAdapter;
import com.allator.ui.adapters.BonusesAdapterMain;
import com.allator.ui.adapters.OffersAdapter;
import com.allator.ui.dialogs.BonusConfirmAppmallDialog;
import com.allator.ui.dialogs.PromoDialog;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

/** [finds 1] Bonus and offer rows rebound by recycling, and the promo and bonus-code dialogs. */
public class RowsAndDialogsTest extends AppTest {

    /**
     * Single quotes in the fixtures become double quotes, so the JSON can sit inside Java strings
     * without escapes.
     */
    private static Bonus bonus(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), Bonus.class);
    }

    private static Offer offer(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), Offer.class);
    }

    /** Binds every item in turn to one holder, as scrolling rebinds a recycled row, and returns its view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View rebind(RecyclerView.Adapter adapter) {
        // One holder is created and bound to every position, so the returned view shows the last
        // item bound over whatever the earlier binds set.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        for (int i = 0; i < adapter.getItemCount(); i++) adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * True only when the row is visible and the view with that id shows exactly this text.
     */
    private static boolean shows(View row, int id, String text) {
        return row.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) row.findViewById(id)).getText());
    }

    @Test
    public void prizeRowsShowTheirNonZeroPrice() {
        launch();
        Bonus prize = bonus("{'id': 5, 'title': 'Prize', 'price': 50}");
        View main = rebind(new BonusesAdapterMain(Arrays.asList(prize), true, null, null));
        View list = rebind(new BonusesAdapter(Arrays.asList(prize), null, true, null));
        for (View row : new View[]{main, list}) {
            TextView mark = row.findViewById(R.id.buttonMark);
            assertEquals(View.VISIBLE, mark.getVisibility());
            assertEquals("50", mark.getText().toString());
        }
    }

    @Test
    public void aRecycledRowShowsNothingOfTheItemBoundBefore() {
        launch();
        // The second item has only id 0, so after rebinding to it the row must no longer show the
        // first item's title.
        View bonusRow = rebind(new BonusesAdapterMain(
                Arrays.asList(bonus("{'id': 5, 'title': 'Old bonus'}"), bonus("{'id': 0}")), false, null, null));
        assertFalse(shows(bonusRow, R.id.textViewTitle, "Old bonus"));
        View offerRow = rebind(new OffersAdapter(
                Arrays.asList(offer("{'id': 7, 'title': 'Old offer'}"), offer("{'id': 0}")), null, null));
        assertFalse(shows(offerRow, R.id.textViewOfferTitle, "Old offer"));
        // a type 2 offer draws its title in white; the next offer on that row does not
        View colourRow = rebind(new OffersAdapter(
                Arrays.asList(offer("{'id': 7, 'offerTypeId': 2}"), offer("{'id': 8, 'offerTypeId': 1}")), null, null));
        assertNotEquals(Color.WHITE, ((TextView) colourRow.findViewById(R.id.textViewOfferTitle)).getCurrentTextColor());
    }

    @Test
    public void theInfoDeskCodeDialogShowsTheInfoDeskText() {
        launch();
        // With fromInfoDesk set, the test expects the info_desk_text string in the description
        // view rather than the description argument.
        BonusConfirmAppmallDialog dialog = new BonusConfirmAppmallDialog();
        Bundle args = new Bundle();
        args.putBoolean("fromInfoDesk", true);
        args.putString("description", "Show the receipt");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "code");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.info_desk_text),
                ((TextView) dialog.getView().findViewById(R.id.textViewDescription)).getText().toString());
    }

    /**
     * Counts live threads named like those of the JDK's default thread factory, pool-N-thread-M,
     * which Executors pools use.
     */
    private static long poolThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getName().matches("pool-\\d+-thread-\\d+")).count();
    }

    @Test
    public void thePromoDialogLeavesNoThreadsBehind() {
        launch();
        long before = poolThreads();
        for (int i = 0; i < 2; i++) {
            PromoDialog dialog = new PromoDialog();
            Bundle args = new Bundle();
            args.putString("promoCode", "PROMO2024");
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), "promo");
            shadowOf(Looper.getMainLooper()).idle();
            dialog.dismiss();
        }
        // Waits until the count is back to the one taken before the dialogs, so any pool they
        // started must have ended.
        waitFor(() -> poolThreads() == before);
    }
}
