/*
 * Fills the prize screen from three view models scoped to this fragment. Each onResume subscribes
 * to their LiveData again and reloads the prize details and the lucky bonus. When the details
 * arrive they fill the views and start loading the prize's place; the place enables the map button
 * and the title's navigation. The lucky result shows or hides the lucky button, and wheel events
 * go to PrizesFragment.onFortune.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.allator.R;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.BonusDetails;
import com.allator.data.beans.Place;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.databinding.FragmentPrizeDetailsBinding;
import com.allator.logic.VmBonus;
import com.allator.logic.VmBonusesMarm;
import com.allator.logic.VmPlaces;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one prize, chosen by the "prizeId" argument (MainFragment's prize row, PrizesFragment):
 * image, title, place, validity date and text; the place opens its details or the map, the lucky
 * button spins the wheel that gives the prizes.
 */
public class PrizeDetailsFragment extends BaseFragment {

    private FragmentPrizeDetailsBinding binding;
    private VmBonus vmBonus;
    private VmPlaces vmPlaces;
    private VmBonusesMarm vmBonuses;
    private Place place;
    private Bonus luckyBonus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentPrizeDetailsBinding.inflate(inflater, container, false);
        // ViewModelProvider(this) scopes these view models, and the data they hold, to this
        // fragment rather than the activity.
        vmBonus = new ViewModelProvider(this).get(VmBonus.class);
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmBonuses = new ViewModelProvider(this).get(VmBonusesMarm.class);

        binding.imageViewBack.setOnClickListener(v -> navController.popBackStack());
        binding.imageButtonMap.setOnClickListener(v -> {
            // place stays null until vmPlaces delivers it, so taps before then do nothing.
            if (place != null) {
                Bundle args = new Bundle();
                args.putParcelable("place", place);
                navController.navigate(R.id.mapFragment, args);
            }
        });
        binding.textViewPlaceTitle.setOnClickListener(v -> {
            if (place != null) {
                Bundle args = new Bundle();
                args.putParcelable("place", place);
                args.putBoolean("fromMap", false);
                navController.navigate(R.id.placeDetailsFragment, args);
            }
        });
        // Passes the last value from getLuckyLife, which is null until it arrives.
        binding.luckyBtn.setOnClickListener(v -> PrizesFragment.onLucky(this, luckyBonus));
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again on each return to the screen; removing the observers first stops
        // every resume from adding another observer and repeating each update.
        vmPlaces.getPlaceLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
            this.place = place;
            binding.imageButtonMap.setVisibility(place == null ? View.INVISIBLE : View.VISIBLE);
        });
        vmBonus.getBonusLife().removeObservers(getViewLifecycleOwner());
        vmBonus.getBonusLife().observe(getViewLifecycleOwner(), prize -> {
            fillUI(prize);
            // Each arrival of details also starts the place load and ends the progress shown in
            // onResume; prize must not be null here.
            vmPlaces.loadPlace(prize.getPlaceId());
            parentActivity.hideProgress();
        });
        vmBonuses.getLuckyLife().removeObservers(getViewLifecycleOwner());
        vmBonuses.getLuckyLife().observe(getViewLifecycleOwner(), lucky -> {
            luckyBonus = lucky;
            binding.luckyBtn.setVisibility(lucky == null ? View.GONE : View.VISIBLE);
        });
        // The progress stays until the bonus details arrive; the lucky load does not end it.
        parentActivity.showProgress();
        // getInt gives 0 when prizeId is missing, so id 0 is loaded.
        vmBonus.loadBonusDetails(getArguments().getInt("prizeId"));
        vmBonuses.loadLucky();
    }

    private void fillUI(BonusDetails prize) {
        if (prize.getImage() != null) {
            Glide.with(this).load(prize.getImage()).into(binding.imageViewTitle);
        }
        binding.textViewTitle.setText(prize.getTitle());
        binding.textViewPlaceTitle.setText(prize.getPlaceTitle());
        // The date line is set only when the prize has an end date, formatted day.month.year.
        if (prize.getPeriodTo() != null) {
            binding.textViewDate.setText(String.format("до %s", new SimpleDateFormat("dd.MM.yyyy").format(prize.getPeriodTo())));
        }
        if (prize.getText() != null) {
            // LinkMovementMethod makes the links in the HTML text respond to taps.
            binding.textViewText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.textViewText.setText(Html.fromHtml(prize.getText()));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Replaces the base class's empty handler: every BaseEvent goes to
        // PrizesFragment.onFortune together with this fragment.
        PrizesFragment.onFortune(this, event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no views after they are destroyed; the observers are bound
        // to the view lifecycle and stop with it.
        binding = null;
    }
}
