/*
 * Gives typed, non-null references to the views of R.layout.global_map_sliding_panel_content, so
 * callers reach them without repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind finds each required child by id, stops at the first one absent, and
 * passes the rest to the private constructor. All fields are final and set once. If the layout
 * drops or renames one of these ids, bind throws instead of leaving a field null. getRoot returns
 * the FrameLayout that callers attach or set as content.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.screen.map.navigation.InstantAutoCompletableTextView;

/**
 * Implements ViewBinding so shared code can call getRoot; the root is typed FrameLayout because
 * bind casts the layout root to that type.
 */
public final class GlobalMapSlidingPanelContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelPickPlacePanel;

  /**
   * Typed as plain View, so any view kind under find_route_panel_space satisfies bind, and only
   * View methods are usable without a cast.
   */
  @NonNull
  public final View findRoutePanelSpace;

  /**
   * This panel and navigationStartedPanel are separate ConstraintLayout containers inside the same
   * root; both must exist for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout navigationPickPlacePanel;

  @NonNull
  public final ConstraintLayout navigationStartedPanel;

  /**
   * Point A has only an icon and a text field, while points B to E each also have a delete button.
   */
  @NonNull
  public final ImageView pointAFieldIcon;

  /**
   * The point text fields all share the InstantAutoCompletableTextView type, so code can treat A
   * to E alike through these five fields.
   */
  @NonNull
  public final InstantAutoCompletableTextView pointAFieldText;

  /**
   * B to E repeat the same three-view group: delete button, field icon, field text.
   */
  @NonNull
  public final ImageView pointBDeleteButton;

  @NonNull
  public final ImageView pointBFieldIcon;

  @NonNull
  public final InstantAutoCompletableTextView pointBFieldText;

  @NonNull
  public final ImageView pointCDeleteButton;

  @NonNull
  public final ImageView pointCFieldIcon;

  @NonNull
  public final InstantAutoCompletableTextView pointCFieldText;

  @NonNull
  public final ImageView pointDDeleteButton;

  @NonNull
  public final ImageView pointDFieldIcon;

  @NonNull
  public final InstantAutoCompletableTextView pointDFieldText;

  @NonNull
  public final ImageView pointEDeleteButton;

  @NonNull
  public final ImageView pointEFieldIcon;

  @NonNull
  public final InstantAutoCompletableTextView pointEFieldText;

  @NonNull
  public final ImageView showNextPointField;

  @NonNull
  public final TextView startNavigation;

  @NonNull
  public final ImageView swap;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so only bind can create an instance, and it does so only after every view has been
   * found. Arguments are matched by position, and many are ImageView, so swapping two in bind's
   * call would still compile but wire the wrong views.
   */
  private GlobalMapSlidingPanelContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelPickPlacePanel, @NonNull View findRoutePanelSpace,
      @NonNull ConstraintLayout navigationPickPlacePanel,
      @NonNull ConstraintLayout navigationStartedPanel, @NonNull ImageView pointAFieldIcon,
      @NonNull InstantAutoCompletableTextView pointAFieldText,
      @NonNull ImageView pointBDeleteButton, @NonNull ImageView pointBFieldIcon,
      @NonNull InstantAutoCompletableTextView pointBFieldText,
      @NonNull ImageView pointCDeleteButton, @NonNull ImageView pointCFieldIcon,
      @NonNull InstantAutoCompletableTextView pointCFieldText,
      @NonNull ImageView pointDDeleteButton, @NonNull ImageView pointDFieldIcon,
      @NonNull InstantAutoCompletableTextView pointDFieldText,
      @NonNull ImageView pointEDeleteButton, @NonNull ImageView pointEFieldIcon,
      @NonNull InstantAutoCompletableTextView pointEFieldText,
      @NonNull ImageView showNextPointField, @NonNull TextView startNavigation,
      @NonNull ImageView swap, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cancelPickPlacePanel = cancelPickPlacePanel;
    this.findRoutePanelSpace = findRoutePanelSpace;
    this.navigationPickPlacePanel = navigationPickPlacePanel;
    this.navigationStartedPanel = navigationStartedPanel;
    this.pointAFieldIcon = pointAFieldIcon;
    this.pointAFieldText = pointAFieldText;
    this.pointBDeleteButton = pointBDeleteButton;
    this.pointBFieldIcon = pointBFieldIcon;
    this.pointBFieldText = pointBFieldText;
    this.pointCDeleteButton = pointCDeleteButton;
    this.pointCFieldIcon = pointCFieldIcon;
    this.pointCFieldText = pointCFieldText;
    this.pointDDeleteButton = pointDDeleteButton;
    this.pointDFieldIcon = pointDFieldIcon;
    this.pointDFieldText = pointDFieldText;
    this.pointEDeleteButton = pointEDeleteButton;
    this.pointEFieldIcon = pointEFieldIcon;
    this.pointEFieldText = pointEFieldText;
    this.showNextPointField = showNextPointField;
    this.startNavigation = startNavigation;
    this.swap = swap;
    this.textView2 = textView2;
  }

  /**
   * Returns the same object bind received, narrowed from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from a parent; the caller
   * must add it somewhere later.
   */
  @NonNull
  public static GlobalMapSlidingPanelContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static GlobalMapSlidingPanelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent then only supplies
    // LayoutParams, and inflate returns the layout's own root rather than the parent, which
    // matters because bind casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.global_map_sliding_panel_content, parent, false);
    // Attachment happens by hand after inflation, so the view is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the root is already attached to the parent
    // when the exception leaves.
    return bind(root);
  }

  /**
   * Looks up 22 children in a fixed order; the whole lookup and check pattern is repeated for each
   * of them. Each found view is assigned to a typed local, so a view of the wrong class under an
   * id throws ClassCastException at that assignment. The root itself must be a FrameLayout,
   * checked only by the final cast after all lookups pass.
   */
  @NonNull
  public static GlobalMapSlidingPanelContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labelled block is left by return on success or by break on the first missing view;
    // nothing after the first miss is checked.
    missingId: {
      id = R.id.cancel_pick_place_panel;
      TextView cancelPickPlacePanel = ViewBindings.findChildViewById(rootView, id);
      if (cancelPickPlacePanel == null) {
        break missingId;
      }

      id = R.id.find_route_panel_space;
      View findRoutePanelSpace = ViewBindings.findChildViewById(rootView, id);
      if (findRoutePanelSpace == null) {
        break missingId;
      }

      id = R.id.navigation_pick_place_panel;
      ConstraintLayout navigationPickPlacePanel = ViewBindings.findChildViewById(rootView, id);
      if (navigationPickPlacePanel == null) {
        break missingId;
      }

      id = R.id.navigation_started_panel;
      ConstraintLayout navigationStartedPanel = ViewBindings.findChildViewById(rootView, id);
      if (navigationStartedPanel == null) {
        break missingId;
      }

      id = R.id.point_a_field_icon;
      ImageView pointAFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointAFieldIcon == null) {
        break missingId;
      }

      // Example: if point_a_field_text is absent, id still holds R.id.point_a_field_text at the
      // break, the remaining 16 lookups are skipped, and the message names that id.
      id = R.id.point_a_field_text;
      InstantAutoCompletableTextView pointAFieldText = ViewBindings.findChildViewById(rootView, id);
      if (pointAFieldText == null) {
        break missingId;
      }

      id = R.id.point_b_delete_button;
      ImageView pointBDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (pointBDeleteButton == null) {
        break missingId;
      }

      id = R.id.point_b_field_icon;
      ImageView pointBFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointBFieldIcon == null) {
        break missingId;
      }

      id = R.id.point_b_field_text;
      InstantAutoCompletableTextView pointBFieldText = ViewBindings.findChildViewById(rootView, id);
      if (pointBFieldText == null) {
        break missingId;
      }

      id = R.id.point_c_delete_button;
      ImageView pointCDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (pointCDeleteButton == null) {
        break missingId;
      }

      id = R.id.point_c_field_icon;
      ImageView pointCFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointCFieldIcon == null) {
        break missingId;
      }

      id = R.id.point_c_field_text;
      InstantAutoCompletableTextView pointCFieldText = ViewBindings.findChildViewById(rootView, id);
      if (pointCFieldText == null) {
        break missingId;
      }

      id = R.id.point_d_delete_button;
      ImageView pointDDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (pointDDeleteButton == null) {
        break missingId;
      }

      id = R.id.point_d_field_icon;
      ImageView pointDFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointDFieldIcon == null) {
        break missingId;
      }

      id = R.id.point_d_field_text;
      InstantAutoCompletableTextView pointDFieldText = ViewBindings.findChildViewById(rootView, id);
      if (pointDFieldText == null) {
        break missingId;
      }

      id = R.id.point_e_delete_button;
      ImageView pointEDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (pointEDeleteButton == null) {
        break missingId;
      }

      id = R.id.point_e_field_icon;
      ImageView pointEFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointEFieldIcon == null) {
        break missingId;
      }

      id = R.id.point_e_field_text;
      InstantAutoCompletableTextView pointEFieldText = ViewBindings.findChildViewById(rootView, id);
      if (pointEFieldText == null) {
        break missingId;
      }

      id = R.id.show_next_point_field;
      ImageView showNextPointField = ViewBindings.findChildViewById(rootView, id);
      if (showNextPointField == null) {
        break missingId;
      }

      id = R.id.start_navigation;
      TextView startNavigation = ViewBindings.findChildViewById(rootView, id);
      if (startNavigation == null) {
        break missingId;
      }

      id = R.id.swap;
      ImageView swap = ViewBindings.findChildViewById(rootView, id);
      if (swap == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null; a root that is not a FrameLayout fails
      // here with ClassCastException, not the missing-view error.
      return new GlobalMapSlidingPanelContentBinding((FrameLayout) rootView, cancelPickPlacePanel,
          findRoutePanelSpace, navigationPickPlacePanel, navigationStartedPanel, pointAFieldIcon,
          pointAFieldText, pointBDeleteButton, pointBFieldIcon, pointBFieldText, pointCDeleteButton,
          pointCFieldIcon, pointCFieldText, pointDDeleteButton, pointDFieldIcon, pointDFieldText,
          pointEDeleteButton, pointEFieldIcon, pointEFieldText, showNextPointField, startNavigation,
          swap, textView2);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to catch a layout mismatch must catch NullPointerException, since no
    // resources-specific exception is thrown for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
