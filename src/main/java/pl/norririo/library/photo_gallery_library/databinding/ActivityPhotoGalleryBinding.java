/*
 * Binds the views of the activity_photo_gallery layout to typed fields, so callers reach the
 * background, the photo counter texts, the back and share buttons and the ExtendedViewPager
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by id in turn. It either returns a binding holding all of them
 * or throws, naming the first id it could not find. The root itself must be a ConstraintLayout and
 * is exposed twice, through getRoot and the photoGalleryActivityRoot field.
 */
package pl.norririo.library.photo_gallery_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.photoGalleryLibrary.ExtendedViewPager;
import pl.norririo.library.photo_gallery_library.R;

public final class ActivityPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView photoCounterCurrent;

  @NonNull
  public final LinearLayout photoCounterSection;

  @NonNull
  public final TextView photoCounterTotal;

  /**
   * Not looked up by id: bind casts the root view into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout photoGalleryActivityRoot;

  @NonNull
  public final ImageView photoGalleryBackButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ExtendedViewPager viewPager;

  /**
   * Only bind calls this, and only after every required view has been found, so none of the public
   * fields is ever null.
   */
  private ActivityPhotoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView photoCounterCurrent,
      @NonNull LinearLayout photoCounterSection, @NonNull TextView photoCounterTotal,
      @NonNull ConstraintLayout photoGalleryActivityRoot,
      @NonNull ImageView photoGalleryBackButton, @NonNull ImageView shareButton,
      @NonNull ExtendedViewPager viewPager) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.photoCounterCurrent = photoCounterCurrent;
    this.photoCounterSection = photoCounterSection;
    this.photoCounterTotal = photoCounterTotal;
    this.photoGalleryActivityRoot = photoGalleryActivityRoot;
    this.photoGalleryBackButton = photoGalleryBackButton;
    this.shareButton = shareButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; parent only supplies layout
    // params. Attaching happens below so that bind receives the inflated root, not the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_photo_gallery, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.photo_counter_current;
      TextView photoCounterCurrent = ViewBindings.findChildViewById(rootView, id);
      if (photoCounterCurrent == null) {
        break missingId;
      }

      id = R.id.photo_counter_section;
      LinearLayout photoCounterSection = ViewBindings.findChildViewById(rootView, id);
      if (photoCounterSection == null) {
        break missingId;
      }

      id = R.id.photo_counter_total;
      TextView photoCounterTotal = ViewBindings.findChildViewById(rootView, id);
      if (photoCounterTotal == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. id is not
      // updated here because there is no lookup.
      ConstraintLayout photoGalleryActivityRoot = (ConstraintLayout) rootView;

      id = R.id.photo_gallery_back_button;
      ImageView photoGalleryBackButton = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryBackButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ExtendedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPhotoGalleryBinding((ConstraintLayout) rootView, backgroundView,
          photoCounterCurrent, photoCounterSection, photoCounterTotal, photoGalleryActivityRoot,
          photoGalleryBackButton, shareButton, viewPager);
    }
    // Example: if every view up to the back button is found but share_button is absent, id still
    // holds R.id.share_button. getResourceName returns its full name in package:type/entry form,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
