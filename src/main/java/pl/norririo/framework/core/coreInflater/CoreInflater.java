package pl.norririo.framework.core.coreInflater;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import pl.norririo.framework.core.views.fullScreenAware.FullScreenAwareSlidingPanel;

/**
 * Builds a screen around its own layout: an optional base layout under it, a sliding panel over
 * it, a toolbar above it and a navigation drawer around everything. Each {@code with…} call
 * turns its part on; the {@code setHas…} flags can turn the toolbar or the drawer off again before
 * {@link #inflate(int)}. Java, so that Kotlin callers can use both {@code slidingPanelView} and
 * {@code getSlidingPanelView()}, and {@code hasToolbar = false}.
 */
public class CoreInflater {

    private final Context context;
    private final LayoutInflater layoutInflater;

    @LayoutRes private int toolbarLayout;
    @LayoutRes private int panelLayout;
    @LayoutRes private int panelContentLayout;
    @LayoutRes private int drawerLayout;
    @LayoutRes private int drawerMenuLayout;
    @LayoutRes private int baseLayout;

    private boolean hasToolbar;
    private boolean hasSlidingPanel;
    private boolean hasNavigationDrawer;

    @Nullable private ViewGroup mainView;
    @Nullable private View toolbarView;
    @Nullable private View navigationDrawerView;
    @Nullable private FullScreenAwareSlidingPanel slidingPanelView;

    public CoreInflater(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public CoreInflater withToolbar(@LayoutRes int toolbarLayout) {
        this.toolbarLayout = toolbarLayout;
        hasToolbar = true;
        return this;
    }

    /**
     * @param panelLayout a layout whose root is a FullScreenAwareSlidingPanel
     * @param contentLayout what slides up in the panel
     */
    public CoreInflater withSlidingPanel(@LayoutRes int panelLayout, @LayoutRes int contentLayout) {
        this.panelLayout = panelLayout;
        this.panelContentLayout = contentLayout;
        hasSlidingPanel = true;
        return this;
    }

    /**
     * @param drawerLayout a layout whose root is a DrawerLayout
     * @param menuLayout the drawer's menu; without its own layout_gravity it opens from the end
     */
    public CoreInflater withNavigationDrawer(@LayoutRes int drawerLayout, @LayoutRes int menuLayout) {
        this.drawerLayout = drawerLayout;
        this.drawerMenuLayout = menuLayout;
        hasNavigationDrawer = true;
        return this;
    }

    /** A layout drawn under the screen's own layout (e.g. a map under its buttons). */
    public CoreInflater withBaseLayout(@LayoutRes int baseLayout) {
        this.baseLayout = baseLayout;
        return this;
    }

    /**
     * Inflates {@code layoutId} with every part turned on and returns the root of the whole
     * screen; null when {@code layoutId} is 0.
     */
    @Nullable
    public View inflate(@LayoutRes int layoutId) {
        if (layoutId == 0) return null;
        View content = layoutInflater.inflate(layoutId, null, false);
        mainView = content instanceof ViewGroup ? (ViewGroup) content : null;
        View body = content;

        if (baseLayout != 0) {
            FrameLayout frame = new FrameLayout(context);
            frame.addView(layoutInflater.inflate(baseLayout, frame, false));
            frame.addView(content, matchParent());
            body = frame;
        }

        slidingPanelView = null;
        if (hasSlidingPanel && panelLayout != 0) {
            FullScreenAwareSlidingPanel panel =
                    (FullScreenAwareSlidingPanel) layoutInflater.inflate(panelLayout, null, false);
            panel.addView(body, matchParent());
            panel.addView(layoutInflater.inflate(panelContentLayout, panel, false));
            slidingPanelView = panel;
            body = panel;
        }

        toolbarView = null;
        if (hasToolbar && toolbarLayout != 0) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            toolbarView = layoutInflater.inflate(toolbarLayout, column, false);
            column.addView(toolbarView);
            column.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            body = column;
        }

        navigationDrawerView = null;
        if (hasNavigationDrawer && drawerLayout != 0) {
            DrawerLayout drawer = (DrawerLayout) layoutInflater.inflate(drawerLayout, null, false);
            drawer.addView(body, 0, new DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View menu = layoutInflater.inflate(drawerMenuLayout, drawer, false);
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) menu.getLayoutParams();
            if (params.gravity == Gravity.NO_GRAVITY) params.gravity = Gravity.END;
            drawer.addView(menu, params);
            navigationDrawerView = drawer;
            body = drawer;
        }
        return body;
    }

    private static ViewGroup.LayoutParams matchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The screen's own layout from the last inflate; null when its root is no ViewGroup. */
    @Nullable
    public ViewGroup getMainView() {
        return mainView;
    }

    @Nullable
    public View getToolbarView() {
        return toolbarView;
    }

    /** The DrawerLayout around the screen, when it has one. */
    @Nullable
    public View getNavigationDrawerView() {
        return navigationDrawerView;
    }

    @Nullable
    public FullScreenAwareSlidingPanel getSlidingPanelView() {
        return slidingPanelView;
    }

    public boolean getHasToolbar() {
        return hasToolbar;
    }

    public void setHasToolbar(boolean hasToolbar) {
        this.hasToolbar = hasToolbar;
    }

    public boolean getHasSlidingPanel() {
        return hasSlidingPanel;
    }

    public boolean getHasNavigationDrawer() {
        return hasNavigationDrawer;
    }

    public void setHasNavigationDrawer(boolean hasNavigationDrawer) {
        this.hasNavigationDrawer = hasNavigationDrawer;
    }
}
