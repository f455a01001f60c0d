/*
 * Shows a vertical list of news events, each labelled with its place title, and opens a detail
 * screen when one is tapped. onResume registers observers on two view models and then starts both
 * loads. Each observer callback calls tryPopulateList. That method lowers a counter set to 2, and
 * only when it reaches zero does it join events to places by place id, refresh the adapter and
 * scroll back to the saved offset. The offset is stored under "ePosition" when an item is tapped
 * and removed on back navigation. The places view model is scoped to this fragment and the news
 * view model to the parent activity.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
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
import com.allator.data.beans.Place;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmNews;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.EventsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EventsFragment extends BaseFragment {

    private static final String TAG = EventsFragment.class.getName();

    private VmNews vmNews;

    private VmPlaces vmPlaces;

    private List<News> eventsList;

    @BindView(R.id.recyclerViewEvents)
    RecyclerView recyclerViewEvents;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private Unbinder unbinder;

    private EventsAdapter eventsAdapter;

    /**
     * Places keyed by id, filled by the places observer and read when titles are joined onto
     * events. Entries are only put, so a reload overwrites places with the same id.
     */
    private Map<Integer, Place> map = new HashMap<>();

    /**
     * Number of load callbacks still expected before the list is populated; onResume resets it to
     * 2.
     */
    private int pendingLoads;

    public EventsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        unbinder = ButterKnife.bind(this, view);
        eventsList = new ArrayList<>();
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmNews = new ViewModelProvider(parentActivity).get(VmNews.class);
        // The adapter reports taps through a ResultReceiver whose result code carries the tapped
        // position; a negative position navigates with an empty bundle.
        eventsAdapter = new EventsAdapter(eventsList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(final int position, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);
                // Saves the current scroll offset so tryPopulateList can scroll back to it when
                // this screen is shown again.
                Utils.storeInt(getContext(), "ePosition", scrollView.getScrollY());
                Bundle bundle = new Bundle();
                if (position >= 0) {
                    News news = eventsList.get(position);
                    bundle.putSerializable("class", News.class);
                    bundle.putInt("eventId", news.getId());
                    // A group id of 0 counts as no group, so the key is left out of the bundle.
                    if (news.getGroupId() != 0) {
                        bundle.putInt("groupId", news.getGroupId());
                    }
                }
                navController.navigate(R.id.eventDetailsFragment, bundle);
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL, false
        );
        recyclerViewEvents.setLayoutManager(mLayoutManager);
        recyclerViewEvents.setAdapter(eventsAdapter);
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing observers before observing keeps repeated onResume calls from stacking
        // duplicate observers on the same view lifecycle.
        vmPlaces.getPlacesLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), places -> {
            Log.i(TAG, "loaded");
            for (Place place : places) {
                map.put(place.getId(), place);
            }
            tryPopulateList();
        });
        vmNews.getNewsLife().removeObservers(getViewLifecycleOwner());
        vmNews.getNewsLife().observe(getViewLifecycleOwner(), news -> {
            // An empty news list neither replaces the current events nor counts toward
            // pendingLoads.
            if (news.size() > 0) {
                eventsList.clear();
                eventsList.addAll(news);
                tryPopulateList();
            }
        });
        // The counter is reset before both loads start, and each observer call that reaches
        // tryPopulateList lowers it by one.
        pendingLoads = 2;
        vmPlaces.loadPlaces(0);
        vmNews.loadEvents();
    }

    private void tryPopulateList() {
        // Example: places arrive first, so 2 becomes 1 and nothing is shown; then news arrive, 1
        // becomes 0, and titles are joined and the list refreshed. Any further callback takes it
        // below zero, so it does not repopulate until the next onResume.
        pendingLoads--;
        if (pendingLoads == 0) {
            for (News s : eventsList) {
                Place p = map.get(s.getPlaceId());
                // Events whose place id has no matching place keep their current title.
                if (p != null)
                    s.setPlaceTitle(p.getTitle());
            }
            eventsAdapter.notifyDataSetChanged();
            int position = Utils.loadInt(getContext(), "ePosition");
            // The saved offset is applied after 500 ms with a transition on the scroll view,
            // rather than right after the adapter refresh.
            mHandler.postDelayed(() -> {
                TransitionManager.beginDelayedTransition(scrollView);
                scrollView.smoothScrollTo(0, position);
            }, 500);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        // Clearing the stored offset keeps it from being reused after the user leaves with back.
        Utils.removeKey(getContext(), "ePosition");
        navController.popBackStack();
    }

}
