/*
 * Connects the TransactionsFragment's recyclerView field and its back and feed click handlers to
 * views of the inflated layout, and reverses this in unbind. If the layout lacks any required id,
 * the constructor fails at bind time.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  private View viewBack;

  private View viewFeed;

  @UiThread
  public TransactionsFragment_ViewBinding(final TransactionsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewTransactions, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    viewBack = view;
    // Debounced, so a quick double tap calls onBack or onFeed just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewFeed, "method 'onFeed'");
    viewFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsFragment target = this.target;
    // Guards against unbinding twice. target is cleared before the fields, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listeners lets the views drop their hold on the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFeed.setOnClickListener(null);
    viewFeed = null;
  }
}
