/*
 * Connects a MainFragment to its inflated view tree. The constructor finds each required view by
 * id and assigns it to the matching fragment field. It also attaches debouncing click listeners
 * that forward taps to eleven fragment methods, from openProfile and onLucky through onInvite.
 * Each clicked view is kept in a field of its own so that unbind can detach its listener. unbind
 * clears the fragment fields and the listeners and throws if called a second time, so each binding
 * may be unbound only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

import me.relex.circleindicator.CircleIndicator3;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which marks the binding as cleared.
   */
  private MainFragment target;

  /**
   * Eleven clicked views, held only so that unbind can remove their listeners.
   */
  private View clickLayAuthMain;
  private View clickLuckyBtn;
  private View clickTextViewOffersAll;
  private View clickTextViewBonusAll;
  private View clickTextViewEventsAll;
  private View clickTextViewPrizesAll;
  private View clickTextViewCinemaAll;
  private View clickTextViewAuth;
  private View clickTextViewScan;
  private View clickTextViewWaste;
  private View clickTextViewInvite;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout, and the quoted text names the field
    // or method in the error.
    target.recyclerViewBonus = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerViewBonus'", RecyclerView.class);
    target.recyclerViewOffers = Utils.findRequiredViewAsType(source, R.id.recyclerViewOffers, "field 'recyclerViewOffers'", RecyclerView.class);
    target.recyclerViewCinema = Utils.findRequiredViewAsType(source, R.id.recyclerViewCinema, "field 'recyclerViewCinema'", RecyclerView.class);
    // The recyclerViewPromo field is bound as a ViewPager2, not as a RecyclerView.
    target.recyclerViewPromo = Utils.findRequiredViewAsType(source, R.id.recyclerViewPromo, "field 'recyclerViewPromo'", ViewPager2.class);
    target.recyclerViewEvents = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvents, "field 'recyclerViewEvents'", RecyclerView.class);
    target.recyclerViewPrizes = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrizes, "field 'recyclerViewPrizes'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Field and id names differ here: layoutBonus binds to layBonuses, and the next three layout
    // fields bind to their own lay ids.
    target.layoutBonus = Utils.findRequiredView(source, R.id.layBonuses, "field 'layoutBonus'");
    target.layoutOffers = Utils.findRequiredView(source, R.id.layOffers, "field 'layoutOffers'");
    target.layoutCinema = Utils.findRequiredView(source, R.id.layCinema, "field 'layoutCinema'");
    target.layoutEvents = Utils.findRequiredView(source, R.id.layEvents, "field 'layoutEvents'");
    target.imageViewBoy = Utils.findRequiredViewAsType(source, R.id.imageViewBoy, "field 'imageViewBoy'", ImageView.class);
    target.imageViewGirl = Utils.findRequiredViewAsType(source, R.id.imageViewGirl, "field 'imageViewGirl'", ImageView.class);
    target.layNotAuthMain = Utils.findRequiredView(source, R.id.layNotAuthMain, "field 'layNotAuthMain'");
    target.markNotAuth = Utils.findRequiredView(source, R.id.markNotAuth, "field 'markNotAuth'");
    // layAuthMain is found once and serves both as a field and as the tap target for openProfile;
    // it is assigned without a cast.
    View view = Utils.findRequiredView(source, R.id.layAuthMain, "field 'layAuthMain' and method 'openProfile'");
    target.layAuthMain = view;
    clickLayAuthMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openProfile();
      }
    });

    target.layPrizes = Utils.findRequiredView(source, R.id.layPrizes, "field 'layPrizes'");
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewBonus = Utils.findRequiredViewAsType(source, R.id.textViewBonus, "field 'textViewBonus'", TextView.class);
    target.imageViewAva = Utils.findRequiredViewAsType(source, R.id.imageViewAva, "field 'imageViewAva'", ImageView.class);
    // luckyBtn is found once, cast to TextView for the field, and also given the onLucky listener.
    view = Utils.findRequiredView(source, R.id.luckyBtn, "field 'luckyBtn' and method 'onLucky'");
    target.luckyBtn = Utils.castView(view, R.id.luckyBtn, "field 'luckyBtn'", TextView.class);
    clickLuckyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLucky();
      }
    });

    // The indicator field binds to the ciPromo id as a CircleIndicator3.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.ciPromo, "field 'indicator'", CircleIndicator3.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);

    // From here on the views are bound only for clicks, and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.textViewOffersAll, "method 'onOffers'");
    clickTextViewOffersAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOffers();
      }
    });

    view = Utils.findRequiredView(source, R.id.textViewBonusAll, "method 'onBonuses'");
    clickTextViewBonusAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBonuses();
      }
    });

    // The textViewEventsAll click calls onEvents.
    view = Utils.findRequiredView(source, R.id.textViewEventsAll, "method 'onEvents'");
    clickTextViewEventsAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEvents();
      }
    });

    view = Utils.findRequiredView(source, R.id.textViewPrizesAll, "method 'onPrizes'");
    clickTextViewPrizesAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrizes();
      }
    });

    view = Utils.findRequiredView(source, R.id.textViewCinemaAll, "method 'onCinema'");
    clickTextViewCinemaAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCinema();
      }
    });

    // textViewAuth, textViewScan, textViewWaste and textViewInvite follow the same pattern, each
    // forwarding to its own method.
    view = Utils.findRequiredView(source, R.id.textViewAuth, "method 'onAuth'");
    clickTextViewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAuth();
      }
    });

    view = Utils.findRequiredView(source, R.id.textViewScan, "method 'onScan'");
    clickTextViewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScan();
      }
    });

    view = Utils.findRequiredView(source, R.id.textViewWaste, "method 'onWaste'");
    clickTextViewWaste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWaste();
      }
    });

    view = Utils.findRequiredView(source, R.id.textViewInvite, "method 'onInvite'");
    clickTextViewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInvite();
      }
    });
  }

  @Override public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is set to null.
    MainFragment target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call throw at the check above.
    this.target = null;

    // After these assignments the fragment no longer holds any of the bound views.
    target.recyclerViewBonus = null;
    target.recyclerViewOffers = null;
    target.recyclerViewCinema = null;
    target.recyclerViewPromo = null;
    target.recyclerViewEvents = null;
    target.recyclerViewPrizes = null;
    target.scrollView = null;
    target.layoutBonus = null;
    target.layoutOffers = null;
    target.layoutCinema = null;
    target.layoutEvents = null;
    target.imageViewBoy = null;
    target.imageViewGirl = null;
    target.layNotAuthMain = null;
    target.markNotAuth = null;
    target.layAuthMain = null;
    target.layPrizes = null;
    target.textViewName = null;
    target.textViewBonus = null;
    target.imageViewAva = null;
    target.luckyBtn = null;
    target.indicator = null;
    target.imageViewLogo = null;

    // The listeners capture the constructor's target rather than this field, so they must be
    // removed to stop taps from reaching the fragment.
    clickLayAuthMain.setOnClickListener(null);
    clickLayAuthMain = null;
    clickLuckyBtn.setOnClickListener(null);
    clickLuckyBtn = null;
    clickTextViewOffersAll.setOnClickListener(null);
    clickTextViewOffersAll = null;
    clickTextViewBonusAll.setOnClickListener(null);
    clickTextViewBonusAll = null;
    clickTextViewEventsAll.setOnClickListener(null);
    clickTextViewEventsAll = null;
    clickTextViewPrizesAll.setOnClickListener(null);
    clickTextViewPrizesAll = null;
    clickTextViewCinemaAll.setOnClickListener(null);
    clickTextViewCinemaAll = null;
    clickTextViewAuth.setOnClickListener(null);
    clickTextViewAuth = null;
    clickTextViewScan.setOnClickListener(null);
    clickTextViewScan = null;
    clickTextViewWaste.setOnClickListener(null);
    clickTextViewWaste = null;
    clickTextViewInvite.setOnClickListener(null);
    clickTextViewInvite = null;
  }
}
