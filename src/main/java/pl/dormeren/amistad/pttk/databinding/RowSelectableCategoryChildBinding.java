/*
 * Binds the row_selectable_category_child layout, rooted in a ConstraintLayout, to a divider, an
 * icon, a name TextView and a CheckBox. inflate creates the layout, and bind resolves the four
 * children in order. bind returns the immutable holder or throws a NullPointerException that names
 * the first missing id.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowSelectableCategoryChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView filterCategoryChildIcon;

  @NonNull
  public final TextView filterCategoryChildName;

  /**
   * A CheckBox, unlike the ImageButton that RowSelectableCategoryParentBinding exposes under a
   * similar name. Checked state is therefore read and set here through the CheckBox API.
   */
  @NonNull
  public final CheckBox filterChildCheckbox;

  private RowSelectableCategoryChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView filterCategoryChildIcon,
      @NonNull TextView filterCategoryChildName, @NonNull CheckBox filterChildCheckbox) {
    this.rootView = rootView;
    this.divider = divider;
    this.filterCategoryChildIcon = filterCategoryChildIcon;
    this.filterCategoryChildName = filterCategoryChildName;
    this.filterChildCheckbox = filterChildCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectableCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectableCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attaching is done separately below. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_selectable_category_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectableCategoryChildBinding bind(@NonNull View rootView) {
    // Lookups stop at the first miss. If filter_category_child_name is absent, the divider and
    // icon are found, id is left at R.id.filter_category_child_name, and the checkbox is never
    // searched.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_category_child_icon;
      ImageView filterCategoryChildIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryChildIcon == null) {
        break missingId;
      }

      id = R.id.filter_category_child_name;
      TextView filterCategoryChildName = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryChildName == null) {
        break missingId;
      }

      id = R.id.filter_child_checkbox;
      CheckBox filterChildCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterChildCheckbox == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups. A root of another type throws
      // ClassCastException, not the missing-view exception.
      return new RowSelectableCategoryChildBinding((ConstraintLayout) rootView, divider,
          filterCategoryChildIcon, filterCategoryChildName, filterChildCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
