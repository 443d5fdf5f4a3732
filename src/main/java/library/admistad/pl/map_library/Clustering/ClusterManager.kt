package library.admistad.pl.map_library.Clustering

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

/**
 * Groups items that lie in one grid cell of [gridSizePx] screen pixels at the camera zoom: a cell
 * with at least [minClusterSize] items becomes one cluster, the others stay single items. The
 * grouping and the icons are made off the main thread; [mRenderer] puts the result on the map.
 */
class ClusterManager<T : ClusterItem>(
    private val map: GoogleMap,
    private val iconGenerator: DefaultCachedIconGenerator<T>,
    private val minClusterSize: Int,
    private val gridSizePx: Float,
    private val tileSizePx: Float
) {
    /** Items in one cell; a single item when [items] has one entry. */
    class Cluster<T>(val items: List<T>, val position: LatLng)

    var mRenderer: ClusterRenderer<T>? = ClusterRenderer(map, iconGenerator)
    private var items: List<T> = emptyList()
    private var generation = 0
    private val main = Handler(Looper.getMainLooper())

    fun setItems(items: List<T>) {
        this.items = items.filter { it.position != null }
        cluster()
    }

    /** Groups the items again for the current zoom (call on the main thread). */
    fun cluster() {
        val zoom = map.cameraPosition.zoom
        val snapshot = items
        val run = ++generation
        WORKER.execute {
            val clusters = group(snapshot, zoom)
            // Item icons may block (image loading); cluster badges are views, drawn on the main thread.
            val icons = clusters.map { if (it.items.size == 1) iconGenerator.getItemIcon(it.items[0]) else null }
            main.post { if (run == generation) mRenderer?.render(clusters, icons) }
        }
    }

    private fun group(items: List<T>, zoom: Float): List<Cluster<T>> {
        val cells = tileSizePx * 2.0.pow(zoom.toDouble()) / gridSizePx
        val byCell = LinkedHashMap<Pair<Long, Long>, MutableList<T>>()
        items.forEach { item ->
            val p = item.position!!
            val x = (p.longitude + 180.0) / 360.0
            val s = sin(p.latitude.coerceIn(-85.0, 85.0) * PI / 180.0)
            val y = 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
            byCell.getOrPut(floor(x * cells).toLong() to floor(y * cells).toLong()) { mutableListOf() }.add(item)
        }
        return byCell.values.flatMap { cell ->
            if (cell.size >= minClusterSize && minClusterSize > 1) {
                listOf(Cluster(cell, LatLng(cell.map { it.position!!.latitude }.average(), cell.map { it.position!!.longitude }.average())))
            } else {
                cell.map { Cluster(listOf(it), it.position!!) }
            }
        }
    }

    /** Keeps the markers of the shown clusters; a cluster's click zooms in to its items. */
    class ClusterRenderer<T : ClusterItem>(private val map: GoogleMap, private val iconGenerator: DefaultCachedIconGenerator<T>) {
        private val markers = HashMap<Marker, Cluster<T>>()

        /** The item of a single-item marker. */
        fun itemOf(marker: Marker): T? = markers[marker]?.items?.singleOrNull()

        fun render(clusters: List<Cluster<T>>, icons: List<BitmapDescriptor?>) {
            clear()
            clusters.forEachIndexed { index, cluster ->
                val options = MarkerOptions().position(cluster.position)
                icons[index]?.let(options::icon)
                if (cluster.items.size > 1) {
                    options.icon(iconGenerator.getClusterIcon(cluster.items.size)).anchor(0.5f, 0.5f).zIndex(1f)
                }
                map.addMarker(options)?.let { markers[it] = cluster }
            }
        }

        /** Handles a click on one of its markers: zooms in to a cluster; false for other markers and single items. */
        fun onMarkerClick(marker: Marker): Boolean {
            val cluster = markers[marker]?.takeIf { it.items.size > 1 } ?: return false
            val bounds = LatLngBounds.Builder().apply { cluster.items.forEach { include(it.position!!) } }.build()
            if (bounds.southwest == bounds.northeast) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, map.cameraPosition.zoom + 2))
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            }
            return true
        }

        fun clear() {
            markers.keys.forEach(Marker::remove)
            markers.clear()
        }
    }

    private companion object {
        val WORKER = Executors.newSingleThreadExecutor { Thread(it, "map-clusters").apply { isDaemon = true } }
    }
}
