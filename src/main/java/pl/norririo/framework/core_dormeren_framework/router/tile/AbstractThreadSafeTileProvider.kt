/*
 * Renders map tiles by letting a subclass draw onto a bitmap that each thread reuses, then
 * returning the result as PNG bytes. getTile builds a TileProjection for the requested tile and
 * clears that thread's bitmap. It hands onDraw a Canvas over the bitmap plus a new TilePaint, then
 * compresses the bitmap into a Tile sized by getTileSize.
 */
package pl.norririo.framework.core_dormeren_framework.router.tile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.ByteArrayOutputStream

abstract class AbstractThreadSafeTileProvider : TileProvider {
    open fun getTileSize(): Int = 512
    private val tlBitmap = BitMapThreadLocal()
    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        val projection = TileProjection(getTileSize(), x, y, zoom)
        val bm: Bitmap = getNewBitmap()
        onDraw(Canvas(bm), projection, TilePaint())
        val bs = bitmapToByteArray(bm)
        return Tile(getTileSize(), getTileSize(), bs)
    }

    private fun getNewBitmap(): Bitmap {
        val bm = tlBitmap.get()!!
        // Each thread reuses one bitmap for every tile it draws, so it is cleared to fully
        // transparent first; otherwise the previous tile's drawing would show through.
        bm.eraseColor(0x00000000)
        return bm
    }

    abstract fun onDraw(
        canvas: Canvas,
        projection: TileProjection, paint: CustomPaint
    )

    private fun bitmapToByteArray(bm: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    inner class BitMapThreadLocal : ThreadLocal<Bitmap>() {
        override fun initialValue(): Bitmap {
            // Runs lazily on a thread's first get, so each thread allocates its own bitmap once
            // and concurrent getTile calls never share pixels.
            return Bitmap.createBitmap(getTileSize(), getTileSize(), Bitmap.Config.ARGB_8888)
        }
    }

    protected fun buildPath(points: List<Point>): Path {
        val path = Path()
        var start = true
        for (point in points) {
            if (start) {
                // The first point starts the path and each later point adds a straight line to it;
                // an empty list yields an empty path.
                path.moveTo(point.x.toFloat(), point.y.toFloat())
                start = false
            } else {
                path.lineTo(point.x.toFloat(), point.y.toFloat())
            }
        }
        return path
    }
}
