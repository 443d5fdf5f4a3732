/*
 * Gives typed references to the views of fragment_elevation: a LinearLayout root and two children
 * found by id, a button and a text view. Both inflate overloads end in bind, which throws if
 * either child is absent and casts the root only after both are found.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class FragmentElevationBinding implements ViewBinding {
  /**
   * Callers reach this only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button downloadElevationButton;

  @NonNull
  public final TextView elevationText;

  private FragmentElevationBinding(@NonNull LinearLayout rootView,
      @NonNull Button downloadElevationButton, @NonNull TextView elevationText) {
    this.rootView = rootView;
    this.downloadElevationButton = downloadElevationButton;
    this.elevationText = elevationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElevationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElevationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_elevation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, the root is already in parent if bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentElevationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // download_elevation_button is checked first, so if both views are missing only it is
    // reported.
    missingId: {
      id = R.id.download_elevation_button;
      Button downloadElevationButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadElevationButton == null) {
        break missingId;
      }

      id = R.id.elevation_text;
      TextView elevationText = ViewBindings.findChildViewById(rootView, id);
      if (elevationText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new FragmentElevationBinding((LinearLayout) rootView, downloadElevationButton,
          elevationText);
    }
    // id holds the id of the absent view, named for example as
    // pl.dormeren.amistad.pttk:id/elevation_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
