package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import java.io.File

/**
 * The info window of clustered items: passes the item of a marker (null for other markers) to
 * [getInfoWindow]/[getInfoContents]. Images load with Glide; as an info window is drawn once,
 * it is shown again when an image arrives.
 */
abstract class AbstractClusterInfoAdapter<T>(protected val context: Context) : GoogleMap.InfoWindowAdapter {
    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /** Finds the item of a marker; set by the clusterer that shows the items. */
    internal var itemOf: (Marker) -> T? = { null }

    abstract fun getInfoWindow(marker: Marker, item: T?): View?

    abstract fun getInfoContents(marker: Marker, item: T?): View?

    override fun getInfoWindow(marker: Marker): View? = getInfoWindow(marker, itemOf(marker))

    override fun getInfoContents(marker: Marker): View? = getInfoContents(marker, itemOf(marker))

    fun loadImageFromUrl(url: String, imageView: ImageView, marker: Marker) =
        load(Glide.with(context).load(url), imageView, marker)

    fun loadImageFromFile(file: File, imageView: ImageView, marker: Marker) =
        load(Glide.with(context).load(file), imageView, marker)

    private fun load(request: com.bumptech.glide.RequestBuilder<Drawable>, imageView: ImageView, marker: Marker) {
        var synchronous = true
        request.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                imageView.setImageDrawable(resource)
                if (!synchronous && marker.isInfoWindowShown) marker.showInfoWindow()
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
        synchronous = false
    }
}
