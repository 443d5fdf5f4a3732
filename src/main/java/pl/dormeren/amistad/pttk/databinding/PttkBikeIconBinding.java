/*
 * Gives typed access to the two image views, imageView6 and paintable_view, inside the
 * pttk_bike_icon layout, whose root is a ConstraintLayout. Both inflate overloads funnel into
 * bind, which throws unless both children are present, so callers get either a complete binding or
 * an exception.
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

public final class PttkBikeIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView paintableView;

  private PttkBikeIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView6,
      @NonNull ImageView paintableView) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.paintableView = paintableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttkBikeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PttkBikeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself. The parent,
    // if any, only provides layout params, and attaching happens in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pttk_bike_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttkBikeIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imageView6 then paintable_view. When both are missing, the reported
    // id is imageView6's, because the block exits at the first failure.
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.paintable_view;
      ImageView paintableView = ViewBindings.findChildViewById(rootView, id);
      if (paintableView == null) {
        break missingId;
      }

      return new PttkBikeIconBinding((ConstraintLayout) rootView, imageView6, paintableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
