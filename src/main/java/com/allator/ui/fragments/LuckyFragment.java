/*
 * Shows a lucky-wheel screen for the gift passed in the "gift" argument. onCreateView gives the
 * wheel its final angle and a receiver that reveals the success or fail panel. onResume starts the
 * spin and has the wheel closed no sooner than five seconds after the spin began. driveWheel
 * records startedMillis, which tryToStopWheel reads to size its delay, so driveWheel must run
 * first. After a win, the next button asks VmTransactions for the gift's bonus transaction, and a
 * LOAD_BONUS_TRANSACTION event with a bundle opens the bonus details screen.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Explode;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.Gift;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmTransactions;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.components.GlideApp;
import com.allator.ui.components.LuckyWheelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyFragment extends BaseFragment {
  private static final String TAG = "com.allator.ui.fragments.LuckyFragment";

  @BindView(R.id.layoutTitle) View layoutTitle;
  @BindView(R.id.layoutSuccess) View layoutSuccess;
  @BindView(R.id.layoutFail) View layoutFail;
  @BindView(R.id.rootLayout) View rootLayout;

  @BindView(R.id.textViewInfo) TextView textViewInfo;
  @BindView(R.id.textViewTry) TextView textViewTry;
  @BindView(R.id.textViewTitle) TextView textViewTitle;
  @BindView(R.id.textViewPrice) TextView textViewPrice;
  @BindView(R.id.textViewDate) TextView textViewDate;
  @BindView(R.id.textViewPlaceTitle) TextView textViewPlaceTitle;
  @BindView(R.id.textViewWait) TextView textViewWait;
  @BindView(R.id.textViewSuccess) TextView textViewSuccess;

  @BindView(R.id.imageViewTitle) ImageView imageViewTitle;
  @BindView(R.id.imageViewConfetti) ImageView imageViewConfetti;

  @BindView(R.id.luckyView) LuckyWheelView wheelView;

  private Unbinder unbinder;
  private BaseActivity parentActivity;

  /**
   * Time the current spin began, set by driveWheel and read by tryToStopWheel; it is zero until
   * the first spin.
   */
  private long startedMillis;
  /**
   * Gift read from the fragment arguments; it may be null, and an id of 0 is treated as a loss.
   */
  private Gift gift;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_lucky_wheel, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    parentActivity = (BaseActivity)getActivity();

    GlideApp.with(this).load(R.drawable.confetti).into(imageViewConfetti);

    gift = getArguments().getParcelable("gift");
    // A non-null gift with a positive id gives 0f; a null gift or an id of 0 gives 20f. For
    // example, id 7 gives 0f and id 0 gives 20f.
    float angle = gift != null && gift.getId() > 0 ? 0f : 20f;
    // The receiver runs on mHandler when the wheel reports back, and it reads the gift field at
    // that moment.
    wheelView.lastAngle(angle, new ResultReceiver(mHandler) {
      @Override
      protected void onReceiveResult(int resultCode, Bundle resultData) {
        if(gift != null) {
          // Starts an automatic transition so that the panel visibility changes made next are
          // animated.
          TransitionManager.beginDelayedTransition((ViewGroup)rootLayout);
          // Id 0 shows the fail panel and any other id the success panel; a null gift also shows
          // the fail panel.
          if(gift.getId() == 0) showFail();
          else showSuccess();
        } else showFail();
      }
    });

    GlideApp.with(this).load(R.drawable.lucky_bg).into(imageViewTitle);

    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    // Posts to the default EventBus asking for the navigation bar to be hidden while this screen
    // is shown.
    EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

    // automatically driving
    driveWheel();
    // Runs straight after driveWheel, so the elapsed time is near zero and the close is scheduled
    // about 5000 ms later.
    tryToStopWheel();
  }

  /**
   * Receives bus events on the main thread. Only LOAD_BONUS_TRANSACTION with a non-null bundle
   * navigates, but the activity's progress indicator is hidden for every event that arrives here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(BaseEvent event) {
    switch (event.getType()) {
      case LOAD_BONUS_TRANSACTION: {
        if(event.getBundle() != null) {
          BonusDetailsFragment.FROM_LUCKY = true;
          navController.navigate(R.id.bonusDetailsFragment, event.getBundle());
        }
        break;
      }
    }
    parentActivity.hideProgress();
  }

  // visible states
  private void showSuccess() {
    textViewWait.setVisibility(View.GONE);
    layoutSuccess.setVisibility(View.VISIBLE);
    // Inserts the gift title into the lucky_success_text format string.
    textViewSuccess.setText(String.format(getString(R.string.lucky_success_text), gift.getTitle()));

    // Explode plus Fade with a bounce interpolator animate the confetti image as it becomes
    // visible.
    TransitionSet set = new TransitionSet()
        .addTransition(new Explode())
        .addTransition(new Fade())
        .setInterpolator(new BounceInterpolator());
    TransitionManager.beginDelayedTransition((ViewGroup)rootLayout, set);
    imageViewConfetti.setVisibility(View.VISIBLE);
  }

  private void showFail() {
    textViewWait.setVisibility(View.GONE);
    layoutFail.setVisibility(View.VISIBLE);
  }

  @Override public void onDestroyView() {
    // Closed before unbind, because unbind sets wheelView to null.
    wheelView.close();
    unbinder.unbind();
    super.onDestroyView();
  }

  // listeners
  @OnClick({R.id.imageViewBack, R.id.textViewBack}) public void onBack() {
    navController.popBackStack();
  }

  @OnClick(R.id.textViewNext) public void getGift() {
    // The ViewModel is scoped to this fragment, so repeated taps reuse the same instance.
    VmTransactions vmTransactions = new ViewModelProvider(this).get(VmTransactions.class);
    vmTransactions.loadTransactionBonus(gift.getTransactionId());
  }

  @OnClick(R.id.textViewTry) public void driveWheel() {
    layoutTitle.setVisibility(View.GONE);
    textViewWait.setVisibility(View.VISIBLE);
    // INVISIBLE rather than GONE keeps the button's space in the layout, so the views around it do
    // not shift.
    textViewTry.setVisibility(View.INVISIBLE);
    startedMillis = System.currentTimeMillis();
  }

  private void tryToStopWheel() {
    // don't stop immediately if too soon
    long passedMillis = System.currentTimeMillis() - startedMillis;
    // Example: a spin that started 1200 ms ago closes after 3800 ms, and one that started 5000 ms
    // or more ago closes at once.
    if(passedMillis < 5000) {
      mHandler.postDelayed(new Runnable() {
        @Override public void run() {
          applyFortune();
        }
      }, 5000 - passedMillis);
    } else applyFortune();
  }

  private void applyFortune() {
    wheelView.close();
  }
}
