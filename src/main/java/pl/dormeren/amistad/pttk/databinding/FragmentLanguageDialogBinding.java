/*
 * Gives typed access to the language dialog layout: a ConstraintLayout root holding four
 * ImageViews, one per language. Both inflate overloads create the view tree and hand it to bind,
 * the only caller of the private constructor, so each instance has all four views resolved; if the
 * layout lacks one, bind throws instead of leaving a null field.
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

public final class FragmentLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageDe;

  @NonNull
  public final ImageView languageEn;

  @NonNull
  public final ImageView languagePl;

  @NonNull
  public final ImageView languageSk;

  private FragmentLanguageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageDe, @NonNull ImageView languageEn, @NonNull ImageView languagePl,
      @NonNull ImageView languageSk) {
    this.rootView = rootView;
    this.languageDe = languageDe;
    this.languageEn = languageEn;
    this.languagePl = languagePl;
    this.languageSk = languageSk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but the real parent lets the container shape the root's layout
    // params; attaching, when asked for, happens in the separate addView step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the view being looked up, so a break leaves it naming the first missing
      // one; with language_de found and language_en absent, the message names language_en.
      id = R.id.language_de;
      ImageView languageDe = ViewBindings.findChildViewById(rootView, id);
      if (languageDe == null) {
        break missingId;
      }

      id = R.id.language_en;
      ImageView languageEn = ViewBindings.findChildViewById(rootView, id);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.language_pl;
      ImageView languagePl = ViewBindings.findChildViewById(rootView, id);
      if (languagePl == null) {
        break missingId;
      }

      id = R.id.language_sk;
      ImageView languageSk = ViewBindings.findChildViewById(rootView, id);
      if (languageSk == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new FragmentLanguageDialogBinding((ConstraintLayout) rootView, languageDe, languageEn,
          languagePl, languageSk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
