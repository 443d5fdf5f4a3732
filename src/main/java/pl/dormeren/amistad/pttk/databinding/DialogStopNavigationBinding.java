/*
 * Binds the stop navigation dialog: a CardView root holding a text entry for continuing and a
 * button for stopping navigation. inflate builds the tree and passes it to bind. bind resolves
 * continue_navigation and then stop_navigation, and throws with the resource name of the first one
 * that is absent, so both fields are non-null in any instance.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class DialogStopNavigationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView continueNavigation;

  @NonNull
  public final Button stopNavigation;

  private DialogStopNavigationBinding(@NonNull CardView rootView,
      @NonNull TextView continueNavigation, @NonNull Button stopNavigation) {
    this.rootView = rootView;
    this.continueNavigation = continueNavigation;
    this.stopNavigation = stopNavigation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, reaches bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stop_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still holding the failed id, so the exception names that
    // view rather than the last one in the list.
    missingId: {
      id = R.id.continue_navigation;
      TextView continueNavigation = ViewBindings.findChildViewById(rootView, id);
      if (continueNavigation == null) {
        break missingId;
      }

      id = R.id.stop_navigation;
      Button stopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (stopNavigation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView, even with both children
      // present.
      return new DialogStopNavigationBinding((CardView) rootView, continueNavigation,
          stopNavigation);
    }
    // For example, a layout lacking stop_navigation passes the first lookup and reports a name
    // ending in id/stop_navigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
