/*
 * Binds the three buttons of the navigation functions bottom dialog to final fields. inflate
 * builds the view tree and passes it to bind. bind looks up the cancel, GPX download and trip
 * share buttons in that order and throws with the resource name of the first one missing, so an
 * instance always holds all three.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class BottomDialogNavigationFunctionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button downloadGpxButton;

  @NonNull
  public final Button shareTripButton;

  private BottomDialogNavigationFunctionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button downloadGpxButton,
      @NonNull Button shareTripButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.downloadGpxButton = downloadGpxButton;
    this.shareTripButton = shareTripButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogNavigationFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogNavigationFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root itself; attaching
    // through the inflater would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.bottom_dialog_navigation_functions, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogNavigationFunctionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw with id left at the lookup that failed. For example, if
    // download_gpx_button is absent, cancel_button has already been found and the message names
    // download_gpx_button.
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

      id = R.id.share_trip_button;
      Button shareTripButton = ViewBindings.findChildViewById(rootView, id);
      if (shareTripButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even when all three
      // buttons are present.
      return new BottomDialogNavigationFunctionsBinding((ConstraintLayout) rootView, cancelButton,
          downloadGpxButton, shareTripButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
