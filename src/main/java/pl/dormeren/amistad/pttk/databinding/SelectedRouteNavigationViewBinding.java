/*
 * Holds typed references to six views and finds them under a given root. inflate adds the
 * selected_route_navigation_view layout straight into the supplied parent and then binds against
 * that parent, so the parent itself becomes the binding's root. bind searches under the root by
 * id, one view at a time in field order. It stops at the first id that is absent and throws with
 * that id's resource name.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class SelectedRouteNavigationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView navigationStateDistance;

  @NonNull
  public final ImageView navigationStateImage;

  @NonNull
  public final TextView navigationStateSpeed;

  @NonNull
  public final AppCompatTextView navigationStateText;

  private SelectedRouteNavigationViewBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView7, @NonNull TextView navigationStateDistance,
      @NonNull ImageView navigationStateImage, @NonNull TextView navigationStateSpeed,
      @NonNull AppCompatTextView navigationStateText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView7 = imageView7;
    this.navigationStateDistance = navigationStateDistance;
    this.navigationStateImage = navigationStateImage;
    this.navigationStateSpeed = navigationStateSpeed;
    this.navigationStateText = navigationStateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedRouteNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly despite the non-null annotation, because the layout is
    // inflated into it and it then serves as the search root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView step
    // follows.
    inflater.inflate(R.layout.selected_route_navigation_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectedRouteNavigationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips construction and falls through to the throw, with id still
    // naming the failed lookup; for example, if only navigation_state_speed is absent, the first
    // four lookups pass and the message names navigation_state_speed.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.navigation_state_distance;
      TextView navigationStateDistance = ViewBindings.findChildViewById(rootView, id);
      if (navigationStateDistance == null) {
        break missingId;
      }

      id = R.id.navigation_state_image;
      ImageView navigationStateImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationStateImage == null) {
        break missingId;
      }

      id = R.id.navigation_state_speed;
      TextView navigationStateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (navigationStateSpeed == null) {
        break missingId;
      }

      id = R.id.navigation_state_text;
      AppCompatTextView navigationStateText = ViewBindings.findChildViewById(rootView, id);
      if (navigationStateText == null) {
        break missingId;
      }

      return new SelectedRouteNavigationViewBinding(rootView, imageView, imageView7,
          navigationStateDistance, navigationStateImage, navigationStateSpeed, navigationStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
