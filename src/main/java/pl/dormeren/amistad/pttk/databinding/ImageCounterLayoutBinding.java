/*
 * Binds R.layout.image_counter_layout, whose ConstraintLayout root holds a single TextView,
 * counterText. inflate builds the layout and bind checks that this child exists before returning a
 * holder. If the child is missing, bind throws a NullPointerException with the id's resource name.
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

/**
 * Holds only the root and one text view.
 */
public final class ImageCounterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counterText;

  private ImageCounterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container LayoutParams are applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.image_counter_layout, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCounterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The only required child; its absence is the sole way to reach the throw below.
      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here.
      return new ImageCounterLayoutBinding((ConstraintLayout) rootView, counterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
