/*
 * Draws recorded routes on a controlled map as polylines and replaces any set drawn by the
 * previous call. Each polyline carries its route as its tag.
 */
package pl.dormeren.amistad.pttk.screen.recordedRoutes

import com.google.android.gms.maps.model.Polyline

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.amistad.pl.recorder.route.RecordedRoute

class RecordedRoutesWidget(val mapView: ControlledMapView) {

    private var polylines: List<Polyline> = emptyList()

    fun showRoutes(routes: List<RecordedRoute>) {
        mapView.runOnMap { mapEngine ->
            polylines.forEach { it.remove() }
            val newRoutes = routes.map { recordedRoutes ->
                mapEngine.addPolyline(recordedRoutes.toPolylineOptions())
                    .apply { tag = recordedRoutes }
            }

            polylines = newRoutes
        }
    }
}
