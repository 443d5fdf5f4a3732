/*
 * Binds the simple_map_layout, a ConstraintLayout root with two required children: a
 * LocationButton and a ControlledMapView. inflate builds the layout unattached, adds it to the
 * parent only when asked, and passes it to bind. bind finds both children by id and fails with the
 * resource name of whichever is absent first.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;
import library.admistad.pl.map_library.LocationButton.LocationButton;

import pl.dormeren.amistad.pttk.R;

public final class SimpleMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocationButton locationButton;

  @NonNull
  public final ControlledMapView mapView;

  private SimpleMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocationButton locationButton, @NonNull ControlledMapView mapView) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a ConstraintLayout containing location_button and map_view, or bind throws;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.simple_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // location_button is checked before map_view, so when both are absent the message names
      // location_button.
      id = R.id.location_button;
      LocationButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      ControlledMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Casting only after both lookups means a missing child is reported before a wrong root type
      // would be.
      return new SimpleMapLayoutBinding((ConstraintLayout) rootView, locationButton, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
