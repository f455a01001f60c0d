/*
 * Inflates the fragment_about_prog layout and keeps typed references to its back image, toolbar
 * and web view under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * each required child by id and then either builds the holder through the private constructor or
 * throws, naming the first id it could not find. All fields are final and set once, so callers
 * read the views directly and display getRoot.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentAboutProgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final WebView webView;

  private FragmentAboutProgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull Toolbar toolBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutProgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutProgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false leaves
    // attaching to the next step; so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_prog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutProgBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed; if only
    // webView is absent, the message names webView, not imageViewBack.
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentAboutProgBinding((ConstraintLayout) rootView, imageViewBack, toolBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
