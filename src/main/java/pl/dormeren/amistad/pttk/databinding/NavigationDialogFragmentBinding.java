/*
 * Binds a navigation chooser layout: a ConstraintLayout with a title and two icon-and-text pairs,
 * one for navigating through Google and one through a router. inflate creates the view and
 * forwards its root to bind. bind resolves the five children in order and returns a binding, or
 * throws on the first one missing. The binding keeps only references and sets no text, icons or
 * listeners.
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

public final class NavigationDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView byGoogleNavigationIcon;

  @NonNull
  public final TextView byGoogleNavigationText;

  @NonNull
  public final ImageView byRouterNavigationIcon;

  @NonNull
  public final TextView byRouterNavigationText;

  @NonNull
  public final TextView chooseNavigationTitle;

  /**
   * Reached only from bind, after each of the five views was found.
   */
  private NavigationDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView byGoogleNavigationIcon, @NonNull TextView byGoogleNavigationText,
      @NonNull ImageView byRouterNavigationIcon, @NonNull TextView byRouterNavigationText,
      @NonNull TextView chooseNavigationTitle) {
    this.rootView = rootView;
    this.byGoogleNavigationIcon = byGoogleNavigationIcon;
    this.byGoogleNavigationText = byGoogleNavigationText;
    this.byRouterNavigationIcon = byRouterNavigationIcon;
    this.byRouterNavigationText = byRouterNavigationText;
    this.chooseNavigationTitle = chooseNavigationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout params come from parent; attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is Google icon, Google text, router icon, router text, title. A layout lacking
    // only the title still runs four successful lookups before failing on choose_navigation_title.
    missingId: {
      id = R.id.by_google_navigation_icon;
      ImageView byGoogleNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (byGoogleNavigationIcon == null) {
        break missingId;
      }

      id = R.id.by_google_navigation_text;
      TextView byGoogleNavigationText = ViewBindings.findChildViewById(rootView, id);
      if (byGoogleNavigationText == null) {
        break missingId;
      }

      id = R.id.by_router_navigation_icon;
      ImageView byRouterNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (byRouterNavigationIcon == null) {
        break missingId;
      }

      id = R.id.by_router_navigation_text;
      TextView byRouterNavigationText = ViewBindings.findChildViewById(rootView, id);
      if (byRouterNavigationText == null) {
        break missingId;
      }

      id = R.id.choose_navigation_title;
      TextView chooseNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseNavigationTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes that root type; any other root throws
      // ClassCastException after all lookups succeed.
      return new NavigationDialogFragmentBinding((ConstraintLayout) rootView, byGoogleNavigationIcon,
          byGoogleNavigationText, byRouterNavigationIcon, byRouterNavigationText,
          chooseNavigationTitle);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
