/*
 * Binds the header row of a map filter category: a FrameLayout root with an icon, a text and an
 * ImageButton in the checkbox position. inflate makes the row and passes its root to bind. bind
 * checks the three child ids in order and returns a binding holding them, or throws naming the
 * first absent id.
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

public final class MapFilterCategoryParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView filterCategoryParentIcon;

  @NonNull
  public final TextView filterCategoryParentText;

  /**
   * Typed as ImageButton, not CheckBox, so it offers no checked state of its own.
   */
  @NonNull
  public final ImageButton filterParentCheckbox;

  private MapFilterCategoryParentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView filterCategoryParentIcon, @NonNull TextView filterCategoryParentText,
      @NonNull ImageButton filterParentCheckbox) {
    this.rootView = rootView;
    this.filterCategoryParentIcon = filterCategoryParentIcon;
    this.filterCategoryParentText = filterCategoryParentText;
    this.filterParentCheckbox = filterParentCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFilterCategoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilterCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.map_filter_category_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilterCategoryParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is icon, text, then the button. A missing filter_category_parent_text stops the
    // block with id set to that id, so the button is never searched.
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

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new MapFilterCategoryParentBinding((FrameLayout) rootView, filterCategoryParentIcon,
          filterCategoryParentText, filterParentCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
