/*
 * Fixed on/off switches read across the app. Each is a plain val set at compile time and never
 * reassigned, so turning a feature on or off means editing its value here.
 */
package pl.dormeren.amistad.pttk.settings

object FeatureFlags {
    val additionalNavigationPointsEnabled = true
    val additionalMapLayers = false
    val recordedRouteVisibilityEnabled = true
    val userPlaceVisibilityEnabled = true
    val enableBackgroundUpdate = true
    val enableCalculationByRouteWhenUserIsClose = true
    val durationCloudEnabled = true
    val showAllRecordedRoutesOnMap = true
    val saveMapOnSdCard = true
    val useMapLayersFromSlovakia = false
}
