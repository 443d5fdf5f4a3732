/*
 * Turns a recorded route's points into polyline options: purple, 10 pixels wide, with z-index 10
 * so it draws above lower-index overlays.
 */
package pl.dormeren.amistad.pttk.screen.recordedRoutes

import android.graphics.Color

import com.google.android.gms.maps.model.PolylineOptions

import library.amistad.pl.recorder.route.RecordedRoute

internal fun RecordedRoute.toPolylineOptions(): PolylineOptions {
    return PolylineOptions()
        .addAll(points.map { it.latLng })
        .width(10f)
        .color(Color.rgb(99,71,148))
        .zIndex(10f)


}
