package pl.norririo.library.androidUtilsLibrary.location

import pl.norririo.library.latLngAlt.LatLng

/** The same point as a Google Maps LatLng. */
fun LatLng.toGoogleLatLng(): com.google.android.gms.maps.model.LatLng =
    com.google.android.gms.maps.model.LatLng(latitude, longitude)
