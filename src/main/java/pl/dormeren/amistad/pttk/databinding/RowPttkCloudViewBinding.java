/*
 * Binds the row_pttk_cloud_view layout to a CategoryIconProvider view and two TextViews. Its root
 * is a ConstraintLayout rather than the FrameLayout used by most rows here. inflate creates the
 * layout. bind resolves the children in order and returns the immutable holder, or throws an
 * exception naming the first absent id.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.view.CategoryIconProvider;

public final class RowPttkCloudViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryIconProvider iconProvider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  private RowPttkCloudViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryIconProvider iconProvider, @NonNull TextView name,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.iconProvider = iconProvider;
    this.name = name;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPttkCloudViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPttkCloudViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attaching is done below. attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_pttk_cloud_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPttkCloudViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_provider;
      // The generic lookup casts to CategoryIconProvider at this assignment. A view with the id
      // icon_provider of any other class throws ClassCastException rather than taking the
      // missing-view path.
      CategoryIconProvider iconProvider = ViewBindings.findChildViewById(rootView, id);
      if (iconProvider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new RowPttkCloudViewBinding((ConstraintLayout) rootView, iconProvider, name, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
