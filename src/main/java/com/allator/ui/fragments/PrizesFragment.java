/*
 * Shows the lucky wheel's prizes in a vertical list, opens a prize's details on a tap, and lets
 * the user spin for the lucky prize. onResume sets the header from the local balance or a sign-up
 * link, re-attaches observers to the view model's prize and lucky LiveData, and then asks for both
 * loads. The prize observer refills prizeList, which is the list the adapter was built on, and the
 * lucky observer stores luckyBonus. A confirmed spin in onLucky is answered on the event bus,
 * which reaches onEvent and then onFortune.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.databinding.FragmentPrizesBinding;
import com.allator.logic.VmBonus;
import com.allator.logic.VmBonusesMarm;
import com.allator.ui.adapters.BonusesAdapter;
import com.allator.ui.dialogs.BonusAppmallDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the prizes of the lucky wheel (MainFragment's "all" link of the prize row); a tap opens
 * the prize's details, the lucky button spins the wheel as on the main screen.
 */
public class PrizesFragment extends BaseFragment {

    private FragmentPrizesBinding binding;
    private VmBonusesMarm vmBonuses;
    private BonusesAdapter adapter;
    /**
     * Final because the adapter was given this same list, so every update clears and refills it in
     * place rather than replacing it.
     */
    private final List<Bonus> prizeList = new ArrayList<>();
    /**
     * Null until the lucky LiveData emits; the lucky button is visible only while this is
     * non-null.
     */
    private Bonus luckyBonus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentPrizesBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the view model outlives a recreated view while the observers
        // are attached again in onResume.
        vmBonuses = new ViewModelProvider(this).get(VmBonusesMarm.class);

        // The receiver runs on mHandler, and resultCode is read as the tapped row's index in
        // prizeList: a result of 2 opens the details of prizeList.get(2) by its id.
        adapter = new BonusesAdapter(prizeList, vmCommon.getMallMap(), true, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_BONUS);
                Bundle args = new Bundle();
                args.putInt("prizeId", prizeList.get(resultCode).getId());
                navController.navigate(R.id.prizeDetailsFragment, args);
            }
        });
        binding.recyclerViewBonus.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerViewBonus.setAdapter(adapter);
        binding.imageViewBack.setOnClickListener(v -> navController.popBackStack());
        binding.textViewMore.setOnClickListener(v -> navController.navigate(R.id.aboutProgFragment));
        // The lambda reads luckyBonus at tap time, so it uses the latest emission, not the value
        // at view creation.
        binding.luckyBtn.setOnClickListener(v -> onLucky(this, luckyBonus));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfo.AUTH_KEY != null) {
            int balance = vmCommon.loadUserLocal().getBalance();
            // The balance picks the plural form and also fills the format argument, so both agree
            // for any count.
            binding.textViewTitleAuth.setText(getResources().getQuantityString(R.plurals.ball, balance, balance));
        } else {
            binding.textViewTitleAuth.setText(R.string.register);
            binding.textViewTitleAuth.setOnClickListener(v -> navController.navigate(R.id.getRegCodeFragment));
        }
        // onResume runs on every return to the screen, so the old observer is removed first;
        // otherwise each resume would add one more observer and one more refill per load.
        vmBonuses.getPrizesLife().removeObservers(getViewLifecycleOwner());
        vmBonuses.getPrizesLife().observe(getViewLifecycleOwner(), prizes -> {
            // The list is cleared even when prizes is null, so a null emission leaves an empty
            // list instead of the stale one.
            prizeList.clear();
            if (prizes != null) {
                prizeList.addAll(prizes);
            }
            adapter.notifyDataSetChanged();
        });
        vmBonuses.getLuckyLife().removeObservers(getViewLifecycleOwner());
        vmBonuses.getLuckyLife().observe(getViewLifecycleOwner(), lucky -> {
            luckyBonus = lucky;
            // Hiding the button on null means a tap cannot pass a null bonus to onLucky, which
            // reads its price.
            binding.luckyBtn.setVisibility(lucky == null ? View.GONE : View.VISIBLE);
        });
        // The loads are requested only after both observers are attached, so their results are
        // delivered to this view.
        vmBonuses.loadPrizes();
        vmBonuses.loadLucky();
    }

    /**
     * The lucky button of the prize screens, as MainFragment.onLucky: a guest is sent to sign up,
     * a short balance gets an error, else the price is confirmed and the wheel is asked for; its
     * answer comes as LOAD_FORTUNE to the fragment's onEvent.
     */
    static void onLucky(BaseFragment f, Bonus luckyBonus) {
        // A guest is checked first; the balance comparison below runs only for a user with an
        // AUTH_KEY.
        if (UserInfo.AUTH_KEY == null) {
            f.navController.navigate(R.id.unauthorizedFragment);
        } else if (f.vmCommon.loadUserLocal().getBalance() < luckyBonus.getPrice()) {
            f.parentActivity.showError("Недостаточно бонусов", true);
        } else {
            BonusAppmallDialog dialog = new BonusAppmallDialog();
            Bundle args = new Bundle();
            args.putInt("price", luckyBonus.getPrice());
            args.putString("caption", f.getString(R.string.lucky_btn_text) + "?");
            args.putString("okTitle", f.getString(R.string.confirm));
            args.putString("cancelTitle", f.getString(R.string.cancel));
            dialog.setArguments(args);
            // The progress shown here stays up until onFortune hides it after the LOAD_FORTUNE
            // answer; VmBonus is scoped to the calling fragment.
            dialog.setOkListener(view -> {
                f.parentActivity.showProgress();
                new ViewModelProvider(f).get(VmBonus.class).loadLuckyBonus();
                dialog.dismiss();
            });
            dialog.setCancelListener(view -> dialog.dismiss());
            dialog.show(f.getChildFragmentManager(), "1");
        }
    }

    /** The LOAD_FORTUNE answer of onLucky: an error, or the lucky screen with the event's bundle. */
    static void onFortune(BaseFragment f, BaseEvent event) {
        // Only LOAD_FORTUNE is acted on; every other event type that reaches the fragment is
        // ignored.
        switch (event.getType()) {
            case LOAD_FORTUNE:
                // A non-null "error" string in the event's bundle marks a failed spin; otherwise
                // the same bundle becomes the lucky screen's arguments.
                String error = event.getBundle().getString("error");
                if (error != null) {
                    f.parentActivity.showError(error, true);
                } else {
                    f.navController.navigate(R.id.luckyFragment, event.getBundle());
                }
                // The progress is hidden in both branches, which closes the progress that
                // onLucky's OK listener showed.
                f.parentActivity.hideProgress();
                break;
            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can navigate and show dialogs
        // directly.
        onFortune(this, event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view; the observers were bound to the view's lifecycle
        // owner, so they are removed at the same time and will not reach a null binding.
        binding = null;
    }
}
