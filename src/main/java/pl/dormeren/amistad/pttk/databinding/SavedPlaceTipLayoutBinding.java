/*
 * Binds the saved_place_tip_layout layout, whose ConstraintLayout root holds one required
 * ImageView child. inflate builds the views and bind wraps them. The root is exposed twice,
 * through getRoot and as tipView.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class SavedPlaceTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same object as the root, not a separate child; bind assigns it from rootView.
   */
  @NonNull
  public final ConstraintLayout tipView;

  /**
   * Only bind calls this, passing the root for both rootView and tipView.
   */
  private SavedPlaceTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout tipView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPlaceTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedPlaceTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the tip root itself comes back; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.saved_place_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPlaceTipLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // This is the only lookup, so imageView2 is the only id that can appear in the error.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root itself is used, since findChildViewById does not match the root. A root that is
      // not a ConstraintLayout throws ClassCastException here, after imageView2 has been found.
      ConstraintLayout tipView = (ConstraintLayout) rootView;

      return new SavedPlaceTipLayoutBinding((ConstraintLayout) rootView, imageView2, tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
