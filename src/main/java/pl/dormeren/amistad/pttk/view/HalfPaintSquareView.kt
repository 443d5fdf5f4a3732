/*
 * The view keeps three lazily built paints and two reusable paths, and it rebuilds both paths from
 * the current width and height on every onDraw so they follow any size change. Callers choose
 * colours through either draw overload. The ColorValue overload forwards to the Int overload,
 * which only stores the colours in the paints and calls invalidate, so the actual painting happens
 * on the next onDraw pass. A Single value gives both halves the same colour, so the square then
 * looks uniform.
 */
package pl.dormeren.amistad.pttk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

import pl.norririo.framework.core.extensions.setAlphaOnColor
import pl.norririo.library.viewUtilsLibrary.color.ColorValue

/**
 * A square swatch split along its top-left to bottom-right diagonal. The second colour fills the
 * square, the first colour the lower-left triangle over it, and a translucent border frames the
 * whole view.
 */
class HalfPaintSquareView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ImageView(context, attrs) {

    /**
     * Fill for the lower-left triangle; it is red until draw assigns a colour, and because it is
     * lazy it is created on first use from either onDraw or draw.
     */
    private val firstPaint by lazy {
        Paint().apply {
            color = Color.RED
            strokeWidth = 1f
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private val secondPaint by lazy {
        Paint().apply {
            color = Color.WHITE
            strokeWidth = 1f
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private val strokePaint by lazy {
        Paint().apply {
            color = Color.BLACK.setAlphaOnColor(200)
            // A 2 px stroke is centred on the path, and the path runs along the view edge, so
            // roughly half of the border width falls inside the view bounds.
            strokeWidth = 2f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    /**
     * Both paths are fields that are reset at the start of each onDraw, so they are reused across
     * frames instead of being allocated every time.
     */
    private val path = Path()
    private val strokePath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val view_width = width.toFloat()
        val view_height = height.toFloat()
        // The triangle runs (0,0) to (w,h) to (0,h); for a 100x100 view its corners are (0,0),
        // (100,100) and (0,100), which is the lower-left half.
        with(path) {
            reset()
            moveTo(0f, 0f)
            lineTo(view_width, view_height)
            lineTo(0f, view_height)
            lineTo(0f, 0f)
            close()
        }
        // This path covers the whole view rectangle and is used twice: once as the background fill
        // and once as the border.
        with(strokePath) {
            reset()
            moveTo(0f, 0f)
            lineTo(view_width, 0f)
            lineTo(view_width, view_height)
            lineTo(0f, view_height)
            lineTo(0f, 0f)
            close()
        }

        // The order matters: the full square in the second colour goes first, the triangle covers
        // half of it, and the border comes last so it stays visible over both fills.
        canvas.drawPath(strokePath, secondPaint)
        canvas.drawPath(path, firstPaint)
        canvas.drawPath(strokePath, strokePaint)
    }

    fun draw(colorValue: ColorValue) {
        when (colorValue) {
            is ColorValue.Single -> {
                draw(
                    colorValue.firstColor, colorValue.firstColor
                )
            }
            is ColorValue.Double -> {
                draw(
                    colorValue.firstColor, colorValue.secondColor
                )
            }
        }
    }


    /**
     * This only updates the paints and requests a redraw; nothing reaches the canvas until the
     * next onDraw.
     */
    fun draw(firstColor: Int, secondColor: Int) {
        firstPaint.color = firstColor
        secondPaint.color = secondColor
        invalidate()
    }

}
