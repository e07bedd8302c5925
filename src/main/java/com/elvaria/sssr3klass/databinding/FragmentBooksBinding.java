/*
 * Gives typed access to the books screen's list, either by inflating fragment_books or by binding
 * a view that is already inflated. Both inflate overloads inflate without attaching, add the root
 * to parent only when attachToParent is true, and then call bind. bind finds the list by ID under
 * the root. If the list is absent, the labelled break skips construction and the
 * NullPointerException names the missing ID's resource. The root itself must be a FrameLayout.
 */
package com.elvaria.sssr3klass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaria.sssr3klass.R;

/**
 * Typed reference to the list of fragment_books, which bind() requires.
 */
public final class FragmentBooksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  private FragmentBooksBinding(@NonNull FrameLayout rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBooksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      // findChildViewById searches inside the root's children, so the list may sit at any depth
      // below the root.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentBooksBinding((FrameLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
