/*
 * Binds one gallery page, inflated from photo_gallery_image_layout, to typed fields: a
 * TouchImageView for the photo, a ProgressBar, and a description section with title and author
 * texts. inflate builds the view tree and passes its root to bind. bind finds each required child
 * by id in field order and returns the binding, or throws naming the first id that is absent. The
 * root must be a FrameLayout and doubles as photoGalleryImageRoot.
 */
package pl.norririo.library.photo_gallery_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.photoGalleryLibrary.TouchImageView;
import pl.norririo.library.photo_gallery_library.R;

public final class PhotoGalleryImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TouchImageView imageView;

  @NonNull
  public final LinearLayout photoDescriptionSection;

  @NonNull
  public final FrameLayout photoGalleryImageRoot;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, once all six views are present; no field can be
   * null.
   */
  private PhotoGalleryImageLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView author,
      @NonNull TouchImageView imageView, @NonNull LinearLayout photoDescriptionSection,
      @NonNull FrameLayout photoGalleryImageRoot, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.imageView = imageView;
    this.photoDescriptionSection = photoDescriptionSection;
    this.photoGalleryImageRoot = photoGalleryImageRoot;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGalleryImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGalleryImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params. Attaching manually
    // below keeps the inflated root, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.photo_gallery_image_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGalleryImageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.image_view;
      TouchImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.photo_description_section;
      LinearLayout photoDescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (photoDescriptionSection == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. It does not touch id, since
      // nothing is looked up.
      FrameLayout photoGalleryImageRoot = (FrameLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PhotoGalleryImageLayoutBinding((FrameLayout) rootView, author, imageView,
          photoDescriptionSection, photoGalleryImageRoot, progress, title);
    }
    // Example: if author, image_view, photo_description_section and progress are found but title
    // is not, id equals R.id.title. The exception message then ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
