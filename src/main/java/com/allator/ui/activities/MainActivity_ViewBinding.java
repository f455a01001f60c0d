/*
 * Binds MainActivity's annotated views and click handlers: the constructor looks up each id in the
 * given root view, and ButterKnife throws a descriptive IllegalStateException for any missing
 * view. The three mall-picker views are wired to onTagan, onVolg and onOrenburg through debouncing
 * listeners. unbind reverses all of this and may run only once.
 */
package com.allator.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.allator.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvTaganView;
  private View tvVolgView;
  private View tvOrenburgView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", BottomNavigationView.class);
    target.clMalls = Utils.findRequiredView(source, R.id.clMalls, "field 'clMalls'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.tabCenter = Utils.findRequiredView(source, R.id.layScan, "field 'tabCenter'");
    view = Utils.findRequiredView(source, R.id.tvTagan, "method 'onTagan'");
    tvTaganView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, so a fast double tap calls onTagan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTagan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVolg, "method 'onVolg'");
    tvVolgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVolg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrenburg, "method 'onOrenburg'");
    tvOrenburgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOrenburg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.clMalls = null;
    target.container = null;
    target.tabCenter = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    tvTaganView.setOnClickListener(null);
    tvTaganView = null;
    tvVolgView.setOnClickListener(null);
    tvVolgView = null;
    tvOrenburgView.setOnClickListener(null);
    tvOrenburgView = null;
  }
}
