/*
 * Binds R.layout.global_map_top_label_view: inflate builds the layout and bind resolves its
 * children, then hands them to the private constructor. One referenced view, pickedTopLabel, is
 * the root itself rather than a child. It and getRoot therefore return the same ConstraintLayout.
 * Lookups run in a fixed order and stop at the first missing id, which is then named in a
 * NullPointerException.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.view.CategoryIconProvider;

/**
 * The root is typed ConstraintLayout because bind casts the inflated root to that type twice.
 */
public final class GlobalMapTopLabelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemCategoryIcon;

  @NonNull
  public final AppCompatTextView itemName;

  /**
   * Same object as rootView, since bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout pickedTopLabel;

  /**
   * A project-specific view type. A view of any other class under pttk_category_icon makes bind
   * throw ClassCastException at its assignment.
   */
  @NonNull
  public final CategoryIconProvider pttkCategoryIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ImageView topLabelCloseButton;

  /**
   * Arguments are matched by position, and itemName and subtitleText share a type, so swapping
   * them in bind's call would compile unnoticed.
   */
  private GlobalMapTopLabelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView itemCategoryIcon,
      @NonNull AppCompatTextView itemName, @NonNull ConstraintLayout pickedTopLabel,
      @NonNull CategoryIconProvider pttkCategoryIcon, @NonNull AppCompatTextView subtitleText,
      @NonNull ImageView topLabelCloseButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemCategoryIcon = itemCategoryIcon;
    this.itemName = itemName;
    this.pickedTopLabel = pickedTopLabel;
    this.pttkCategoryIcon = pttkCategoryIcon;
    this.subtitleText = subtitleText;
    this.topLabelCloseButton = topLabelCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalMapTopLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams are applied; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalMapTopLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root for bind to cast, not the
    // parent.
    View root = inflater.inflate(R.layout.global_map_top_label_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalMapTopLabelViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Left by return on success or by break at the first missing child, with id naming that child.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_category_icon;
      ImageView itemCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches below the given
      // view and would not match the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the later lookups run.
      ConstraintLayout pickedTopLabel = (ConstraintLayout) rootView;

      id = R.id.pttk_category_icon;
      CategoryIconProvider pttkCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (pttkCategoryIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.top_label_close_button;
      ImageView topLabelCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (topLabelCloseButton == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same instance already stored as pickedTopLabel.
      return new GlobalMapTopLabelViewBinding((ConstraintLayout) rootView, guideline,
          itemCategoryIcon, itemName, pickedTopLabel, pttkCategoryIcon, subtitleText,
          topLabelCloseButton);
    }
    // Reached only by a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
