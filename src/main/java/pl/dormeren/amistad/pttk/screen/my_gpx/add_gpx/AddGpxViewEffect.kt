package pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx

/**
 * One-off actions of the GPX import screen after a successful import.
 */
sealed class AddGpxViewEffect {
    /**
     * Open the map on the imported trip.
     */
    class ShowOnMap(val gpxTripId: Long) : AddGpxViewEffect()

    object GoToList : AddGpxViewEffect()
}
