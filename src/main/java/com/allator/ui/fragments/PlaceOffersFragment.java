/*
 * Lists a place's offers. Each resume asks VmOffers for the offers of the placeId argument and
 * copies them into offersList, which the adapter shares. A tap reports either an offer row, which
 * opens offer details, or a place name. A place name is looked up through VmPlaces, and the place
 * details screen opens once the matching place arrives.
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
import com.allator.data.beans.Offer;
import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.OffersGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaceOffersFragment extends BaseFragment {

    private static final String TAG = "com.allator.ui.fragments.PlaceOffersFragment";
    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    private OffersGridAdapter gridAdapter;
    /**
     * Shared with the adapter, so it is changed only in place and never reassigned after
     * onCreateView.
     */
    private List<Offer> offersList;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_my_bonuses, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        offersList = new ArrayList<>();
        // Taps arrive through a ResultReceiver. With no data, resultCode is an index into
        // offersList; with data, the bundle's "place" string names a place to open.
        gridAdapter = new OffersGridAdapter(offersList, null, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);
                if (resultData == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("offerId", offersList.get(resultCode).getId());
                    navController.navigate(R.id.offerDetailsFragment, bundle);
                }
                else {
                    String place = resultData.getString("place");
                    // Scoped to this fragment, so every place tap reuses one VmPlaces, and its
                    // observer is replaced rather than stacked.
                    VmPlaces vmPlaces = new ViewModelProvider(PlaceOffersFragment.this).get(VmPlaces.class);
                    vmPlaces.getPlaceLife().removeObservers(getViewLifecycleOwner());
                    vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), placeDetails -> {
                        // The place of an earlier tap is delivered at once; only the tapped one opens.
                        if (placeDetails == null || !place.equals(placeDetails.getTitle()) && !place.equals(placeDetails.getMapcode())) return;

                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("place", placeDetails);
                        // With fromMap false, the details screen keeps its map button visible.
                        bundle2.putBoolean("fromMap", false);
                        navController.navigate(R.id.placeDetailsFragment, bundle2);
                    });
                    // Loading after observing lets the new result reach the observer set just
                    // above. For example, after tapping A and then B, the held A is skipped and B
                    // opens once it loads.
                    vmPlaces.loadPlace(place);
                }
            }
        });
        LinearLayoutManager mgr = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(mgr);
        recyclerView.setAdapter(gridAdapter);
        textViewTitle.setText(getString(R.string.place_offers));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity.showProgress();
        VmOffers vmOffers = new ViewModelProvider(this).get(VmOffers.class);
        // Loaded offers replace the rows of the list the adapter holds.
        vmOffers.getOffersLife().removeObservers(getViewLifecycleOwner());
        vmOffers.getOffersLife().observe(getViewLifecycleOwner(), offers -> {
            offersList.clear();
            offersList.addAll(offers);
            gridAdapter.notifyDataSetChanged();
            parentActivity.hideProgress();
        });
        // The progress shown above is hidden by the offers observer. A missing placeId reads as 0.
        vmOffers.loadPlaceOffers(getArguments().getInt("placeId"));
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
