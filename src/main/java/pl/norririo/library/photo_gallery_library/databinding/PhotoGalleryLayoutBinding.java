/*
 * Binds the photo_gallery_layout tree, a ConstraintLayout root holding an ExtendedViewPager, to
 * typed fields. inflate builds the tree and passes its root to bind. bind checks only for the
 * pager and throws NullPointerException naming its id when it is absent. The root object is
 * exposed both through getRoot and as photoGalleryLayoutRoot.
 */
package pl.norririo.library.photo_gallery_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.photoGalleryLibrary.ExtendedViewPager;
import pl.norririo.library.photo_gallery_library.R;

public final class PhotoGalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout photoGalleryLayoutRoot;

  @NonNull
  public final ExtendedViewPager viewPager;

  private PhotoGalleryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout photoGalleryLayoutRoot, @NonNull ExtendedViewPager viewPager) {
    this.rootView = rootView;
    this.photoGalleryLayoutRoot = photoGalleryLayoutRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; parent only supplies layout params, and a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.photo_gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGalleryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before id is assigned. A root that is not a ConstraintLayout throws
      // ClassCastException rather than producing the missing-view message.
      ConstraintLayout photoGalleryLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ExtendedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PhotoGalleryLayoutBinding((ConstraintLayout) rootView, photoGalleryLayoutRoot,
          viewPager);
    }
    // Reached only when the pager lookup fails, so id here always equals R.id.view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
