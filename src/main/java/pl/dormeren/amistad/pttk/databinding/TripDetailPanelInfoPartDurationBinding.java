/*
 * Binds the views of the trip_detail_panel_info_part_duration layout to final typed fields,
 * including a Barrier and a divider typed as plain View. inflate builds the tree and passes its
 * root to bind. bind resolves each required id below that root, throws on the first one missing,
 * and then lets the private constructor store them. The root also serves as the public
 * tripDetailPanelInfoPartDurationRoot field, so getRoot and that field return the same
 * ConstraintLayout.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class TripDetailPanelInfoPartDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper with no drawn content, yet bind still requires it by id like the
   * visible views.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout tripDetailPanelInfoPartDurationRoot;

  @NonNull
  public final TextView tripPanelDuration;

  @NonNull
  public final TextView tripPanelDurationBackwardLabel;

  @NonNull
  public final TextView tripPanelDurationLabel;

  @NonNull
  public final TextView tripPanelDurationReversed;

  @NonNull
  public final ImageView tripPanelDurationWarningButton;

  /**
   * Typed as plain View, so any widget class at this id passes the lookup, but only View methods
   * are reachable through it.
   */
  @NonNull
  public final View tripPanelInfoDivider;

  @NonNull
  public final TextView tripPanelTimeLabel;

  private TripDetailPanelInfoPartDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout tripDetailPanelInfoPartDurationRoot,
      @NonNull TextView tripPanelDuration, @NonNull TextView tripPanelDurationBackwardLabel,
      @NonNull TextView tripPanelDurationLabel, @NonNull TextView tripPanelDurationReversed,
      @NonNull ImageView tripPanelDurationWarningButton, @NonNull View tripPanelInfoDivider,
      @NonNull TextView tripPanelTimeLabel) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.imageView4 = imageView4;
    this.tripDetailPanelInfoPartDurationRoot = tripDetailPanelInfoPartDurationRoot;
    this.tripPanelDuration = tripPanelDuration;
    this.tripPanelDurationBackwardLabel = tripPanelDurationBackwardLabel;
    this.tripPanelDurationLabel = tripPanelDurationLabel;
    this.tripPanelDurationReversed = tripPanelDurationReversed;
    this.tripPanelDurationWarningButton = tripPanelDurationWarningButton;
    this.tripPanelInfoDivider = tripPanelInfoDivider;
    this.tripPanelTimeLabel = tripPanelTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment. The caller must add getRoot to a container, and the root's
   * layout_ attributes are not applied until that happens.
   */
  @NonNull
  public static TripDetailPanelInfoPartDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailPanelInfoPartDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is the layout's root rather than
    // parent. Attaching, if asked for, is done just below.
    View root = inflater.inflate(R.layout.trip_detail_panel_info_part_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is fixed. If both barrier2 and a later view are missing, the exception names
   * only barrier2.
   */
  @NonNull
  public static TripDetailPanelInfoPartDurationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // A direct cast of the root instead of a lookup. It throws ClassCastException once the first
      // two lookups have succeeded, if the root is some other layout class.
      ConstraintLayout tripDetailPanelInfoPartDurationRoot = (ConstraintLayout) rootView;

      id = R.id.trip_panel_duration;
      TextView tripPanelDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelDuration == null) {
        break missingId;
      }

      id = R.id.trip_panel_duration_backward_label;
      TextView tripPanelDurationBackwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelDurationBackwardLabel == null) {
        break missingId;
      }

      id = R.id.trip_panel_duration_label;
      TextView tripPanelDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelDurationLabel == null) {
        break missingId;
      }

      id = R.id.trip_panel_duration_reversed;
      TextView tripPanelDurationReversed = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelDurationReversed == null) {
        break missingId;
      }

      id = R.id.trip_panel_duration_warning_button;
      ImageView tripPanelDurationWarningButton = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelDurationWarningButton == null) {
        break missingId;
      }

      id = R.id.trip_panel_info_divider;
      View tripPanelInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelInfoDivider == null) {
        break missingId;
      }

      id = R.id.trip_panel_time_label;
      TextView tripPanelTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelTimeLabel == null) {
        break missingId;
      }

      // Only reached when all lookups returned non-null views, which keeps every @NonNull field
      // filled.
      return new TripDetailPanelInfoPartDurationBinding((ConstraintLayout) rootView, barrier2,
          imageView4, tripDetailPanelInfoPartDurationRoot, tripPanelDuration,
          tripPanelDurationBackwardLabel, tripPanelDurationLabel, tripPanelDurationReversed,
          tripPanelDurationWarningButton, tripPanelInfoDivider, tripPanelTimeLabel);
    }
    // id still holds the value set just before the failing lookup, so the name reported matches
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
