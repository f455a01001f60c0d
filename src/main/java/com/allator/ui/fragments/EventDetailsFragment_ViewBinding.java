/*
 * Assigns EventDetailsFragment's five view fields from an inflated layout and sends clicks on
 * imageViewBack to onBack. Each lookup throws if its view is missing or has the wrong type. unbind
 * nulls the fields, detaches the click listener and may be called only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class EventDetailsFragment_ViewBinding implements Unbinder {
  private EventDetailsFragment target;

  /**
   * Kept so unbind can remove the listener set in the constructor.
   */
  private View backView;

  public EventDetailsFragment_ViewBinding(final EventDetailsFragment target, View source) {
    this.target = target;

    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewMall = Utils.findRequiredViewAsType(source, R.id.textViewMall, "field 'textViewMall'", TextView.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    backView = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    // Debounced, so quick repeated taps call onBack once and pop the back stack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailsFragment target = this.target;
    // The target field doubles as the bound flag; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewText = null;
    target.textViewDate = null;
    target.textViewTitle = null;
    target.textViewMall = null;
    target.imageViewTitle = null;

    // The listener is removed before the reference is dropped so the view no longer calls the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
