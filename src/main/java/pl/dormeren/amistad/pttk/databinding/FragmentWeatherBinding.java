/*
 * Binds the fragment_weather layout to typed fields. The inflate overloads inflate the layout
 * without attaching it, add it to the parent only when asked, then pass the root to bind. bind
 * looks up six child views by id in a fixed order and throws on the first one that is missing. The
 * root must be a CoordinatorLayout, since bind casts it to one.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import pl.dormeren.amistad.pttk.R;

/**
 * Holds the views of R.layout.fragment_weather: the map in the app bar with the touch overlay
 * and the show-weather button, and the weather list with its progress and error views.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * The root kept for getRoot; it is not one of the six fields that are looked up.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button showWeather;

  @NonNull
  public final ImageView transparentImage;

  @NonNull
  public final RecyclerView weatherList;

  private FragmentWeatherBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView error, @NonNull ProgressBar progress, @NonNull Button showWeather,
      @NonNull ImageView transparentImage, @NonNull RecyclerView weatherList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.error = error;
    this.progress = progress;
    this.showWeather = showWeather;
    this.transparentImage = transparentImage;
    this.weatherList = weatherList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, parent must not be
    // null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    missingId: {
      // Lookups go appbar, error, progress, show_weather, transparent_image, weather_list; if both
      // error and progress are missing, only error is named.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.show_weather;
      Button showWeather = ViewBindings.findChildViewById(rootView, id);
      if (showWeather == null) {
        break missingId;
      }

      id = R.id.transparent_image;
      ImageView transparentImage = ViewBindings.findChildViewById(rootView, id);
      if (transparentImage == null) {
        break missingId;
      }

      id = R.id.weather_list;
      RecyclerView weatherList = ViewBindings.findChildViewById(rootView, id);
      if (weatherList == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after all six
      // views were found.
      return new FragmentWeatherBinding((CoordinatorLayout) rootView, appbar, error, progress,
          showWeather, transparentImage, weatherList);
    }
    // id still holds the view that failed, turned into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
