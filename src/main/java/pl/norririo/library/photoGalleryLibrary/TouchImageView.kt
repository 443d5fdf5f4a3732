/*
 * Holds one Matrix that maps the drawable onto the view and keeps changing it. setZoom rebuilds it
 * as a centred fit and then scales it. Pinch and drag events adjust it with postScale or
 * postTranslate, and every change ends in keepInBounds, which corrects the position and installs
 * the matrix. zoom is the scale on top of the fit, kept between 1 and maxZoom, and panning only
 * happens while it is above 1. Size changes and new bitmaps run setZoom again, so the fit follows
 * the view.
 */
package pl.norririo.library.photoGalleryLibrary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * An image view that fits its image, zooms it by pinching (up to [maxZoom]) and pans it by
 * dragging while zoomed; a tap counts as a click.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /**
     * Read on each pinch and each setZoom; setting it does not re-clamp a zoom already applied.
     */
    var maxZoom = 3f

    private var zoom = 1f
    private val current = Matrix()
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is relative to the current zoom, so the clamp holds the total: at zoom
            // 2.8 with maxZoom 3 and scaleFactor 1.2, target is 3 and factor is about 1.07.
            val target = (zoom * detector.scaleFactor).coerceIn(1f, maxZoom)
            val factor = target / zoom
            zoom = target
            current.postScale(factor, factor, detector.focusX, detector.focusY)
            keepInBounds()
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    /** Fits the image to the view, then zooms it by [scale] round the view's centre. */
    fun setZoom(scale: Float) {
        val image = drawable ?: return
        // Waits until the view is laid out and the drawable has a size, so the fit below never
        // divides by zero.
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        // For a 1000x500 image in a 500x500 view, fit is min(0.5, 1) = 0.5, giving 500x250, which
        // the next line shifts down by 125.
        val fit = min(width / image.intrinsicWidth.toFloat(), height / image.intrinsicHeight.toFloat())
        current.setScale(fit, fit)
        current.postTranslate((width - image.intrinsicWidth * fit) / 2, (height - image.intrinsicHeight * fit) / 2)
        zoom = scale.coerceIn(1f, maxZoom)
        current.postScale(zoom, zoom, width / 2f, height / 2f)
        keepInBounds()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        setZoom(1f)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the zoom level, but the image goes back to the centre and any pan is lost.
        setZoom(zoom)
    }

    /** Only a zoomed image scrolls, and only while its edge on that side is off screen. */
    override fun canScrollHorizontally(direction: Int): Boolean {
        val bounds = imageBounds() ?: return false
        if (zoom <= 1f) return false
        // A negative direction asks about the left side, where content hangs past the left edge
        // when bounds.left is below 0.
        return if (direction < 0) bounds.left < 0 else bounds.right > width
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // No panning during a pinch, so it does not fight the focus-point scaling. The
                // last position is still updated so the next drag does not jump.
                if (zoom > 1f && !scaleDetector.isInProgress) {
                    current.postTranslate(event.x - lastX, event.y - lastY)
                    keepInBounds()
                }
                lastX = event.x
                lastY = event.y
            }
        }
        // Claims every event so this view receives the whole gesture.
        return true
    }

    /** Centres an image smaller than the view and keeps a larger one covering it. */
    private fun keepInBounds() {
        val bounds = imageBounds() ?: return
        val dx = when {
            // A 300-wide image with left 50 in a 500-wide view gets dx = 100 - 50 = 50, which
            // centres it at left 100.
            bounds.width() <= width -> (width - bounds.width()) / 2 - bounds.left
            bounds.left > 0 -> -bounds.left
            bounds.right < width -> width - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= height -> (height - bounds.height()) / 2 - bounds.top
            bounds.top > 0 -> -bounds.top
            bounds.bottom < height -> height - bounds.bottom
            else -> 0f
        }
        current.postTranslate(dx, dy)
        // imageMatrix only takes effect with the MATRIX scale type.
        scaleType = ImageView.ScaleType.MATRIX
        imageMatrix = current
    }

    private fun imageBounds(): RectF? {
        val image = drawable ?: return null
        // mapRect changes the rectangle in place, turning drawable pixels into view coordinates.
        return RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()).also { current.mapRect(it) }
    }
}
