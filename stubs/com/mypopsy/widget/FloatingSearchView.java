// Stand-in for com.mypopsy.widget.FloatingSearchView of FloatingSearchView (com.mypopsy:floatingsearchview, which no registry serves).
package com.mypopsy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A search bar: an icon, a text field (showing android:hint while empty) and a menu (from the layout attribute app:fsv_menu) in a
 * row, and below them a suggestions list that shows while the view is activated. Focusing the text
 * field activates it.
 */
public class FloatingSearchView extends LinearLayout {
    public interface OnIconClickListener {
        void onNavigationClick();
    }

    public interface OnSearchFocusChangedListener {
        void onFocusChanged(boolean focused);
    }

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private final ImageView icon;
    private final EditText text;
    private final ActionMenuView menu;
    private final RecyclerView suggestions;
    private OnSearchFocusChangedListener focusListener;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        icon = new ImageView(context);
        text = new EditText(context);
        text.setSingleLine(true);
        // This stub reads only android:hint and app:fsv_menu from the layout, and any other
        // attribute set on the view in XML is ignored, unlike in the FloatingSearchView library.
        int hint = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "hint", 0);
        if (hint != 0) text.setHint(hint);
        menu = new ActionMenuView(context);
        int menuId = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NAMESPACE, "fsv_menu", 0);
        if (menuId != 0) new android.view.MenuInflater(context).inflate(menuId, menu.getMenu());
        bar.addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // wrap_content: an ActionMenuView stretched to the bar's height lays its items out above it
        bar.addView(menu, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        suggestions = new RecyclerView(context);
        suggestions.setId(com.mypopsy.floatingsearchview.R.id.fsv_suggestions_list);
        suggestions.setLayoutManager(new LinearLayoutManager(context));
        suggestions.setVisibility(GONE);
        suggestions.setBackgroundColor(android.graphics.Color.WHITE);
        addView(suggestions, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) setActivated(true);
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        suggestions.setAdapter(adapter);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return suggestions.getItemAnimator();
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        suggestions.setItemAnimator(animator);
    }

    public Drawable getIcon() {
        return icon.getDrawable();
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setOnIconClickListener(final OnIconClickListener listener) {
        icon.setOnClickListener(listener == null ? null : view -> listener.onNavigationClick());
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener listener) {
        focusListener = listener;
    }

    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        menu.setOnMenuItemClickListener(listener);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        text.addTextChangedListener(watcher);
    }

    /** Activated means searching: the text field has focus and the suggestions show. */
    @Override public void setActivated(boolean activated) {
        if (activated == isActivated()) return;
        super.setActivated(activated);
        suggestions.setVisibility(activated ? VISIBLE : GONE);
        if (activated) text.requestFocus();
        else text.clearFocus();
        if (focusListener != null) focusListener.onFocusChanged(activated);
    }
}
