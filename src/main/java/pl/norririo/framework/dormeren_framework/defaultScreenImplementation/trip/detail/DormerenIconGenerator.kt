/*
 * Builds map marker bitmaps for clustered items. The category marker comes from the image manager,
 * and items with sound get the configured audio icon merged onto it. The audio icon is decoded
 * once per generator, and cached icons are keyed by item id.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas

import com.bumptech.glide.load.engine.GlideException

import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.util.AudioMarkerIcon
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

open class DormerenIconGenerator<T>(context: Context): DefaultCachedIconGenerator<T>(context) where T: AbstractSimpleItem {

    private val audioIcon: Bitmap?

    init {
        // Stays null when the settings choose AudioMarkerIcon.None, which turns merging off for
        // every item.
        audioIcon = when (val audioMarkerIcon = BaseDormerenApplication.settings.audioMarkerIcon){
            is AudioMarkerIcon.Icon ->
                BitmapFactory.decodeResource(BaseDormerenApplication.application.resources,
                    audioMarkerIcon.iconResource)
            AudioMarkerIcon.None -> null
        }
    }

    override fun getCachedClusterItemIcon(clusterItem: T): Bitmap? {
        // A null category marker and a GlideException both give no icon.
        return try {
            BaseDormerenApplication.imageManager.loadCategoryMarker(categoryId = clusterItem.categoryId)?.let {
                if (clusterItem.hasSound && audioIcon != null){
                    mergeToPin(it, audioIcon)
                } else it
            }

        } catch (e: GlideException){
            null
        }
    }

    override fun getClusterItemKey(clusterItem: T): Int{
        return clusterItem.id
    }

    /**
     * Grows the canvas by 40% of the front's height and draws the back shifted down by that
     * amount, with the front in the top-right corner. Example: a 100x120 back and a 40x40 front
     * give a height of 16 and a 100x136 result, with the back drawn at y 16 and the front at x 60,
     * y 0.
     */
    private fun mergeToPin(back: Bitmap, front: Bitmap): Bitmap? {

        val height = (front.height * 0.4f).toInt()

        val result = Bitmap.createBitmap(back.width, back.height + height, back.config!!)
        val canvas = Canvas(result)
        val widthBack = back.width.toFloat()
        val widthFront = front.width.toFloat()

        val left = widthBack - widthFront
        val top = 0f
        canvas.drawBitmap(back, 0f, height.toFloat(), null)

        canvas.drawBitmap(front, left, top, null)
        return result
    }

}
