/*
 * Binds the activity_wrong_sign layout: a LinearLayout root with two title texts, a map view, a
 * map position text, description and email form fields with their edit texts, a cross image and a
 * confirm button. Inflate builds the tree and calls bind, which casts the root first, then looks
 * up ten children in order and throws at the first one missing. The root appears twice in the
 * binding, as rootView and as activityWrongSignRoot.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;

import pl.norririo.framework.core.forms.FormEditTextLayout;
import pl.dormeren.amistad.pttk.R;

public final class ActivityWrongSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the passed view in bind, so changes to it are changes to
   * the view getRoot() returns.
   */
  @NonNull
  public final LinearLayout activityWrongSignRoot;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView crossImage;

  /**
   * The form layout and its edit text are bound as two separate fields, each checked by its own
   * lookup, so both ids must be present in the tree.
   */
  @NonNull
  public final FormEditTextLayout descriptionField;

  @NonNull
  public final TextInputEditText descriptionFieldEditText;

  @NonNull
  public final FormEditTextLayout emailField;

  @NonNull
  public final TextInputEditText emailFieldEditText;

  @NonNull
  public final ControlledMapView mapView;

  @NonNull
  public final TextView wrongSignMapPosition;

  @NonNull
  public final TextView wrongSignTitle1;

  @NonNull
  public final TextView wrongSignTitle2;

  private ActivityWrongSignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWrongSignRoot, @NonNull Button confirmButton,
      @NonNull ImageView crossImage, @NonNull FormEditTextLayout descriptionField,
      @NonNull TextInputEditText descriptionFieldEditText, @NonNull FormEditTextLayout emailField,
      @NonNull TextInputEditText emailFieldEditText, @NonNull ControlledMapView mapView,
      @NonNull TextView wrongSignMapPosition, @NonNull TextView wrongSignTitle1,
      @NonNull TextView wrongSignTitle2) {
    this.rootView = rootView;
    this.activityWrongSignRoot = activityWrongSignRoot;
    this.confirmButton = confirmButton;
    this.crossImage = crossImage;
    this.descriptionField = descriptionField;
    this.descriptionFieldEditText = descriptionFieldEditText;
    this.emailField = emailField;
    this.emailFieldEditText = emailFieldEditText;
    this.mapView = mapView;
    this.wrongSignMapPosition = wrongSignMapPosition;
    this.wrongSignTitle1 = wrongSignTitle1;
    this.wrongSignTitle2 = wrongSignTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding for the new tree even when attached, because the add is done by hand after
   * inflation instead of by the inflater.
   */
  @NonNull
  public static ActivityWrongSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongSignBinding bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup and is not tied to a break, so a root that is not a
      // LinearLayout throws ClassCastException without the missing-view message.
      LinearLayout activityWrongSignRoot = (LinearLayout) rootView;

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cross_image;
      ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.description_field;
      FormEditTextLayout descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }

      // description_field_edit_text is searched from the root, not from descriptionField; if that
      // id appears twice in the tree, the first match in the traversal is the one bound.
      id = R.id.description_field_edit_text;
      TextInputEditText descriptionFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFieldEditText == null) {
        break missingId;
      }

      id = R.id.email_field;
      FormEditTextLayout emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_field_edit_text;
      TextInputEditText emailFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailFieldEditText == null) {
        break missingId;
      }

      id = R.id.mapView;
      ControlledMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.wrong_sign_map_position;
      TextView wrongSignMapPosition = ViewBindings.findChildViewById(rootView, id);
      if (wrongSignMapPosition == null) {
        break missingId;
      }

      id = R.id.wrong_sign_title_1;
      TextView wrongSignTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (wrongSignTitle1 == null) {
        break missingId;
      }

      id = R.id.wrong_sign_title_2;
      TextView wrongSignTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (wrongSignTitle2 == null) {
        break missingId;
      }

      // All ten children were found; activityWrongSignRoot and the first argument are the same
      // view, cast once at the top and again here.
      return new ActivityWrongSignBinding((LinearLayout) rootView, activityWrongSignRoot,
          confirmButton, crossImage, descriptionField, descriptionFieldEditText, emailField,
          emailFieldEditText, mapView, wrongSignMapPosition, wrongSignTitle1, wrongSignTitle2);
    }
    // The message uses the resource name rather than the int, for example ending in id/email_field
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
