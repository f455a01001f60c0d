/*
 * Binds CinemaDetailsFragment's view fields to its inflated layout and routes taps on the buy text
 * and the back image to gotoBuy and onBack. The constructor looks up each view by id and stores it
 * on the fragment. unbind nulls those fields and detaches both listeners, and a null target marks
 * the binding as cleared.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class CinemaDetailsFragment_ViewBinding implements Unbinder {
  private CinemaDetailsFragment target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131362231;

  /**
   * Holds the buy view for the same reason.
   */
  private View view2131362785;

  public CinemaDetailsFragment_ViewBinding(final CinemaDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with that id, and the typed lookups
    // also throw when the view is of another class; youtubeView and videoViewContainer are kept as
    // plain View.
    target.youtubeView = Utils.findRequiredView(source, R.id.youtubeView, "field 'youtubeView'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlan = Utils.findRequiredViewAsType(source, R.id.textViewPlan, "field 'textViewPlan'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the type before
    // the field is set.
    view = Utils.findRequiredView(source, R.id.textViewBuyTicket, "field 'textViewBuyTicket' and method 'gotoBuy'");
    target.textViewBuyTicket = Utils.castView(view, R.id.textViewBuyTicket, "field 'textViewBuyTicket'", TextView.class);
    view2131362785 = view;
    // After a click, further clicks on any debounced view are ignored until the re-enable task
    // posted by that first click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBuy();
      }
    });
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    target.videoViewContainer = Utils.findRequiredView(source, R.id.videoViewContainer, "field 'videoViewContainer'");
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.imageViewPreview = Utils.findRequiredViewAsType(source, R.id.imageViewPreview, "field 'imageViewPreview'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.spinnerDay = Utils.findRequiredViewAsType(source, R.id.spinnerDay, "field 'spinnerDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view2131362231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    CinemaDetailsFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubeView = null;
    target.videoView = null;
    target.textViewTitle = null;
    target.textViewPlan = null;
    target.textViewBuyTicket = null;
    target.textViewInfo = null;
    target.videoViewContainer = null;
    target.imageViewTitle = null;
    target.imageViewPreview = null;
    target.toolBar = null;
    target.spinnerDay = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the fragment.
    view2131362785.setOnClickListener(null);
    view2131362785 = null;
    view2131362231.setOnClickListener(null);
    view2131362231 = null;
  }
}
