/*
 * Manages the route point input fields A to E, deciding which ones are shown and turning entered
 * coordinates into route legs. showNextField and hideAndClear both change one field's visibility,
 * rerun refreshFields and then call visibilityChangedListener, so the host can react.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.screen.map.navigation.FindRoutePointViews

class FindRoutePointFields(textFields: Map<FindRoutePoint, FindRoutePointViews>) {

    var visibilityChangedListener: (() -> Unit)? = null

    /**
     * A B C D E ...
     */
    private val fields = textFields.map { FindRouteTextField(it.key, it.value) }.toList().sortedBy {
        // Sorting by enum name keeps the fields in the order A, B, C and so on, whatever the map's
        // order, and this order sets the order of the legs.
        it.point.name
    }

    /**
     * Slots missing from the map are skipped, so with A, C and E set the legs are A→C and C→E.
     */
    fun createRouteParts(map: Map<FindRoutePoint, LatLngAlt>): FindRouteParts {
        val parts = FindRouteParts()
        fields.forEach {
            map[it.point]?.let { latLngAlt ->
                parts.add(latLngAlt)
            }
        }
        return parts
    }

    fun visibleFieldsCount() = fields.count { it.isVisible() }

    fun canCreateNext(): Boolean {
        println(visibleFieldsCount())
        // False once every field is visible.
        return visibleFieldsCount() < fields.size
    }

    fun canSwap(): Boolean {
        println(visibleFieldsCount())
        return visibleFieldsCount() == 2
    }

    fun showNextField() {
        fields.firstOrNull { !it.isVisible() }?.showView()
        refreshFields()
        visibilityChangedListener?.invoke()
    }

    fun hideAndClear(key: FindRoutePoint) {
        // If key has no field, nothing is hidden, but the fields are still refreshed and the
        // listener is still notified.
        fields.firstOrNull { it.point == key }?.hideView()
        refreshFields()
        visibilityChangedListener?.invoke()
    }

    fun refreshFields() {
        val visibleFields = fields.filter { it.isVisible() }

        // With exactly two visible fields the last one has its remove button hidden. Otherwise
        // showView is called again on each visible field.
        if (visibleFieldsCount() == 2) {
            visibleFields.lastOrNull()?.hideRemoveButton()
        } else {
            visibleFields.forEach { it.showView() }
        }
    }
}
