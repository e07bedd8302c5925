/*
 * Inflates or wraps the go-to-page dialog layout and gives out its views only after checking that
 * they exist. Both inflate overloads end in bind. bind looks up each ID under the root in turn,
 * leaves the labelled block at the first miss and then throws with that view's resource name. The
 * root is cast to FrameLayout, so a layout with a different top view fails with a
 * ClassCastException instead.
 */
package com.elvaria.sssr3klass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvaria.sssr3klass.R;

/**
 * Typed references to the page field of dialog_gotopage. Both are required.
 */
public final class DialogGotopageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText pageEditText;

  @NonNull
  public final TextInputLayout pageInputLayout;

  private DialogGotopageBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText pageEditText, @NonNull TextInputLayout pageInputLayout) {
    this.rootView = rootView;
    this.pageEditText = pageEditText;
    this.pageInputLayout = pageInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotopageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotopageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, but with a parent the view still takes that parent's
    // layout params. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_gotopage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotopageBinding bind(@NonNull View rootView) {
    // id always holds the ID being tried, so after a break it names the missing view. For example,
    // a layout without pageInputLayout passes the first lookup, fails the second, and the message
    // names pageInputLayout.
    int id;
    missingId: {
      id = R.id.pageEditText;
      TextInputEditText pageEditText = ViewBindings.findChildViewById(rootView, id);
      if (pageEditText == null) {
        break missingId;
      }

      id = R.id.pageInputLayout;
      TextInputLayout pageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageInputLayout == null) {
        break missingId;
      }

      return new DialogGotopageBinding((FrameLayout) rootView, pageEditText, pageInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
