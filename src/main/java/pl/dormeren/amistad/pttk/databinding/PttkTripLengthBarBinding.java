/*
 * Binds pttk_trip_length_bar, a LinearLayout root holding a TextView (range_bar_values) and a
 * RangeBar from the materialrangebar library (trip_range_bar). Callers inflate through either
 * overload or bind an existing view. bind resolves both children and throws, naming the first
 * missing one, when either is absent.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;

import pl.dormeren.amistad.pttk.R;

public final class PttkTripLengthBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rangeBarValues;

  @NonNull
  public final RangeBar tripRangeBar;

  private PttkTripLengthBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rangeBarValues, @NonNull RangeBar tripRangeBar) {
    this.rootView = rootView;
    this.rangeBarValues = rangeBarValues;
    this.tripRangeBar = tripRangeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttkTripLengthBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PttkTripLengthBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the inflater returns the layout root that bind
    // expects. Attaching happens by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.pttk_trip_length_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttkTripLengthBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.range_bar_values;
      TextView rangeBarValues = ViewBindings.findChildViewById(rootView, id);
      if (rangeBarValues == null) {
        break missingId;
      }

      id = R.id.trip_range_bar;
      // The generic lookup is assigned straight to RangeBar, so a view with this id of another
      // class would throw ClassCastException here rather than at a later use.
      RangeBar tripRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (tripRangeBar == null) {
        break missingId;
      }

      return new PttkTripLengthBarBinding((LinearLayout) rootView, rangeBarValues, tripRangeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
