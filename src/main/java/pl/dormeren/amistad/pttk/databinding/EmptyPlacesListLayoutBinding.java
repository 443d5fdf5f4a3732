/*
 * Gives typed references to the views of empty_places_list_layout: the root ConstraintLayout,
 * which is exposed both as getRoot and as emptyLayout, and two text views found by id. Both
 * inflate overloads hand the new root to bind, which throws if either text view is missing.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class EmptyPlacesListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root itself and does not search
   * for it.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  private EmptyPlacesListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView textView,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPlacesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPlacesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams. If attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.empty_places_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPlacesListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      // Checked before textView3, so if both are absent only textView is named.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new EmptyPlacesListLayoutBinding((ConstraintLayout) rootView, emptyLayout, textView,
          textView3);
    }
    // id is whichever lookup broke out of the block. It is turned into a name such as
    // pl.dormeren.amistad.pttk:id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
