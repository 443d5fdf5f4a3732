/*
 * Binds the activity_my_trails layout, giving typed access to a text view and four CardViews under
 * a LinearLayout root. Inflate builds the tree from the layout resource, adds it to a parent only
 * when asked, and hands it to bind; bind checks the five children in field order, stops at the
 * first absent one and otherwise passes all of them to the private constructor.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class ActivityMyTrailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadTripText;

  @NonNull
  public final CardView favourites;

  @NonNull
  public final CardView gpxFiles;

  @NonNull
  public final CardView myTrips;

  @NonNull
  public final CardView recordedTrips;

  private ActivityMyTrailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadTripText, @NonNull CardView favourites, @NonNull CardView gpxFiles,
      @NonNull CardView myTrips, @NonNull CardView recordedTrips) {
    this.rootView = rootView;
    this.downloadTripText = downloadTripText;
    this.favourites = favourites;
    this.gpxFiles = gpxFiles;
    this.myTrips = myTrips;
    this.recordedTrips = recordedTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTrailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTrailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; with attachToParent false the returned root has
    // no parent, and the caller must add it, for example through setContentView.
    View root = inflater.inflate(R.layout.activity_my_trails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTrailsBinding bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    // Five lookups run in order: download_trip_text, favourites, gpx_files, my_trips,
    // recorded_trips. When two are absent only the earlier one is reported, so once it is restored
    // a later call may throw again for the other.
    missingId: {
      id = R.id.download_trip_text;
      TextView downloadTripText = ViewBindings.findChildViewById(rootView, id);
      if (downloadTripText == null) {
        break missingId;
      }

      id = R.id.favourites;
      CardView favourites = ViewBindings.findChildViewById(rootView, id);
      if (favourites == null) {
        break missingId;
      }

      id = R.id.gpx_files;
      CardView gpxFiles = ViewBindings.findChildViewById(rootView, id);
      if (gpxFiles == null) {
        break missingId;
      }

      id = R.id.my_trips;
      CardView myTrips = ViewBindings.findChildViewById(rootView, id);
      if (myTrips == null) {
        break missingId;
      }

      id = R.id.recorded_trips;
      CardView recordedTrips = ViewBindings.findChildViewById(rootView, id);
      if (recordedTrips == null) {
        break missingId;
      }

      return new ActivityMyTrailsBinding((LinearLayout) rootView, downloadTripText, favourites,
          gpxFiles, myTrips, recordedTrips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
