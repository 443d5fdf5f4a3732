/*
 * Binds the map category filter dialog layout: a header, a category RecyclerView, cancel and
 * confirm Buttons, and select-all and deselect-all controls typed as TextView, under a
 * ConstraintLayout root. inflate builds the tree and calls bind; bind looks the six children up
 * one by one and constructs the binding only when all are found, otherwise it throws naming the
 * first missing id.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class FragmentMapCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final Button confirmButton;

  /**
   * Typed as TextView, not Button, so only TextView members are available through this field.
   */
  @NonNull
  public final TextView deselectAllButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView selectAllButton;

  private FragmentMapCategoryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull RecyclerView categoryList,
      @NonNull Button confirmButton, @NonNull TextView deselectAllButton, @NonNull TextView header,
      @NonNull TextView selectAllButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.categoryList = categoryList;
    this.confirmButton = confirmButton;
    this.deselectAllButton = deselectAllButton;
    this.header = header;
    this.selectAllButton = selectAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root for bind; the parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_map_category_filter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapCategoryFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in alphabetical field order: cancel, category list, confirm, deselect all,
      // header, select all; the first null stops the chain, so with confirm_button and header both
      // absent the error names confirm_button.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.deselect_all_button;
      TextView deselectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deselectAllButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      // All six views are non-null at this point, matching the @NonNull fields; the cast fails
      // with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMapCategoryFilterBinding((ConstraintLayout) rootView, cancelButton,
          categoryList, confirmButton, deselectAllButton, header, selectAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
