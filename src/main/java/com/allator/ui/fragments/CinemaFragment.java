/*
 * Lists cinema offers in a two-column grid and opens the details of a chosen offer. onCreateView
 * wires the adapter to a ResultReceiver that saves the scroll position and navigates. Each
 * onResume re-observes the view model's cinema LiveData and requests the list; the result refills
 * the shared offerList and scrolls back to the saved position. The back button clears the saved
 * position before leaving.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Offer;
import com.allator.data.beans.Place;
import com.allator.logic.VmOffers;
import com.allator.ui.adapters.CinemaGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaFragment extends BaseFragment {
  private static final String TAG = CinemaFragment.class.getName();

  private Unbinder unbinder;
  @BindView(R.id.recyclerViewOffers) RecyclerView recyclerViewOffers;
  @BindView(R.id.scrollView) NestedScrollView scrollView;
  /**
   * The same list instance is given to the adapter, so the observer changes it in place and then
   * notifies the adapter; assigning a new list would leave the grid showing the old one.
   */
  private List<Offer> offerList;
  private CinemaGridAdapter offerAdapter;
  private VmOffers vmOffers;
  private Map<Integer, Place> map = new HashMap<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_cinema, container, false);
    unbinder = ButterKnife.bind(this, view);
    offerList = new ArrayList<>();
    vmOffers = new ViewModelProvider(this).get(VmOffers.class);

    // The adapter reports a tap through this receiver, using resultCode as the index into
    // offerList; a code of 3 sends offerList.get(3)'s id and group id, and a negative code
    // navigates with empty extras.
    offerAdapter = new CinemaGridAdapter(offerList, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
      @Override protected void onReceiveResult(int resultCode, Bundle resultData) {
        Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);
        // The scroll offset is saved before navigating so the observer can restore it on return.
        Utils.storeInt(getContext(), "cPosition", scrollView.getScrollY());
        Bundle extras = new Bundle();
        if (resultCode >= 0) {
          Offer offer = offerList.get(resultCode);

          extras.putSerializable("class", Offer.class);
          extras.putInt("cinemaId", offer.getId());
          extras.putInt("groupId", offer.getGroupId());
        }
        navController.navigate(R.id.cinemaDetailsFragment, extras);
      }
    });
    // Two columns that scroll vertically.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

    recyclerViewOffers.setLayoutManager(layoutManager);
    recyclerViewOffers.setAdapter(offerAdapter);

    return view;
  }

  @Override public void onResume() {
    super.onResume();

    // Observers are dropped first so repeated resumes do not stack them.
    vmOffers.getCinemaLife().removeObservers(getViewLifecycleOwner());
    vmOffers.getCinemaLife().observe(getViewLifecycleOwner(), offers -> {
      Log.i(TAG, "loaded");
      // An empty result leaves the current grid as it is.
      if (offers.size() > 0) {
        offerList.clear();
        offerList.addAll(offers);
        offerAdapter.notifyDataSetChanged();
        int position = Utils.loadInt(getContext(), "cPosition");
        // The scroll waits 500 ms so the refreshed grid has been laid out first; the transition
        // animates the move.
        mHandler.postDelayed(() -> {
          TransitionManager.beginDelayedTransition(scrollView);
          scrollView.smoothScrollTo(0, position);
        }, 500);
      }
    });

    // offer type of the cinema list
    vmOffers.loadOffers(2);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound fields and the back listener.
    unbinder.unbind();
  }

  /**
   * Removing the key before popping means a later visit does not scroll back to this old position.
   */
  @OnClick(R.id.imageViewBack) public void onBack() {
    // Очистим значение Y прокрутки
    Utils.removeKey(getContext(), "cPosition");
    navController.popBackStack();
  }

}
