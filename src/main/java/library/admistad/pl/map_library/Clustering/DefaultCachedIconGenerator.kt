/*
 * Two callers share one generator from different threads. ClusterManager asks for item icons on
 * its worker thread, and its renderer asks for cluster badges on the main thread. Each cache is
 * therefore locked on itself, and no lock is held while an icon is being made. Item icons are kept
 * until the generator is dropped. Cluster badges are cleared whenever the style changes.
 */
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.widget.TextView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import library.admistad.pl.map_library.R

/**
 * Makes marker icons: an item's icon from [getCachedClusterItemIcon], kept per [getClusterItemKey]
 * (null gives the map's default marker), and a cluster's icon, a round badge with the item count
 * in [iconStyle], kept per count.
 */
open class DefaultCachedIconGenerator<T>(protected val context: Context) {
    /**
     * Null results are stored as well, so a key with no bitmap is not asked for again; that is why
     * getItemIcon checks containsKey rather than testing for null.
     */
    private val itemIcons = HashMap<Int, BitmapDescriptor?>()
    private val clusterIcons = HashMap<String, BitmapDescriptor>()

    var iconStyle: IconStyle = IconStyle.Builder(context).build()
        /**
         * Clearing the badges makes the next getClusterIcon draw them in the new colours; item
         * icons do not depend on the style and are kept.
         */
        @JvmName("assignIconStyle") set(value) {
            field = value
            synchronized(clusterIcons) { clusterIcons.clear() }
        }

    fun setIconStyle(style: IconStyle) {
        iconStyle = style
    }

    /** The image of one item; may block (called off the main thread). */
    open fun getCachedClusterItemIcon(clusterItem: T): Bitmap? = null

    /** Items with the same key share one icon. */
    open fun getClusterItemKey(clusterItem: T): Int = clusterItem.hashCode()

    fun getItemIcon(item: T): BitmapDescriptor? {
        val key = getClusterItemKey(item)
        // The lock is released before getCachedClusterItemIcon, which may block. Two threads may
        // both build the icon for one key, and the later write wins.
        synchronized(itemIcons) { if (itemIcons.containsKey(key)) return itemIcons[key] }
        val icon = getCachedClusterItemIcon(item)?.let(BitmapDescriptorFactory::fromBitmap)
        synchronized(itemIcons) { itemIcons[key] = icon }
        return icon
    }

    fun getClusterIcon(size: Int): BitmapDescriptor {
        // Counts above 99 share one badge: 150 and 480 both use the key "99+". For positive counts
        // the cache therefore holds at most 100 entries.
        val text = if (size > 99) "99+" else size.toString()
        synchronized(clusterIcons) { clusterIcons[text]?.let { return it } }
        // The style is read once, so a setter call during drawing cannot mix two styles in one
        // badge.
        val style = iconStyle
        val view = LayoutInflater.from(context).inflate(R.layout.map_cluster_icon, null) as TextView
        view.text = text
        view.setTextColor(style.clusterTextColor)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.clusterTextSize)
        view.setPadding(style.clusterPadding, style.clusterPadding, style.clusterPadding, style.clusterPadding)
        view.minWidth = style.clusterIconMinSize
        view.minHeight = style.clusterIconMinSize
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(style.clusterBackgroundColor)
            setStroke(style.clusterStrokeWidth, style.clusterStrokeColor)
        }
        // The first measure finds the text's natural size. The second forces a square of the
        // larger side, so a 40×32 badge becomes 40×40 and the oval background is drawn as a
        // circle.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val side = maxOf(view.measuredWidth, view.measuredHeight)
        view.measure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY))
        // The view is never attached to a window, so it must be laid out by hand before it has
        // bounds to draw into.
        view.layout(0, 0, side, side)
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap).also { synchronized(clusterIcons) { clusterIcons[text] = it } }
    }
}
