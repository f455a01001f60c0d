/*
 * Connects SearchFragment's view fields to the views in its inflated layout and sends clicks on
 * the back image to back(); unbind undoes both and may run only once per binding.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View imageViewBackView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
    target.listViewFavorites = Utils.findRequiredViewAsType(source, R.id.listViewFavorites, "field 'listViewFavorites'", ViewGroup.class);
    target.recyclerViewResults = Utils.findRequiredViewAsType(source, R.id.recyclerViewResults, "field 'recyclerViewResults'", RecyclerView.class);
    target.scrollViewResults = Utils.findRequiredViewAsType(source, R.id.scrollViewResults, "field 'scrollViewResults'", ScrollView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    imageViewBackView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap calls
    // back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSearch = null;
    target.listViewFavorites = null;
    target.recyclerViewResults = null;
    target.scrollViewResults = null;
    target.editTextSearch = null;

    // Keeping the clicked view lets unbind remove its listener, so the listener no longer holds
    // the fragment.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
