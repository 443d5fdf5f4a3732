/*
 * Binds route_attributes_cloud_view, a ConstraintLayout root with two text views, distance and
 * duration. Callers obtain a binding through inflate or bind. bind looks up both children, in that
 * order, and builds the binding only when both exist; otherwise it throws a NullPointerException
 * with the missing view's resource name.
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

public final class RouteAttributesCloudViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  private RouteAttributesCloudViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distance, @NonNull TextView duration) {
    this.rootView = rootView;
    this.distance = distance;
    this.duration = duration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteAttributesCloudViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteAttributesCloudViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching is done below only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.route_attributes_cloud_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteAttributesCloudViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      return new RouteAttributesCloudViewBinding((ConstraintLayout) rootView, distance, duration);
    }
    // Reached only from a break in the block above, so id still holds whichever of distance or
    // duration was not found, for example R.id.duration when distance exists and duration does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
