/*
 * Shows one place's details. The place comes in as a fragment argument, and on every resume the
 * VmPlace view model loads its full details, which fill the header image, phone, site, category,
 * HTML description and promo banner. A child map fragment is added once and later pointed at the
 * place. Tapping the promo banner loads a code into a PromoDialog, whose OK button activates it;
 * each load shows the parent's progress indicator and each result hides it. Other taps open the
 * map, offers, bonuses or events screens, or go back.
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.allator.R;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceDetails;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmPlace;
import com.allator.ui.dialogs.PromoDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaceDetailsFragment extends BaseFragment {

    private static final String TAG = "com.allator.ui.fragments.PlaceDetailsFragment";
    @BindView(R.id.textViewText)
    TextView textViewText;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewPlaceTitle)
    TextView textViewPlaceTitle;
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @BindView(R.id.textViewSite)
    TextView textViewSite;
    @BindView(R.id.textViewDisc)
    TextView textViewDisc;

    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.imageButtonMap)
    View imageButtonMap;
    @BindView(R.id.layoutPhone)
    View layoutPhone;
    @BindView(R.id.layoutSite)
    View layoutSite;
    @BindView(R.id.layDisc)
    View layDisc;

    private Unbinder unbinder;
    private Place place;
    /**
     * The details observer sets this field, and both onDisc and the promo observer read it, so
     * details must have arrived before either one runs.
     */
    private PlaceDetails placeDetails;
    private boolean fromMap;
    private VmPlace vmPlace;
    private PromoDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // onCreate runs once per fragment instance, not once per view, so rebuilding the view does
        // not add this map child again. fillUI later finds it as the first child fragment.
        ft.add(R.id.mapContainer, new MapSimpleFragment(), "MyActivity");
        ft.commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_place_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The caller must supply a "place" parcelable. "fromMap" is optional, and a missing value
        // reads as false.
        place = getArguments().getParcelable("place");
        fromMap = getArguments().getBoolean("fromMap");

        vmPlace = new ViewModelProvider(this).get(VmPlace.class);


        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times on one view lifecycle, so old observers are removed before
        // new ones are added. Without this, each resume would stack another observer and fillUI
        // would run several times for each update.
        vmPlace.getPlaceLife().removeObservers(getViewLifecycleOwner());
        vmPlace.getPlaceLife().observe(getViewLifecycleOwner(), placeDetails -> {
            this.placeDetails = placeDetails;
            fillUI(placeDetails);
            parentActivity.hideProgress();
        });
        vmPlace.getActPromoLife().removeObservers(getViewLifecycleOwner());
        vmPlace.getActPromoLife().observe(getViewLifecycleOwner(), b -> {
            parentActivity.hideProgress();
            if (dialog != null && dialog.isVisible()) dialog.dismiss();
        });
        vmPlace.getPromoLife().removeObservers(getViewLifecycleOwner());
        vmPlace.getPromoLife().observe(getViewLifecycleOwner(), promo -> {
            parentActivity.hideProgress();
            dialog = new PromoDialog();
            Bundle bundle = new Bundle();
            // The dialog's arguments combine the place title from the loaded details with the
            // promo's own title, text and code.
            bundle.putString("placeTitle", placeDetails.getTitle());
            bundle.putString("promoTitle", promo.getPromoTitle());
            bundle.putString("promoText", promo.getPromoText());
            bundle.putString("promoCode", promo.getCode());
            dialog.setArguments(bundle);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    parentActivity.showProgress();
                    // Activation is keyed by the code id, not by the code string shown. Its result
                    // arrives through the getActPromoLife observer above, which hides progress and
                    // dismisses the dialog.
                    vmPlace.activatePromoCode(promo.getCodeId());
                }
            });
            dialog.show(getChildFragmentManager(), "dialog");
        });

        parentActivity.showProgress();
        vmPlace.loadPlaceDetails(place.getId(), true);

    }

    private void fillUI(PlaceDetails placeDetails) {
        Glide.with(this).load(placeDetails.getPreview()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageViewTitle);
        textViewTitle.setText(placeDetails.getTitle());
        if (placeDetails.getPhones() != null && placeDetails.getPhones().length() > 0) {
            String num = placeDetails.getPhones();
            // A number starting with 7 gets a leading plus; for example, 7123 is shown as +7123.
            // Other numbers are shown as they are.
            if (num.startsWith("7")) num = "+" + num;
            textViewPhone.setText(num);
            textViewPhone.setMovementMethod(LinkMovementMethod.getInstance());//если ссылка
            Linkify.addLinks(textViewPhone, Linkify.PHONE_NUMBERS);

        } else layoutPhone.setVisibility(View.GONE);
        if (placeDetails.getSite() != null && placeDetails.getSite().length() > 0) {
            textViewSite.setText(placeDetails.getSite());
            textViewSite.setMovementMethod(LinkMovementMethod.getInstance());//если ссылка
            Linkify.addLinks(textViewSite, Linkify.WEB_URLS);
        } else layoutSite.setVisibility(View.GONE);
        // Only the first category's title is shown. A null or empty list leaves the text view
        // unchanged.
        if (placeDetails.getCategories() != null && !placeDetails.getCategories().isEmpty())
            textViewPlaceTitle.setText(placeDetails.getCategories().get(0).getTitle());
        // Description is HTML. Without it the text view keeps whatever text it already had, and
        // linkify still runs over it, unless the text has links of its own (linkify would drop
        // them).
        if (placeDetails.getDescription() != null)
            textViewText.setText(Html.fromHtml(placeDetails.getDescription()));
        textViewText.setMovementMethod(LinkMovementMethod.getInstance());//если ссылка
        if (textViewText.getUrls().length == 0) Linkify.addLinks(textViewText, Linkify.ALL);
        if (fromMap) imageButtonMap.setVisibility(View.INVISIBLE);
        // Casts the first child fragment to MapSimpleFragment, the one added in onCreate. It is
        // pointed at the argument place and that place's mall id, not at the loaded details.
        MapSimpleFragment fragment = (MapSimpleFragment) getChildFragmentManager().getFragments().get(0);
        fragment.setCurrentPlace(place, place.getMallId());

        // This code only ever makes the banner visible, never hides it, so without a promo title
        // the banner keeps its layout default.
        if (placeDetails.getPromoTitle() != null) {
            layDisc.setVisibility(View.VISIBLE);
            textViewDisc.setText(placeDetails.getPromoTitle());
        }
    }

    /**
     * Every BaseEvent delivered on the main thread hides progress, whatever its kind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent e) {
        parentActivity.hideProgress();
    }

    /**
     * The map button and the map container both open the full map screen with the same place.
     */
    @OnClick({R.id.imageButtonMap, R.id.mapContainer})
    public void gotoMap() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("place", place);
        navController.navigate(R.id.mapFragment, bundle);
    }

    @OnClick(R.id.textViewOffers)
    public void toOffers() {
        Bundle bundle = new Bundle();
        bundle.putInt("placeId", place.getId());
        navController.navigate(R.id.placeOffersFragment, bundle);
    }

    @OnClick(R.id.textViewBonuses)
    public void toBonuses() {
        Bundle bundle = new Bundle();
        bundle.putString("placeTitle", place.getTitle());
        navController.navigate(R.id.placeBonusesFragment, bundle);
    }

    @OnClick(R.id.textViewEvents)
    public void toEvents() {
        Bundle bundle = new Bundle();
        bundle.putInt("placeId", place.getId());
        navController.navigate(R.id.placeEventsFragment, bundle);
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

    @OnClick(R.id.layDisc)
    public void onDisc() {
        parentActivity.showProgress();
        // Sends the loaded details' id, not the argument place's id. The promo observer in
        // onResume then builds and shows the dialog.
        vmPlace.loadPromoCode(placeDetails.getId());
    }
}
