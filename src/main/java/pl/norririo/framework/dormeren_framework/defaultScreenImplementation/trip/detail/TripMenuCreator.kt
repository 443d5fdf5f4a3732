/*
 * Builds a floating action menu out of image sub-buttons that are registered under string keys.
 * Callers register each button with createSubActionButton, can then disable buttons or give them
 * click handlers by key, and finally call createMenu. createMenu adds every registered button and
 * attaches the menu to a given view. Only buttons present in the map at that call end up in the
 * menu, because the menu is built once. Unless the caller supplies its own listener, the attached
 * view rotates half a turn as the menu opens and closes.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import library.amistad.pl.floating_menu.library.FloatingActionMenu
import library.amistad.pl.floating_menu.library.SubActionButton

import pl.norririo.framework.core.extensions.halfRotateAnimation
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick

open class TripMenuCreator(
        val context: Context
) {

    companion object {
        const val CHART_BUTTON_ID = "CHART_BUTTON"
        const val POI_BUTTON_ID = "POI_BUTTON"
        const val PHOTO_BUTTON_ID = "PHOTO_BUTTON"
    }

    /**
     * Keyed by button id, and registering the same id again replaces the entry. createMenu adds
     * the buttons in this HashMap's iteration order, not in the order they were registered.
     */
    val subActionButtons = HashMap<String, SubActionButton>()
    /**
     * Stays null until createMenu runs. Once it is set, later createMenu calls return at once.
     */
    var menu: FloatingActionMenu? = null

    open fun createSubActionButton(drawableId: Int, id: String) {
        val itemBuilder = SubActionButton.Builder(context)
        val itemIcon = ImageView(context)
        // Each icon is a fixed 50 dp square, converted to pixels for the current display.
        val layoutParams = FrameLayout.LayoutParams(context.dip(50), context.dip(50))
        itemIcon.setImageResource(drawableId)
        val button = itemBuilder.setContentView(itemIcon).setLayoutParams(layoutParams).build()
        subActionButtons[id] = button
    }

    /**
     * Ids that are not registered are ignored through the safe calls. Only the inactive path
     * changes the tint, while active=true only makes the button clickable again. The default tint
     * is white at alpha 120 of 255.
     */
    fun setActive(id: String, active: Boolean, inactiveColor: Int = Color.argb(120, 255, 255, 255)) {
        val button = subActionButtons[id]
        if (!active) {
            // Expects the icon ImageView as the first child. Other content skips the tint but
            // still has its clickability set.
            val imageView = button?.getChildAt(0) as? ImageView
            imageView?.setColorFilter(inactiveColor)
        }
        button?.isClickable = active
    }

    fun setClickListener(id: String, onClick: (SubActionButton) -> Unit) {
        val button = subActionButtons[id]
        button?.onClick {
            onClick(button)
        }
    }

    fun createMenu(menuRadius: Int, toAttach: View, onStateChangeListener: FloatingActionMenu.MenuStateChangeListener? = null) {
        if (menu != null) return
        val builder = FloatingActionMenu.Builder(context)
        subActionButtons.values.forEach {
            builder.addSubActionView(it)
        }
        // menuRadius is given in dp and converted to pixels here.
        builder.setRadius(context.dip(menuRadius))

        val defaultOnStateChangeListener =
                object : FloatingActionMenu.MenuStateChangeListener {
                    override fun onMenuOpened(floatingActionMenu: FloatingActionMenu, animated: Boolean) {
                        // When the change is animated, the rotation waits 500 ms.
                        val delay = if (animated) 500L else 0L
                        toAttach.halfRotateAnimation(true, delay)
                    }

                    override fun onMenuClosed(floatingActionMenu: FloatingActionMenu, animated: Boolean) {
                        val delay = if (animated) 500L else 0L
                        toAttach.halfRotateAnimation(false, delay)
                    }

                }

        menu = builder
                .attachTo(toAttach)
                .setStateChangeListener(onStateChangeListener ?: defaultOnStateChangeListener)
                .build()
    }
}
