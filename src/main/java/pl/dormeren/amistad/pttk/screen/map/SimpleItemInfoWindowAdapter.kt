/*
 * Fills the map info window for a marker from its cluster item. One inflated view is kept and
 * refilled on every call. For an item, it sets the picture, name, category, category icon,
 * altitude and distance from the last cached user location. Optional parts are shown or hidden
 * each time, so values from the previous marker do not remain. If the marker's tag is a UserPlace,
 * the name and picture are then overwritten from that place. getInfoContents always returns null.
 */
package pl.dormeren.amistad.pttk.screen.map

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.model.Marker
import java.io.File
import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toElevationStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.imageManager.UrlProvider
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.getAltitude
import pl.dormeren.amistad.pttk.extension.getCategoryName
import pl.dormeren.amistad.pttk.settings.ApplicationSettings
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace

class SimpleItemInfoWindowAdapter<T : AbstractSimpleItem>(context: Context) : AbstractClusterInfoAdapter<T>(context) {

    /**
     * Inflated on first use and reused afterwards. Every field it shows must therefore be set or
     * hidden on each call.
     */
    private var view: View? = null

    override fun getInfoWindow(marker: Marker, item: T?): View? {
        if (view == null) {
            // The null root means no parent supplies layout params.
            view = layoutInflater.inflate(R.layout.simple_info_window_row, null)
        }

        view!!.apply {
            val placeImage = findViewById<ImageView>(R.id.place_image)
            val placeName = findViewById<TextView>(R.id.place_name)
            item?.run {
                if (hasPhoto) {
                    // Without a photo the placeholder is set explicitly, so the reused view never
                    // keeps the last item's picture.
                    loadImageFromUrl(UrlProvider.getItemPictureUrl(photoId), placeImage, marker)
                } else {
                    placeImage.setImageResource(ApplicationSettings.placeHolderDrawable)
                }
                placeName.text = name

                // findViewById returns null when the layout lacks this view, and the ?.apply then
                // skips it.
                val categoryView = findViewById<TextView>(R.id.place_category)
                val categoryName = getCategoryName()
                categoryView?.apply {
                    if (!categoryName.isNullOrEmpty()) {
                        showView()
                        text = categoryName
                    } else {
                        hideView()
                    }
                }
                findViewById<ImageView>(R.id.item_category_icon)?.apply {
                    // A category id of 0 is treated as no category, so the icon is hidden.
                    if (item.categoryId != 0) {
                        showView()
                        BaseDormerenApplication.imageManager.loadCategoryIcon(item.categoryId, this)
                    } else {
                        hideView()
                    }
                }
                val altitudeView = findViewById<TextView>(R.id.place_altitude)
                // The safe cast turns any non-Int altitude into null, which hides the altitude
                // view.
                val altitude = getAltitude() as? Int
                altitudeView?.apply {
                    if (altitude != null) {
                        showView()
                        text = altitude.toElevationStringFormat()
                    } else {
                        hideView()
                    }
                }
                findViewById<View>(R.id.distance_layout)?.apply {
                    // Only a Success state shows the distance. It is measured from the cached
                    // location to the item's latitude and longitude, then formatted from metres.
                    // Any other state hides the whole distance layout.
                    getLastCachedLocation().let {
                        when (it) {
                            is LocationState.Success -> {
                                it.location.toLatLngAlt()
                                        .distanceToPoint(LatLngAlt.create(latitude, longitude))
                                        .inMeters.toDistanceStringFormat().let { distance ->
                                            showView()
                                            findViewById<TextView>(R.id.item_distance_from_user).apply {
                                                text = distance
                                            }
                                        }
                            }
                            else -> hideView()
                        }
                    }
                }
            }

            (marker.tag as? UserPlace)?.let { place ->
                placeName.text = place.name
                if (place.photoPath != null) {
                    // The photo comes from a local file path rather than a URL.
                    loadImageFromFile(File(place.photoPath), placeImage, marker)
                } else {
                    placeImage.setImageResource(ApplicationSettings.placeHolderDrawable)
                }
            }
        }
        // The same view instance is returned on every call.
        return view!!
    }

    /**
     * Always null, so only getInfoWindow supplies the content.
     */
    override fun getInfoContents(marker: Marker, itemFromMarker: T?): Nothing? = null

}
