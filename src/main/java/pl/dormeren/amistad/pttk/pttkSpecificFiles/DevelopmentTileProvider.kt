/*
 * Paints debug map tiles: each 256-pixel tile is filled white, outlined in black, and labelled in
 * its centre with its zoom/x/y coordinates. onDraw receives the canvas and the tile projection and
 * creates new Paint objects on each call. drawStroke adds the border between the background fill
 * and the label, so the text is drawn over both.
 */
package pl.dormeren.amistad.pttk.pttkSpecificFiles

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import pl.norririo.framework.core_dormeren_framework.router.tile.AbstractThreadSafeTileProvider
import pl.norririo.framework.core_dormeren_framework.router.tile.CustomPaint
import pl.norririo.framework.core_dormeren_framework.router.tile.TileProjection

class DevelopmentTileProvider : AbstractThreadSafeTileProvider() {
    override fun onDraw(canvas: Canvas, projection: TileProjection, paint: CustomPaint) {
        val backgroundPaint = Paint().apply {
            this.color = Color.WHITE
            style = Paint.Style.FILL
        }
        canvas.drawPaint(backgroundPaint)
        drawStroke(canvas)
        val textPaint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            textSize = 25.0f
        }

        // For example, zoom 12, x 2287 and y 1389 give the label "12/2287/1389".
        val tileText = "${projection.zoom}/${projection.x}/${projection.y}"

        val textWidth = textPaint.measureText(tileText)

        // The x position is shifted left by half the measured text width to centre it
        // horizontally. The y position is the text baseline at mid-height, so the text sits
        // slightly above centre.
        canvas.drawText(
            tileText,
            (canvas.width / 2f) - (textWidth / 2f),
            (canvas.height.toFloat() / 2f),
            textPaint
        )
    }

    private fun drawStroke(canvas: Canvas) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val path = Paint().apply {
            this.color = Color.BLACK
            style = Paint.Style.STROKE
        }

        // The path starts implicitly at (0,0) and traces the four edges clockwise back to the
        // top-left corner.
        val borderPath = Path().apply {
            lineTo(width, 0f)
            lineTo(width, height)
            lineTo(0f, height)
            lineTo(0f, 0f)
        }

        canvas.drawPath(borderPath, path)
    }

    override fun getTileSize(): Int {
        return 256
    }
}
