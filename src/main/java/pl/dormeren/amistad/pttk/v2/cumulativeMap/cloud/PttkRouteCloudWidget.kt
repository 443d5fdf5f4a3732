/*
 * Shows a map cloud listing route headers and passes the user's taps to the model. start sets the
 * cloud's selection listener and registers a map-click action. renderState fills the cloud from
 * the state's headers and either reopens it at cloudPoint or closes it. visibleRecordedRoutes is
 * read at each click.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud

import androidx.lifecycle.LifecycleCoroutineScope

import kotlinx.coroutines.coroutineScope

import library.admistad.pl.map_library.CameraUpdate.getZoom
import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.amistad.pl.recorder.route.RecordedRoute

import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.dormeren.amistad.pttk.v2.Widget
import pl.dormeren.amistad.pttk.v2.pttkRoute.PttkRouteHeader

class PttkRouteCloudWidget(private val mapView: ControlledMapView,
                           private val model: PttkRouteCloudWidgetModel) : Widget<PttkRouteCloudViewState, PttkRouteCloudViewResult, PttkRouteCloudEvent>(model) {
    private val cloud = PttkRouteCloud(mapView.cloudContainer)

    var visibleRecordedRoutes: List<RecordedRoute> = emptyList()

    override fun start(coroutineScope: LifecycleCoroutineScope) {
        super.start(coroutineScope)

        cloud.onItemSelectedListener = object : AbsCloudView.OnItemSelectedListener<PttkRouteHeader> {
            override fun onItemSelected(cloud: AbsCloudView.Cloud<PttkRouteHeader>, header: PttkRouteHeader) {
                // Choosing a header loads its detail in a lifecycle-bound coroutine, then hands
                // the loaded detail back to the model.
                coroutineScope.launchWhenCreated {
                    val detail = model.loadPttkRouteDetail(header)
                    model.pttkRouteDetailLoaded(detail)
                }
            }
        }

        coroutineScope.launchWhenCreated {
            setupClickOnRoute()
        }
    }

    private suspend fun setupClickOnRoute() {
        coroutineScope {
            // A map click closes the open cloud and lets the model look for a route near the click
            mapView.addOnMapClickAction({ map, latLng ->
                mapView.removeLastCloud()

                // The list and zoom are read when the click happens, so later changes to
                // visibleRecordedRoutes count without registering the action again.
                model.onMapClick(latLng, visibleRecordedRoutes, map.getZoom())

                false
            }, tag = "router_click")
        }
    }

    override suspend fun renderState(state: PttkRouteCloudViewState): Unit = with(state) {
        cloud.setItems(headers)

        cloudPoint?.let {
            // Both removals run before showing, so the cloud opens at the new point and replaces
            // any cloud already shown.
            mapView.removeCloud(cloud)
            mapView.removeLastCloud()
            mapView.showCloud(it.toLatLng(), cloud)
        } ?: run {
            // Without a point the items are still set, but the cloud stays closed.
            mapView.removeCloud(cloud)
            mapView.removeLastCloud()
        }
    }

}
