/*
 * Pairs one route slot with its views and forwards show and hide calls to them. A field counts as
 * visible only when its text field's visibility is View.VISIBLE.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import android.view.View
import pl.dormeren.amistad.pttk.screen.map.navigation.FindRoutePointViews

internal class FindRouteTextField(val point: FindRoutePoint, val views: FindRoutePointViews) {

    fun showView() {
        views.show()
    }

    fun showRemoveButton() {
        views.showRemoveButton()
    }

    fun hideView() {
        views.hide()
    }

    fun hideRemoveButton() {
        views.hideRemoveButton()
    }

    /**
     * INVISIBLE and GONE both count as hidden here.
     */
    fun isVisible(): Boolean = views.textField.visibility == View.VISIBLE
}
