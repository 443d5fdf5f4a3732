/*
 * Holds the shared ActionTag instances for the framework's own sections, which
 * DormerenNavigator.invoke compares incoming tags against.
 */
package pl.norririo.framework.dormeren_framework.navigationDrawer

import pl.norririo.framework.core_dormeren_framework.navigationDrawer.ActionTag

object DormerenTags {
    val eventTag = ActionTag("EventTag")
    val tripTag = ActionTag("TripTag")
    val placeTag = ActionTag("PlaceTag")
    val mapTag = ActionTag("MapTag")
    val settingsTag = ActionTag("SettingsTag")
    val plannerTag = ActionTag("PlannerTag")
}
