/*
 * Binds the row_weather layout to typed fields. inflate builds the view tree and hands the root to
 * bind. bind finds the eight required children below the root in a fixed order and keeps them,
 * with the root, in final public fields. The root must be a FrameLayout, and a missing child makes
 * bind throw a NullPointerException that names its id.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowWeatherBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; FrameLayout because bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested RecyclerView inside the row. This class only locates it, so any adapter or layout
   * manager must be set by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView conditions;

  @NonNull
  public final TextView day;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView temperature;

  /**
   * Called only from bind, after each lookup has returned a view.
   */
  private RowWeatherBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView conditions,
      @NonNull TextView day, @NonNull LinearLayout dayLayout, @NonNull TextView description,
      @NonNull TextView hour, @NonNull ImageView icon, @NonNull View line,
      @NonNull TextView temperature) {
    this.rootView = rootView;
    this.conditions = conditions;
    this.day = day;
    this.dayLayout = dayLayout;
    this.description = description;
    this.hour = hour;
    this.icon = icon;
    this.line = line;
    this.temperature = temperature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its XML layout params are
    // not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the row root itself. When attachToParent is true,
    // addView attaches the root, and parent must then not be null.
    View root = inflater.inflate(R.layout.row_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWeatherBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // The first null lookup ends the block. For example, if day is present but day_layout is
    // missing, id is R.id.day_layout when the error is built, and description onward is never
    // searched.
    missingId: {
      id = R.id.conditions;
      RecyclerView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_layout;
      LinearLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight children have been found; a different root
      // type throws ClassCastException here.
      return new RowWeatherBinding((FrameLayout) rootView, conditions, day, dayLayout, description,
          hour, icon, line, temperature);
    }
    // Builds the message from the id that failed, as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
