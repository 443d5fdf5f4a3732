/*
 * Binds the trip_panel layout, a ConstraintLayout root holding one required FrameLayout,
 * panelFragmentContainer. inflate builds the tree and bind finds that container below the root, or
 * throws when it is absent.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class TripPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout panelFragmentContainer;

  private TripPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout panelFragmentContainer) {
    this.rootView = rootView;
    this.panelFragmentContainer = panelFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns this layout's root for bind. Adding to
    // parent happens below only when requested.
    View root = inflater.inflate(R.layout.trip_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.panel_fragment_container;
      FrameLayout panelFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelFragmentContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new TripPanelBinding((ConstraintLayout) rootView, panelFragmentContainer);
    }
    // Converts the id of the missing container into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
