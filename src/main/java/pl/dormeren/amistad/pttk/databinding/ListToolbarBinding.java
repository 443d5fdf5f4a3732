/*
 * Binds a toolbar layout whose root view is itself the Toolbar, and exposes it along with a
 * sliding-panel image button and a title. inflate creates the layout and passes its root to bind.
 * bind checks the two child ids and either returns the binding or throws, naming the one that is
 * absent.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class ListToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Holds the same object as rootView, because the layout root is the toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarSlidingPanelButton;

  @NonNull
  public final TextView toolbarTitle;

  private ListToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarSlidingPanelButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarSlidingPanelButton = toolbarSlidingPanelButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; parent only supplies layout params. The addView below does the attaching,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a Toolbar fails with
      // ClassCastException rather than with the missing-view message.
      Toolbar toolbar = (Toolbar) rootView;

      // The root needs no lookup of its own. Only its two children are searched, and the first
      // missing one ends the block with its id kept in id.
      id = R.id.toolbar_sliding_panel_button;
      ImageView toolbarSlidingPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSlidingPanelButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ListToolbarBinding((Toolbar) rootView, toolbar, toolbarSlidingPanelButton,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
