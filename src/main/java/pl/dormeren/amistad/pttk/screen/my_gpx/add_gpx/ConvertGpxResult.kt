package pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx

/**
 * A GPX file saved as a trip under [gpxTripId].
 */
class ConvertGpxResult(val gpxTripId: Long)
