package library.admistad.pl.map_library.Clustering

import com.google.android.gms.maps.model.LatLng

/** Something shown on the map by the clusterer; items without a position are left out. */
interface ClusterItem {
    val position: LatLng?
}
