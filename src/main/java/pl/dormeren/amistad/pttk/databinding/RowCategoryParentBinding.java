/*
 * Binds the row_category_parent layout, whose root is a LinearLayout, to an object exposing its
 * icon and name views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the two children in order and throws a NullPointerException naming the first one
 * absent, so a returned instance always has both fields set.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowCategoryParentBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the ConstraintLayout roots of the category and category child rows, so
   * getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryParentIcon;

  @NonNull
  public final TextView categoryParentName;

  private RowCategoryParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryParentIcon, @NonNull TextView categoryParentName) {
    this.rootView = rootView;
    this.categoryParentIcon = categoryParentIcon;
    this.categoryParentName = categoryParentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; the root is added to it below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_category_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryParentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The icon is searched before the name, so a layout lacking both reports
      // category_parent_icon.
      id = R.id.category_parent_icon;
      ImageView categoryParentIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryParentIcon == null) {
        break missingId;
      }

      id = R.id.category_parent_name;
      TextView categoryParentName = ViewBindings.findChildViewById(rootView, id);
      if (categoryParentName == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the bound root has another class,
      // after both child lookups have already passed.
      return new RowCategoryParentBinding((LinearLayout) rootView, categoryParentIcon,
          categoryParentName);
    }
    // Only reached by a break from the block above; the message carries the resource name of the
    // ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
