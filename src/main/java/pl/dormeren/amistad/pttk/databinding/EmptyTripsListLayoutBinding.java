/*
 * Gives typed references to the empty_trips_list_layout views: the root ConstraintLayout, which is
 * exposed both as getRoot and as emptyLayout, and one text view found by id. Both inflate
 * overloads end in bind, which throws if that text view cannot be found.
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

public final class EmptyTripsListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from the root without any search.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView textView;

  private EmptyTripsListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTripsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTripsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.empty_trips_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTripsListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Runs first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      // A null result leaves the block with id still set to R.id.textView.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new EmptyTripsListLayoutBinding((ConstraintLayout) rootView, emptyLayout, textView);
    }
    // The name has the form pl.dormeren.amistad.pttk:id/textView and is added to the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
