/*
 * Inflates the malls layout and wires two tappable views to onTagan and onVolg through
 * ButterKnife, holding the binding until the view is destroyed.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;

public class MallsFragment extends BaseFragment {
  private static final String TAG = "com.allator.ui.fragments.MallsFragment";

  /**
   * Set in onCreateView; unbind may be called only once for each binding.
   */
  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.layout_malls, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Called after super.onDestroyView here, because this binding sets no fragment fields and only
    // clears click listeners.
    unbinder.unbind();
  }

  @OnClick(R.id.tvTagan) public void onTagan() { }

  @OnClick(R.id.tvVolg) public void onVolg() { }
}
