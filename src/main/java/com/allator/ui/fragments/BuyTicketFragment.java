/*
 * Lists today's cinema sessions for an offer passed in the arguments and opens the ticket purchase
 * page for a tapped session in the browser. onCreateView reads the offer, parses each schedule
 * item's date text into millis and removes items that have no millis or fall on another day. The
 * remaining items feed the adapter, whose tap callback fills the chosen session's id into the
 * offer's buy URL.
 */
package com.allator.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.CinemaScheduleItem;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.OfferDetails;
import com.allator.ui.adapters.SeansAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public class BuyTicketFragment extends BaseFragment {

    private static final String TAG = BuyTicketFragment.class.getName();
    private NavController navController;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OfferDetails offerDetails;
    private List<CinemaScheduleItem> items;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    /**
     * Parses schedule dates written as year-month-day and 24-hour time with seconds, in the
     * device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SeansAdapter seansAdapter;
    private Unbinder unbinder;
    private SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_buy_ticket, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The offer must be passed as a Serializable under "offerDetails"; without it this line
        // fails before anything is shown.
        offerDetails = (OfferDetails) getArguments().getSerializable("offerDetails");
        textViewTitle.setText(offerDetails.getTitle());
        // The controller is looked up from the activity's nav host, so the back button pops that
        // host's back stack.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        // Keep only today's sessions with a parsable date
        items = offerDetails.getSchedule();
        DateTime now = new DateTime(System.currentTimeMillis());
        // An explicit Iterator is used because items are removed while walking the list, which a
        // for-each loop would reject.
        for (Iterator<CinemaScheduleItem> iterator = items.iterator(); iterator.hasNext(); ) {
            CinemaScheduleItem item = iterator.next();
            try {
                item.setMillis(sdf.parse(item.getDateTime()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A failed parse skips setMillis, so such an item keeps whatever millis it had; items
            // whose millis is zero are dropped here.
            if (item.getMillis()==0){
                iterator.remove();
                continue;
            }
            DateTime time = new DateTime(item.getMillis());
            // Only the day-of-year numbers are compared, not the year; with today as day 61, a
            // session on day 62 is removed and one on day 61 is kept.
            if (now.getDayOfYear() != time.getDayOfYear()) {
                iterator.remove();
            }
        }
        seansAdapter = new SeansAdapter(items, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.TICKET);
                // resultCode is the tapped position in the filtered items, and the first "{id}" in
                // the buy URL becomes that session's id, so id 42 turns "{id}" into "42".
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(offerDetails.getBuyurl().replaceFirst("\\{id\\}",""+items.get(resultCode).getId())));
                startActivity(browserIntent);
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(seansAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        // Returns to the previous screen on the nav host's back stack.
        navController.popBackStack();
    }
}
