/*
 * Draws map marker bitmaps for clustered items. A single item's icon is its small category picture
 * centred on a marker background bitmap. The cluster style is set once in init: a primary-dark
 * fill with a white stroke. getClusterItemKey returns the category id, so every item of one
 * category gives the base generator the same key.
 */
package pl.dormeren.amistad.pttk.screen.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import library.admistad.pl.map_library.Clustering.IconStyle
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.imageManager.ImageSize
import pl.norririo.framework.core_dormeren_framework.imageManager.UrlProvider
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.viewUtilsLibrary.dip
import pl.dormeren.amistad.pttk.R

class PttkIconGenerator<T : AbstractSimpleItem>(context: Context) : DefaultCachedIconGenerator<T>(context) {

    init {
        iconStyle = IconStyle.Builder(context).apply {
            setClusterBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            setClusterStrokeColor(Color.WHITE)
        }.build()
    }

    /**
     * Returns null when the category picture cannot be loaded, and then no marker bitmap is built.
     * The picture is loaded at 23 dip square. For a 40 px wide background and a 23 px picture, the
     * left offset is (40 - 23) / 2 = 8, using integer division.
     */
    override fun getCachedClusterItemIcon(clusterItem: T): Bitmap? {
        val imageUrl = UrlProvider.getCategoryIconUrl(clusterItem.categoryId, ImageSize.XSMALL)
        return BaseDormerenApplication.imageManager.loadBitmap(imageUrl, width = dip(23), height = dip(23))?.let { categoryPicture ->
            getBitmap(R.drawable.marker_background)!!.apply {
                Canvas(this).apply {
                    // Here width and height are the Canvas's, which equal the background bitmap's
                    // size.
                    drawBitmap(categoryPicture, ((width - categoryPicture.width) / 2).toFloat(), ((height - categoryPicture.height) / 2).toFloat(), null)
                }
            }
        }
    }

    override fun getClusterItemKey(clusterItem: T) = clusterItem.categoryId

    /**
     * Rasterises a drawable at its intrinsic size into a new ARGB_8888 bitmap. It returns null
     * when the drawable cannot be obtained.
     */
    private fun getBitmap(@DrawableRes drawableRes: Int): Bitmap? =
            ContextCompat.getDrawable(BaseDormerenApplication.application, drawableRes)?.let { drawable ->
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                    Canvas().apply {
                        setBitmap(bitmap)
                        // A drawable draws only inside its bounds, so without setBounds nothing
                        // would be painted.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        drawable.draw(this)
                    }
                }
            }

    /**
     * Converts dp to pixels using the application context's display metrics.
     */
    fun dip(dp: Int): Int = BaseDormerenApplication.application.dip(dp)

}
