/*
 * Binds MenuFragment's views from an inflated layout and wires its clickable areas to the
 * fragment's handler methods, then undoes both on unbind. The constructor looks up each required
 * view by id and assigns it into a fragment field, failing at bind time if an id is missing from
 * source or has the wrong type. Each clickable view is also kept in a field of its own so unbind
 * can detach its listener later. unbind may run only once after binding; it clears the fragment's
 * fields and the listeners that capture the fragment.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as released, which
   * is how a second unbind call is detected.
   */
  private MenuFragment target;

  /**
   * Each of these View fields keeps one view that got a click listener, only so unbind can remove
   * that listener; none of them is written into the fragment.
   */
  private View view7f0902f4;

  private View view7f0902f7;

  private View view7f0902fa;

  private View view7f0902f6;

  private View view7f0902fb;

  private View view7f0902f9;

  private View view7f0902fc;

  private View view7f0902f5;

  private View view7f0902f8;

  private View view7f0902fd;

  /**
   * source is the root of the inflated layout and must contain every id used below; a lookup that
   * fails throws before the later fields are assigned.
   */
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given description, if the id is absent or the
    // view is not of the given class, so a layout mismatch shows up at bind time rather than as a
    // later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenu, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewAuth = Utils.findRequiredViewAsType(source, R.id.recyclerViewAuthMenu, "field 'recyclerViewAuth'", RecyclerView.class);
    target.imageViewShop = Utils.findRequiredViewAsType(source, R.id.imageViewShop, "field 'imageViewShop'", ImageView.class);
    target.imageViewMap = Utils.findRequiredViewAsType(source, R.id.imageViewMap, "field 'imageViewMap'", ImageView.class);
    target.imageViewOffer = Utils.findRequiredViewAsType(source, R.id.imageViewOffer, "field 'imageViewOffer'", ImageView.class);
    target.imageViewRest = Utils.findRequiredViewAsType(source, R.id.imageViewRest, "field 'imageViewRest'", ImageView.class);
    target.imageViewDisc = Utils.findRequiredViewAsType(source, R.id.imageViewDisc, "field 'imageViewDisc'", ImageView.class);
    target.imageViewServ = Utils.findRequiredViewAsType(source, R.id.imageViewServ, "field 'imageViewServ'", ImageView.class);
    target.imageViewBoy = Utils.findRequiredViewAsType(source, R.id.imageViewBoy, "field 'imageViewBoy'", ImageView.class);
    target.imageViewGirl = Utils.findRequiredViewAsType(source, R.id.imageViewGirl, "field 'imageViewGirl'", ImageView.class);
    // Assigned as a plain View with no cast, so these two fragment fields only need to accept
    // View.
    target.layNauth = Utils.findRequiredView(source, R.id.layNAuth, "field 'layNauth'");
    target.layAuth = Utils.findRequiredView(source, R.id.layAuth, "field 'layAuth'");
    target.imageViewAva = Utils.findRequiredViewAsType(source, R.id.imageViewAva, "field 'imageViewAva'", ImageView.class);
    target.textViewBonus = Utils.findRequiredViewAsType(source, R.id.textViewBonus, "field 'textViewBonus'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.textViewTitleAuth = Utils.findRequiredViewAsType(source, R.id.textViewTitleAuth, "field 'textViewTitleAuth'", TextView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tvMap, "field 'tvMap'", TextView.class);
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tvMenuTitle, "field 'tvMenuTitle'", TextView.class);
    target.tvPlaces = Utils.findRequiredViewAsType(source, R.id.tvPlaces, "field 'tvPlaces'", TextView.class);
    // One local is reused for every click target, so each view is stored in its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.layMap, "method 'onMap'");
    view7f0902f4 = view;
    // DebouncingOnClickListener drops a click that comes before an earlier debounced click has
    // been handled, so a quick double tap calls onMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.layOffers, "method 'onOffers'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOffers();
      }
    });
    view = Utils.findRequiredView(source, R.id.layRest, "method 'onRest'");
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRest();
      }
    });
    view = Utils.findRequiredView(source, R.id.layPlaces, "method 'onPlaces'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaces();
      }
    });
    view = Utils.findRequiredView(source, R.id.layServices, "method 'onServices'");
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.layDiscount, "method 'onDiscount'");
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscount();
      }
    });
    // These text views, like the areas above, get only a listener and no fragment field.
    view = Utils.findRequiredView(source, R.id.textViewEdit, "method 'openProfile'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewScan, "method 'openScan'");
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewHist, "method 'openTransactions'");
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTransactions();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewAuth, "method 'onAuth'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuth();
      }
    });
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewAuth = null;
    target.imageViewShop = null;
    target.imageViewMap = null;
    target.imageViewOffer = null;
    target.imageViewRest = null;
    target.imageViewDisc = null;
    target.imageViewServ = null;
    target.imageViewBoy = null;
    target.imageViewGirl = null;
    target.layNauth = null;
    target.layAuth = null;
    target.imageViewAva = null;
    target.textViewBonus = null;
    target.textViewName = null;
    target.imageViewStar = null;
    target.textViewTitleAuth = null;
    target.tvMap = null;
    target.tvMenuTitle = null;
    target.tvPlaces = null;

    // The anonymous listeners capture target, so each is removed; otherwise the old views would
    // keep the fragment reachable.
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
  }
}
