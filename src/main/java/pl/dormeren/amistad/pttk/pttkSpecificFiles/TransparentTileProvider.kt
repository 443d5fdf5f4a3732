/*
 * Supplies map tiles of the given size, 256 pixels by default, that are entirely transparent, so
 * the layer draws nothing visible.
 */
package pl.dormeren.amistad.pttk.pttkSpecificFiles

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import pl.norririo.framework.core_dormeren_framework.router.tile.AbstractThreadSafeTileProvider
import pl.norririo.framework.core_dormeren_framework.router.tile.CustomPaint
import pl.norririo.framework.core_dormeren_framework.router.tile.TileProjection

class TransparentTileProvider(private val tileSize: Int = 256) : AbstractThreadSafeTileProvider() {

    override fun getTileSize(): Int = tileSize

    /**
     * The projection and the supplied paint are ignored, and a new fill paint clears the whole
     * canvas to transparent.
     */
    override fun onDraw(canvas: Canvas, projection: TileProjection, paint: CustomPaint) {
        Paint().apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
        }.also { paint -> canvas.drawPaint(paint) }
    }
}
