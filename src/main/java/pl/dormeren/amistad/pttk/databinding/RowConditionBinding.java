/*
 * Binds the row_condition layout, a FrameLayout root holding a description text view and an icon,
 * to an object exposing both children. The inflate overloads inflate the layout and hand its root
 * to bind. bind looks up description, then icon, and constructs the instance only when both are
 * found; a missing child raises a NullPointerException with its resource name.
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

public final class RowConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  private RowConditionBinding(@NonNull FrameLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; if attachToParent is true it must be non-null, since
    // the root is then added with addView.
    View root = inflater.inflate(R.layout.row_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConditionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs this generic are matched anywhere below the root. The lookup walks the root's children
      // in order and takes the first match, so a nested view reusing description or icon earlier
      // in that order would be bound instead.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a FrameLayout here; any other root class throws ClassCastException.
      return new RowConditionBinding((FrameLayout) rootView, description, icon);
    }
    // id holds description if that lookup failed, otherwise icon, and the message names whichever
    // one it was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
