/*
 * Binds the share dialog's CardView root and its two text entries, one for opening a map app and
 * one for sharing the location. inflate builds the tree and calls bind, which looks up
 * open_google_maps and then share_location. bind throws with the resource name of whichever is
 * missing first.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView openGoogleMaps;

  @NonNull
  public final TextView shareLocation;

  private DialogShareBinding(@NonNull CardView rootView, @NonNull TextView openGoogleMaps,
      @NonNull TextView shareLocation) {
    this.rootView = rootView;
    this.openGoogleMaps = openGoogleMaps;
    this.shareLocation = shareLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the CardView root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both entries are held as TextView; a null lookup breaks out with id naming the view that was
    // not found.
    missingId: {
      id = R.id.open_google_maps;
      TextView openGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (openGoogleMaps == null) {
        break missingId;
      }

      id = R.id.share_location;
      TextView shareLocation = ViewBindings.findChildViewById(rootView, id);
      if (shareLocation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new DialogShareBinding((CardView) rootView, openGoogleMaps, shareLocation);
    }
    // Reached only through a break; for example, a missing share_location gives a message ending
    // in id/share_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
