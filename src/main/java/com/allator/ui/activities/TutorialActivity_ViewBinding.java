/*
 * Connects TutorialActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the activity window's decor
 * view as the root. Both Begin and the skip link forward debounced clicks to next.
 */
package com.allator.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

import me.relex.circleindicator.CircleIndicator;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View btnBeginView;

  private View textViewPassView;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted
    // description appears in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'indicator'", CircleIndicator.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBegin, "field 'btnBegin' and method 'next'");
    target.btnBegin = view;
    btnBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // The skip link has no activity field, so only this binding keeps its view, which lets unbind
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.textViewPass, "method 'next'");
    textViewPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.textViewTitle = null;
    target.btnBegin = null;

    btnBeginView.setOnClickListener(null);
    btnBeginView = null;
    textViewPassView.setOnClickListener(null);
    textViewPassView = null;
  }
}
