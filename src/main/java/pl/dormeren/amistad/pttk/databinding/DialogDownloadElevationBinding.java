/*
 * Binds the download elevation dialog, whose root is a CardView, to its cancel label and download
 * button. inflate creates the tree and hands it to bind. bind looks up cancel first and
 * download_elevation second, and throws with the name of the first id not found.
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

public final class DialogDownloadElevationBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to that class; getRoot returns it with that
   * type, so callers can use CardView methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Held as a TextView while downloadElevation is a Button; bind expects exactly these classes
   * under the two ids.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final Button downloadElevation;

  private DialogDownloadElevationBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull Button downloadElevation) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downloadElevation = downloadElevation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadElevationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadElevationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the CardView root itself, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_download_elevation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadElevationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set, so a layout lacking download_elevation reports
    // that id even though cancel was found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.download_elevation;
      Button downloadElevation = ViewBindings.findChildViewById(rootView, id);
      if (downloadElevation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new DialogDownloadElevationBinding((CardView) rootView, cancel, downloadElevation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
