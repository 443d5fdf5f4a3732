package pl.norririo.library.panorama_view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import pl.norririo.library.panorama_view.model.Marker

/**
 * Shows a panorama image at the view's height, scrolled sideways, with named markers on it.
 */
class PanoramaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val content = FrameLayout(context)
    private val image = ImageView(context).apply { adjustViewBounds = true }

    init {
        content.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /** Loads the panorama from [url]; [listener] learns whether it loaded. */
    fun setImage(url: String, listener: StatusListener? = null) {
        Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                listener?.onError()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                listener?.onSuccess(resource)
                return false
            }
        }).into(image)
    }

    /**
     * Puts [markers] on the image, scaled from image pixels to the shown size, and scrolls to
     * north, which lies [northOffset] pixels from the image's left edge.
     */
    fun setMarkers(northOffset: Float, markers: List<Marker>) {
        val drawable = image.drawable ?: return
        val scale = image.height / drawable.intrinsicHeight.toFloat()
        while (content.childCount > 1) content.removeViewAt(1)
        markers.forEach { marker ->
            content.addView(TextView(context).apply {
                text = marker.name
                translationX = (marker.x * scale).toFloat()
                translationY = (marker.y * scale).toFloat()
            })
        }
        post { scrollTo((northOffset * scale).toInt(), 0) }
    }
}
