/*
 * Binds the row_category_child layout to an object exposing its icon and name views as fields,
 * with the ConstraintLayout root available through getRoot. Either inflate overload builds the
 * layout and delegates to bind. bind requires both children and creates the instance only after
 * both lookups succeed, so callers never see a binding with an absent view.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowCategoryChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryChildIcon;

  @NonNull
  public final TextView categoryChildName;

  private RowCategoryChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryChildIcon, @NonNull TextView categoryChildName) {
    this.rootView = rootView;
    this.categoryChildIcon = categoryChildIcon;
    this.categoryChildName = categoryChildName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflation rather than by the inflater.
   */
  @NonNull
  public static RowCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters suited to
    // that parent, while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.row_category_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The icon lookup runs first, so if neither child exists the exception names
      // category_child_icon and the name is never searched.
      id = R.id.category_child_icon;
      ImageView categoryChildIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryChildIcon == null) {
        break missingId;
      }

      id = R.id.category_child_name;
      TextView categoryChildName = ViewBindings.findChildViewById(rootView, id);
      if (categoryChildName == null) {
        break missingId;
      }

      return new RowCategoryChildBinding((ConstraintLayout) rootView, categoryChildIcon,
          categoryChildName);
    }
    // id still holds the ID whose lookup returned null. getResourceName expands it to a full
    // resource name such as one ending in id/category_child_name, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
