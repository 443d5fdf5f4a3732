/*
 * Wraps the row_pttk layout row_poi, whose FrameLayout root must contain an ImageView and a
 * TextView found by id. inflate builds the layout and bind resolves both children, returning the
 * holder or throwing when either is absent.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowPoiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  private RowPoiBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately, so the inflater returns the row root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPoiBinding bind(@NonNull View rootView) {
    // RowPlaceBinding also resolves item_image and item_name. Each search is confined to the
    // rootView given, so the same id in another row layout does not interfere. If item_image is
    // missing, id still holds its value and item_name is never searched.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type throws ClassCastException only
      // after both children were found.
      return new RowPoiBinding((FrameLayout) rootView, itemImage, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
