package library.admistad.pl.map_library.TileProvider.OsmProvider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.ByteArrayOutputStream

/**
 * For dense screens: makes each 512 px tile from the four 256 px tiles of the next zoom level of
 * [provider], so the map shows more detail and larger text. Null (not available now) when any
 * of the four is null; [TileProvider.NO_TILE] when none has an image.
 */
class CanvasTileProvider(private val provider: TileProvider) : TileProvider {
    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        var drawn = false
        for (dy in 0..1) for (dx in 0..1) {
            val part = provider.getTile(2 * x + dx, 2 * y + dy, zoom + 1) ?: return null
            val data = part.data ?: continue
            val image = BitmapFactory.decodeByteArray(data, 0, data.size) ?: continue
            val half = SIZE / 2
            canvas.drawBitmap(image, null, Rect(dx * half, dy * half, (dx + 1) * half, (dy + 1) * half), null)
            drawn = true
        }
        if (!drawn) return TileProvider.NO_TILE
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Tile(SIZE, SIZE, out.toByteArray())
    }

    private companion object {
        const val SIZE = 512
    }
}
