/*
 * Binds R.layout.intro_button, a ConstraintLayout root holding an image view and a text view.
 * inflate creates the layout and passes its root to bind. bind finds introDrawable and then
 * introText and returns an immutable holder. The first child not found is reported by resource
 * name in a NullPointerException.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

/**
 * Exposes the two children as final public fields and the root through getRoot.
 */
public final class IntroButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView introDrawable;

  @NonNull
  public final TextView introText;

  private IntroButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView introDrawable,
      @NonNull TextView introText) {
    this.rootView = rootView;
    this.introDrawable = introDrawable;
    this.introText = introText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container LayoutParams until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the button's own root for bind to cast.
    View root = inflater.inflate(R.layout.intro_button, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if both children are missing, the message names intro_drawable.
      id = R.id.intro_drawable;
      ImageView introDrawable = ViewBindings.findChildViewById(rootView, id);
      if (introDrawable == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // pass.
      return new IntroButtonBinding((ConstraintLayout) rootView, introDrawable, introText);
    }
    // Reached only by a break, with id holding the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
