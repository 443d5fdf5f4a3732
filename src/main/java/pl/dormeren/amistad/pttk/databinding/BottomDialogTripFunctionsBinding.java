/*
 * Gives screen code typed access to the trip functions bottom dialog: six buttons and the label
 * holding the trip name. inflate creates the tree from its layout, and bind resolves the seven
 * child ids in a fixed order. The first id that cannot be found aborts with a NullPointerException
 * naming it, so a returned instance never holds a null field. Lookups are limited to the tree
 * passed to bind, so ids this layout shares with the navigation functions dialog, such as
 * cancel_button and share_trip_button, do not interfere with each other.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class BottomDialogTripFunctionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button downloadGpxButton;

  @NonNull
  public final Button favouritesButton;

  @NonNull
  public final Button navigateButton;

  @NonNull
  public final Button reverseTripButton;

  @NonNull
  public final Button shareTripButton;

  /**
   * The only view not held as a Button; bind expects a TextView under trip_name and fails with
   * ClassCastException for any other class.
   */
  @NonNull
  public final TextView tripName;

  private BottomDialogTripFunctionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button downloadGpxButton,
      @NonNull Button favouritesButton, @NonNull Button navigateButton,
      @NonNull Button reverseTripButton, @NonNull Button shareTripButton,
      @NonNull TextView tripName) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.downloadGpxButton = downloadGpxButton;
    this.favouritesButton = favouritesButton;
    this.navigateButton = navigateButton;
    this.reverseTripButton = reverseTripButton;
    this.shareTripButton = shareTripButton;
    this.tripName = tripName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogTripFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogTripFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not parent, is what bind receives and casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.bottom_dialog_trip_functions, parent, false);
    // Manual attach; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogTripFunctionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup returning null leaves the block early, skipping construction and keeping in id
    // the first id that was not found.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.download_gpx_button;
      Button downloadGpxButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadGpxButton == null) {
        break missingId;
      }

      id = R.id.favourites_button;
      Button favouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favouritesButton == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.reverse_trip_button;
      Button reverseTripButton = ViewBindings.findChildViewById(rootView, id);
      if (reverseTripButton == null) {
        break missingId;
      }

      id = R.id.share_trip_button;
      Button shareTripButton = ViewBindings.findChildViewById(rootView, id);
      if (shareTripButton == null) {
        break missingId;
      }

      id = R.id.trip_name;
      TextView tripName = ViewBindings.findChildViewById(rootView, id);
      if (tripName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all seven lookups have succeeded.
      return new BottomDialogTripFunctionsBinding((ConstraintLayout) rootView, cancelButton,
          downloadGpxButton, favouritesButton, navigateButton, reverseTripButton, shareTripButton,
          tripName);
    }
    // Reached only after a break. For example, a layout without reverse_trip_button passes the
    // first four lookups and reports reverse_trip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
