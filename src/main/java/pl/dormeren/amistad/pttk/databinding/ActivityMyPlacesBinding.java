/*
 * Binds the activity_my_places layout: a LinearLayout root holding two CardViews, favourites and
 * my_places, exposed as final fields. Inflate creates the tree and delegates to bind, which looks
 * up each card, throws if one is absent and otherwise wraps all three views.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class ActivityMyPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView favourites;

  @NonNull
  public final CardView myPlaces;

  private ActivityMyPlacesBinding(@NonNull LinearLayout rootView, @NonNull CardView favourites,
      @NonNull CardView myPlaces) {
    this.rootView = rootView;
    this.favourites = favourites;
    this.myPlaces = myPlaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPlacesBinding bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    // Lookups run favourites first, then my_places; each one reassigns id before searching, so a
    // break leaves the failing id for the message below.
    missingId: {
      id = R.id.favourites;
      CardView favourites = ViewBindings.findChildViewById(rootView, id);
      if (favourites == null) {
        break missingId;
      }

      id = R.id.my_places;
      CardView myPlaces = ViewBindings.findChildViewById(rootView, id);
      if (myPlaces == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here, after both cards were found.
      return new ActivityMyPlacesBinding((LinearLayout) rootView, favourites, myPlaces);
    }
    // getResourceName gives "package:type/entry", for example
    // "pl.dormeren.amistad.pttk:id/my_places".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
