/*
 * Binds one child row of a map filter category: a ConstraintLayout holding an icon, a name and a
 * checkbox. inflate creates the row, attaching it to a parent itself only when asked, and passes
 * it to bind. bind resolves the three ids in order and either builds the binding or throws with
 * the first one missing.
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

public final class MapFilterCategoryChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterCategoryChildIcon;

  @NonNull
  public final TextView filterCategoryChildName;

  /**
   * A CheckBox here, whereas the parent row uses an ImageButton for its control.
   */
  @NonNull
  public final CheckBox filterChildCheckbox;

  private MapFilterCategoryChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterCategoryChildIcon, @NonNull TextView filterCategoryChildName,
      @NonNull CheckBox filterChildCheckbox) {
    this.rootView = rootView;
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
  public static MapFilterCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilterCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row can be returned without being added anywhere. parent still sets
    // layout params, and a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.map_filter_category_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilterCategoryChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the icon and name are found but filter_child_checkbox is not, id ends as
    // R.id.filter_child_checkbox, and the exception message carries its resource name.
    missingId: {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MapFilterCategoryChildBinding((ConstraintLayout) rootView, filterCategoryChildIcon,
          filterCategoryChildName, filterChildCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
