package library.admistad.pl.map_library.Poi

import android.content.Context
import com.google.android.gms.maps.model.Marker
import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import library.admistad.pl.map_library.Clustering.ClusterItem
import library.admistad.pl.map_library.Clustering.ClusterManager
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

/**
 * Shows points of interest on [mapView], clustered (see [ClusterManager]) again after each camera
 * stop. A click on an item first goes to the listener of [setClusterItemClickListener] (true ends
 * it), then to [onClusterItemClick]; the item's info window ([infoWindowAdapter]) opens when
 * [itemInfoWindowAdapter] says so, and a click on it goes to [onClusterItemInfoWindowClick].
 */
class PoiCreator<T : ClusterItem>(
    private val mapView: ControlledMapView,
    context: Context,
    private val infoWindowAdapter: AbstractClusterInfoAdapter<T>,
    private val minClusterSize: Int,
    private val onClusterItemClick: (T) -> Unit,
    private val onClusterItemInfoWindowClick: (T, Marker) -> Unit,
    private val itemInfoWindowAdapter: (T) -> Boolean,
    private val iconGenerator: DefaultCachedIconGenerator<T>
) {
    private val density = context.resources.displayMetrics.density
    private var clusterManager: ClusterManager<T>? = null
    private var clusterItemClickListener: (T) -> Boolean = { false }

    init {
        mapView.runOnMap { map ->
            val manager = ClusterManager(map, iconGenerator, minClusterSize, GRID_DP * density, TILE_DP * density)
            clusterManager = manager
            infoWindowAdapter.itemOf = { marker -> manager.mRenderer?.itemOf(marker) }
            map.setInfoWindowAdapter(infoWindowAdapter)
            map.setOnMarkerClickListener { marker -> onMarkerClick(manager, marker) }
            map.setOnInfoWindowClickListener { marker ->
                manager.mRenderer?.itemOf(marker)?.let { onClusterItemInfoWindowClick(it, marker) }
            }
            mapView.addOnMapCameraIdleAction({
                manager.cluster()
                false
            }, tag = "poi_creator_${System.identityHashCode(this)}")
        }
    }

    fun setItems(items: List<T>) {
        runOnClusterManager { it.setItems(items) }
    }

    fun setClusterItemClickListener(listener: (T) -> Boolean) {
        clusterItemClickListener = listener
    }

    /** Runs [action] with the cluster manager once the map is ready. */
    fun runOnClusterManager(action: (ClusterManager<T>) -> Unit) {
        mapView.runOnMap { clusterManager?.let(action) }
    }

    /** True ends the click; false lets the map open the marker's info window. */
    private fun onMarkerClick(manager: ClusterManager<T>, marker: Marker): Boolean {
        val renderer = manager.mRenderer ?: return false
        if (renderer.onMarkerClick(marker)) return true
        val item = renderer.itemOf(marker) ?: return false
        if (clusterItemClickListener(item)) return true
        onClusterItemClick(item)
        return !itemInfoWindowAdapter(item)
    }

    private companion object {
        const val GRID_DP = 100f
        const val TILE_DP = 256f
    }
}
