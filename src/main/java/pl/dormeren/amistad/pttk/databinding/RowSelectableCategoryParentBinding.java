/*
 * Binds the row_selectable_category_parent layout, with a FrameLayout root, to an icon, a label,
 * an ImageButton and an arrow ImageView. inflate builds the layout, and bind looks up each child
 * by id in a fixed order. bind then builds the immutable holder, or throws naming the first id not
 * found.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowSelectableCategoryParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView filterCategoryParentIcon;

  @NonNull
  public final TextView filterCategoryParentText;

  /**
   * Typed as ImageButton, not CheckBox, so it offers no setChecked or isChecked. Code using it
   * works through ImageButton methods such as setImageResource.
   */
  @NonNull
  public final ImageButton filterParentCheckbox;

  /**
   * The list_arrow ImageView. Like the other fields, bind resolves it once and it is never null
   * afterwards.
   */
  @NonNull
  public final ImageView listArrow;

  private RowSelectableCategoryParentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView filterCategoryParentIcon, @NonNull TextView filterCategoryParentText,
      @NonNull ImageButton filterParentCheckbox, @NonNull ImageView listArrow) {
    this.rootView = rootView;
    this.filterCategoryParentIcon = filterCategoryParentIcon;
    this.filterCategoryParentText = filterCategoryParentText;
    this.filterParentCheckbox = filterParentCheckbox;
    this.listArrow = listArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectableCategoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectableCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so the returned view is the row root and not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_selectable_category_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectableCategoryParentBinding bind(@NonNull View rootView) {
    // A view with a looked-up id but the wrong class, such as a filter_parent_checkbox that is not
    // an ImageButton, throws ClassCastException at its assignment. Only a view that is truly
    // missing takes the break path, with id naming it for the message.
    int id;
    missingId: {
      id = R.id.filter_category_parent_icon;
      ImageView filterCategoryParentIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryParentIcon == null) {
        break missingId;
      }

      id = R.id.filter_category_parent_text;
      TextView filterCategoryParentText = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryParentText == null) {
        break missingId;
      }

      id = R.id.filter_parent_checkbox;
      ImageButton filterParentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterParentCheckbox == null) {
        break missingId;
      }

      id = R.id.list_arrow;
      ImageView listArrow = ViewBindings.findChildViewById(rootView, id);
      if (listArrow == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all four children were found, so a root of another
      // type throws ClassCastException here.
      return new RowSelectableCategoryParentBinding((FrameLayout) rootView,
          filterCategoryParentIcon, filterCategoryParentText, filterParentCheckbox, listArrow);
    }
    // getResourceName converts the id left by the failed lookup into its package:id/entry name for
    // the exception text. For example, R.id.list_arrow when only the arrow is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
