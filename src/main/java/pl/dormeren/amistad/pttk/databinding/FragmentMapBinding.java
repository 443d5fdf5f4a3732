/*
 * Binds the map layout: three ImageViews for cross, play/pause and save, plus the ConstraintLayout
 * root exposed twice, as getRoot() and as the public root field. Built by inflate or bind; bind
 * resolves the image views by id and throws naming the first absent one.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossImage;

  @NonNull
  public final ImageView playPauseButton;

  /**
   * Refers to the same ConstraintLayout as rootView, so root and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView saveButton;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossImage,
      @NonNull ImageView playPauseButton, @NonNull ConstraintLayout root,
      @NonNull ImageView saveButton) {
    this.rootView = rootView;
    this.crossImage = crossImage;
    this.playPauseButton = playPauseButton;
    this.root = root;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root, which is what bind expects; parent
    // only influences its layout params.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cross_image;
      ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // The root needs no search: the cast root view is itself the value for the root field, so
      // this step cannot fail apart from a ClassCastException when the root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Checked after play_pause_button, so a layout missing both play_pause_button and
      // save_button reports play_pause_button.
      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentMapBinding((ConstraintLayout) rootView, crossImage, playPauseButton, root,
          saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
