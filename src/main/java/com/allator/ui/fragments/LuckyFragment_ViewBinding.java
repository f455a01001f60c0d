/*
 * Connects a LuckyFragment to its inflated view tree. The constructor looks up each required view
 * by id, stores it in the fragment's field, and attaches debouncing click listeners that call
 * driveWheel, onBack and getGift. It keeps each clicked view so that unbind can detach its
 * listener. unbind undoes all of this once: afterwards the fragment holds no view references, and
 * a second call throws.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;
import com.allator.ui.components.LuckyWheelView;

public class LuckyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a repeat call is detected.
   */
  private LuckyFragment target;

  /**
   * Views that carry listeners, held only so that unbind can remove those listeners.
   */
  private View clickImageViewBack;
  private View clickTextViewBack;
  private View clickTextViewNext;
  private View clickTextViewTry;

  public LuckyFragment_ViewBinding(LuckyFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error.
    target.layoutTitle = Utils.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutSuccess = Utils.findRequiredView(source, R.id.layoutSuccess, "field 'layoutSuccess'");
    target.layoutFail = Utils.findRequiredView(source, R.id.layoutFail, "field 'layoutFail'");
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    // textViewTry is found once and serves both as a field and as the click source for driveWheel,
    // so the error text names both.
    View view = Utils.findRequiredView(source, R.id.textViewTry, "field 'textViewTry' and method 'driveWheel'");
    // castView throws if the view found is not a TextView.
    target.textViewTry = Utils.castView(view, R.id.textViewTry, "field 'textViewTry'", TextView.class);
    clickTextViewTry = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.driveWheel();
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    target.textViewWait = Utils.findRequiredViewAsType(source, R.id.textViewWait, "field 'textViewWait'", TextView.class);
    target.textViewSuccess = Utils.findRequiredViewAsType(source, R.id.textViewSuccess, "field 'textViewSuccess'", TextView.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.imageViewConfetti = Utils.findRequiredViewAsType(source, R.id.imageViewConfetti, "field 'imageViewConfetti'", ImageView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.luckyView, "field 'wheelView'", LuckyWheelView.class);

    // imageViewBack and textViewBack both forward to onBack.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    clickImageViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });

    view = Utils.findRequiredView(source, R.id.textViewBack, "method 'onBack'");
    clickTextViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });

    view = Utils.findRequiredView(source, R.id.textViewNext, "method 'getGift'");
    clickTextViewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getGift();
      }
    });
  }

  @Override public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // fragment.
    LuckyFragment target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the check above.
    this.target = null;

    target.layoutTitle = null;
    target.layoutSuccess = null;
    target.layoutFail = null;
    target.rootLayout = null;
    target.textViewInfo = null;
    target.textViewTry = null;
    target.textViewTitle = null;
    target.textViewPrice = null;
    target.textViewDate = null;
    target.textViewPlaceTitle = null;
    target.textViewWait = null;
    target.textViewSuccess = null;
    target.imageViewTitle = null;
    target.imageViewConfetti = null;
    target.wheelView = null;

    // The listeners capture the constructor's fragment, so removing them is what stops taps from
    // reaching it after unbinding.
    clickTextViewTry.setOnClickListener(null);
    clickTextViewTry = null;
    clickImageViewBack.setOnClickListener(null);
    clickImageViewBack = null;
    clickTextViewBack.setOnClickListener(null);
    clickTextViewBack = null;
    clickTextViewNext.setOnClickListener(null);
    clickTextViewNext = null;
  }
}
