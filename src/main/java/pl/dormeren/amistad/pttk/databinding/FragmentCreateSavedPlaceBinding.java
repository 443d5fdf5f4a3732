/*
 * Gives typed references to the views of fragment_create_saved_place, whose root is a ScrollView.
 * The root is exposed both through getRoot and through scroll, and ten child views are found by
 * id. Both inflate overloads end in bind, which checks each child in a fixed order and throws at
 * the first missing one. All fields are final and set once by the private constructor.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class FragmentCreateSavedPlaceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final EditText description;

  @NonNull
  public final CardView fromGallery;

  @NonNull
  public final TextView location;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final FrameLayout photoLayout;

  @NonNull
  public final ImageButton remove;

  /**
   * This is the same object as rootView, since bind casts the root rather than searching for it.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final CardView takePhoto;

  /**
   * The root arrives twice, as rootView and as scroll, and both arguments are the same ScrollView.
   */
  private FragmentCreateSavedPlaceBinding(@NonNull ScrollView rootView, @NonNull Button add,
      @NonNull EditText description, @NonNull CardView fromGallery, @NonNull TextView location,
      @NonNull EditText name, @NonNull TextView nameError, @NonNull ImageView photo,
      @NonNull FrameLayout photoLayout, @NonNull ImageButton remove, @NonNull ScrollView scroll,
      @NonNull CardView takePhoto) {
    this.rootView = rootView;
    this.add = add;
    this.description = description;
    this.fromGallery = fromGallery;
    this.location = location;
    this.name = name;
    this.nameError = nameError;
    this.photo = photo;
    this.photoLayout = photoLayout;
    this.remove = remove;
    this.scroll = scroll;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSavedPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateSavedPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_saved_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any attach, so a failed bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSavedPlaceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Views are checked in the order written, and the first absent one ends the block. For
    // example, if both from_gallery and take_photo are absent, only from_gallery is reported.
    missingId: {
      id = R.id.add;
      // The generic result is cast when it is assigned, so a view with this id but another class
      // throws ClassCastException.
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.from_gallery;
      CardView fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_error;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // This cast sits between the remove and take_photo checks. A root that is not a ScrollView
      // therefore throws ClassCastException only after the first nine lookups succeed, and
      // take_photo is not checked in that case.
      ScrollView scroll = (ScrollView) rootView;

      id = R.id.take_photo;
      CardView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // (ScrollView) rootView repeats the cast made for scroll, so rootView and scroll hold one
      // object.
      return new FragmentCreateSavedPlaceBinding((ScrollView) rootView, add, description,
          fromGallery, location, name, nameError, photo, photoLayout, remove, scroll, takePhoto);
    }
    // id belongs to the lookup that broke out of the block. Its name, for example
    // pl.dormeren.amistad.pttk:id/from_gallery, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
