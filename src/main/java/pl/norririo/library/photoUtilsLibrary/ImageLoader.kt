package pl.norririo.library.photoUtilsLibrary

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Whether a loaded photo is kept in the disk cache.
 */
enum class PhotoCacheStrategy {
    NONE,
    ALL,
}

/**
 * Loads photos as bitmaps through Glide.
 */
object ImageLoader {

    /** Prepares a load; [source] picks what to load from the bitmap request. */
    fun load(context: Context, source: (RequestBuilder<Bitmap>) -> RequestBuilder<Bitmap>) =
        PhotoRequest(context.applicationContext, source)
}

/**
 * One prepared photo load; it runs on [loadInto] or [get].
 */
class PhotoRequest internal constructor(
    private val context: Context,
    private val source: (RequestBuilder<Bitmap>) -> RequestBuilder<Bitmap>,
) {

    private var diskCache = DiskCacheStrategy.AUTOMATIC

    fun cacheStrategy(strategy: PhotoCacheStrategy): PhotoRequest = apply {
        diskCache = when (strategy) {
            PhotoCacheStrategy.NONE -> DiskCacheStrategy.NONE
            PhotoCacheStrategy.ALL -> DiskCacheStrategy.ALL
        }
    }

    fun loadInto(imageView: ImageView) {
        build(Glide.with(imageView).asBitmap()).into(imageView)
    }

    /** The loaded bitmap, or null when it can't be loaded. */
    suspend fun get(): Bitmap? = withContext(Dispatchers.IO) {
        runCatching { build(Glide.with(context).asBitmap()).submit().get() }.getOrNull()
    }

    private fun build(builder: RequestBuilder<Bitmap>) = source(builder).diskCacheStrategy(diskCache)
}
