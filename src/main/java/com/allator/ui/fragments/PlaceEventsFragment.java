/*
 * Lists a place's events. The view sets up a vertical list over eventsList, and each resume asks
 * VmNews for the events of the placeId argument and copies the result into that same list. The
 * adapter and the observer share eventsList, so it is changed in place rather than replaced.
 * Tapping a row opens the event details screen with that event's id.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.News;
import com.allator.logic.VmNews;
import com.allator.ui.adapters.EventsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaceEventsFragment extends BaseFragment {

    private static final String TAG = "com.allator.ui.fragments.PlaceEventsFragment";
    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    private EventsAdapter eventsAdapter;
    /**
     * Created once per view in onCreateView and never reassigned, because the adapter holds this
     * exact list object.
     */
    private List<News> eventsList;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the bonuses layout, so the list is bound through its recyclerViewBonus id.
        View rootView = inflater.inflate(R.layout.fragment_my_bonuses, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        eventsList = new ArrayList<>();
        // The adapter reports taps through a ResultReceiver on mHandler. resultCode is read as a
        // position in eventsList.
        eventsAdapter = new EventsAdapter(eventsList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Every tap is logged to analytics, including one with a negative code that opens
                // nothing.
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);
                if (resultCode >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("eventId", eventsList.get(resultCode).getId());
                    navController.navigate(R.id.eventDetailsFragment, bundle);
                }
            }
        });
        LinearLayoutManager mgr = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mgr);
        recyclerView.setAdapter(eventsAdapter);
        textViewTitle.setText(getString(R.string.place_events));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress shown here is hidden only when the events arrive.
        parentActivity.showProgress();
        // Scoped to this fragment, so each resume gets the same view model back.
        VmNews vmNews = new ViewModelProvider(this).get(VmNews.class);
        // Incoming events replace the rows of the list the adapter holds.
        vmNews.getNewsLife().removeObservers(getViewLifecycleOwner());
        vmNews.getNewsLife().observe(getViewLifecycleOwner(), events -> {
            eventsList.clear();
            eventsList.addAll(events);
            eventsAdapter.notifyDataSetChanged();
            parentActivity.hideProgress();
        });
        // A missing placeId reads as 0 from the arguments bundle.
        vmNews.loadPlaceEvents(getArguments().getInt("placeId"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }
}
