package library.admistad.pl.map_library.CameraUpdate

import com.google.android.gms.maps.GoogleMap

/** The camera zoom. */
val GoogleMap.zoom: Float
    get() = cameraPosition.zoom
