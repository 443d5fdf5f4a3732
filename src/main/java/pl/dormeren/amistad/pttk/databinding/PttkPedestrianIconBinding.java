/*
 * Binds the pttk_pedestrian_icon layout, a ConstraintLayout root with two image views,
 * paintable_second_view and paintable_view. Both inflate paths end in bind, which needs both
 * children present before the private constructor builds the binding, so the public fields are
 * never null.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class PttkPedestrianIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paintableSecondView;

  @NonNull
  public final ImageView paintableView;

  private PttkPedestrianIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paintableSecondView, @NonNull ImageView paintableView) {
    this.rootView = rootView;
    this.paintableSecondView = paintableSecondView;
    this.paintableView = paintableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttkPedestrianIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PttkPedestrianIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. If
    // attachToParent is true, parent must then be non-null for the addView call below.
    View root = inflater.inflate(R.layout.pttk_pedestrian_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttkPedestrianIconBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so after a break it names the one that failed.
    int id;
    // Order matters only for the error message: paintable_second_view is checked first, so if both
    // are absent the exception names paintable_second_view.
    missingId: {
      id = R.id.paintable_second_view;
      ImageView paintableSecondView = ViewBindings.findChildViewById(rootView, id);
      if (paintableSecondView == null) {
        break missingId;
      }

      id = R.id.paintable_view;
      ImageView paintableView = ViewBindings.findChildViewById(rootView, id);
      if (paintableView == null) {
        break missingId;
      }

      return new PttkPedestrianIconBinding((ConstraintLayout) rootView, paintableSecondView,
          paintableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
