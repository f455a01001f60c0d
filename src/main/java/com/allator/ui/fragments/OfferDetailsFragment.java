/*
 * Shows one offer's details: image, title, date range, place name and body text with tappable
 * links. onResume asks the offer view model for the offer by id; when it arrives its place id
 * loads the place, and only when the place arrives is the screen filled and progress hidden. A
 * loaded place enables the map button and the place-title tap, both of which navigate with the
 * place as an argument. An event posted on view creation hides the navigation bar.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.allator.R;
import com.allator.data.beans.Offer;
import com.allator.data.beans.OfferDetails;
import com.allator.data.beans.Place;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmOffer;
import com.allator.logic.VmPlaces;

import org.greenrobot.eventbus.EventBus;

public class OfferDetailsFragment extends BaseFragment {
    private static final String TAG = "com.allator.ui.fragments.OfferDetailsFragment";

    private NavController navController;

    private Unbinder unbinder;

    private VmOffer vmOffer;
    private VmPlaces vmPlaces;

    @BindView(R.id.textViewText)
    TextView textViewText;

    @BindView(R.id.textViewDate)
    TextView textViewDate;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewPlaceTitle)
    TextView textViewPlaceTitle;

    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;

    @BindView(R.id.imageButtonMap)
    ImageView imageButtonMap;

    private Place place;
    private OfferDetails offerDetails;

    /**
     * Read from the offerId argument or, when that is 0 or absent (getInt then returns 0), from
     * the id of the Offer passed as the offer argument.
     */
    private int offerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_offer_details, container, false);
        unbinder = ButterKnife.bind(this, root);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        offerId = getArguments().getInt("offerId");

        // A caller passes either offerId or an offer, or getId has no object to call on.
        if (offerId == 0)
            offerId = ((Offer) getArguments().getParcelable("offer")).getId();

        vmOffer = new ViewModelProvider(this).get(VmOffer.class);
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);

        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to this screen, so old observers are removed first;
        // otherwise each resume would add one more and the UI would be filled, or the place
        // loaded, several times per update.
        vmPlaces.getPlaceLife().removeObservers(getViewLifecycleOwner());
        // Second step of the chain: runs once the place arrives, using the offerDetails stored by
        // the offer observer below.
        vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
            this.place = place;
            fillUI(offerDetails);
            parentActivity.hideProgress();
        });

        vmOffer.getOfferLife().removeObservers(getViewLifecycleOwner());
        // First step: stores the offer so the place observer can read it, then requests its place
        // by id.
        vmOffer.getOfferLife().observe(getViewLifecycleOwner(), offerDetails -> {
            this.offerDetails = offerDetails;
            vmPlaces.loadPlace(offerDetails.getPlaceId());
        });

        // Hidden only in the place observer, so progress stays up until both loads have delivered.
        parentActivity.showProgress();
        vmOffer.loadOfferDetails(offerId);
    }

    private void fillUI(OfferDetails offerDetails) {
        // Map button is hidden when no place is set; onMap checks place as well.
        if(place == null)
            imageButtonMap.setVisibility(View.INVISIBLE);

        // The image is skipped when absent; with DiskCacheStrategy.NONE nothing is written to
        // Glide's disk cache for it.
        if (offerDetails.getImage() != null) {
            Glide.with(this)
                    .load(offerDetails.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageViewTitle);
        }
        textViewTitle.setText(offerDetails.getTitle());
        textViewDate.setText(String.format("с %s по %s", offerDetails.getPeriodFromStr(), offerDetails.getPeriodToStr()));
        textViewPlaceTitle.setText(offerDetails.getPlaceTitle());
        // LinkMovementMethod makes link spans in the text react to taps; without it they would
        // show but do nothing.
        textViewText.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns the offer text's markup into styled text, so anchors in it become
        // URL spans that getUrls below can find.
        textViewText.setText(Html.fromHtml(offerDetails.getText()));
        // Links go on the text just set, unless it has links of its own (linkify would drop them).
        if (textViewText.getUrls().length == 0) Linkify.addLinks(textViewText, Linkify.ALL);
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

    @OnClick(R.id.imageButtonMap)
    public void onMap() {
        // Does nothing until the place has loaded.
        if(place != null){
            Bundle args = new Bundle();
            args.putParcelable("place", place);
            navController.navigate(R.id.mapFragment, args);
        }
    }

    @OnClick(R.id.textViewPlaceTitle)
    public void onPlace() {
        // Adds an observer on the place data and reloads the place by its title; navigation to the
        // place details runs from that observer and passes this.place, not the value the observer
        // receives.
        if(place != null){
            String title = offerDetails.getPlaceTitle();
            vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
                Bundle args = new Bundle();
                args.putParcelable("place", this.place);
                args.putBoolean("fromMap", false);
                navController.navigate(R.id.placeDetailsFragment, args);
            });
            vmPlaces.loadPlace(title);
        }
    }

}
