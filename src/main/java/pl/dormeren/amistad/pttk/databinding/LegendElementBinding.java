/*
 * Binds a layout whose children are inflated straight into a parent the caller supplies, and
 * exposes its icon and description text. Unlike the other bindings here, the parent itself becomes
 * the binding's root.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class LegendElementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView describedIcon;

  @NonNull
  public final TextView descriptionText;

  private LegendElementBinding(@NonNull View rootView, @NonNull ImageView describedIcon,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.describedIcon = describedIcon;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendElementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because parent is required: the children are added to it, and it is the view
    // bind receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent at once,
    // so bind then searches parent for the ids.
    inflater.inflate(R.layout.legend_element, parent);
    return bind(parent);
  }

  @NonNull
  public static LegendElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first id not found and leaves it in id for the message below; described_icon is
    // checked before description_text.
    missingId: {
      id = R.id.described_icon;
      ImageView describedIcon = ViewBindings.findChildViewById(rootView, id);
      if (describedIcon == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so a root of any view type is accepted.
      return new LegendElementBinding(rootView, describedIcon, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
