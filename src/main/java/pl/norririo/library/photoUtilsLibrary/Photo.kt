/*
 * Turns each kind of Photo (web address, file path or drawable resource) into an ImageLoader
 * request, which is then shown in an ImageView or awaited with a cache strategy. The load and
 * loadInto functions share the same three-way dispatch, and the View and ImageView overloads only
 * forward to them. Resource photos are matched by name among the app's drawables. Url photos can
 * also be downloaded straight to a File through a Glide listener that resumes a coroutine.
 */
package pl.norririo.library.photoUtilsLibrary

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.text.toIntOrNull
import pl.norririo.library.presentationUtils.photo.Photo

fun Photo.loadInto(imageView: ImageView) {
    val request =
        when (this) {
            is Photo.Url -> {
                ImageLoader.load(imageView.context) { it.load(url) }
            }
            is Photo.File -> {
                ImageLoader.load(imageView.context) { it.load(File(path)) }
            }
            is Photo.Resource -> {
                val id = this.findIdForResource(imageView.context)
                ImageLoader.load(imageView.context) { it.load(id) }
            }
        }
    request.loadInto(imageView)
}

fun Photo.load(context: Context) =
    when (this) {
        is Photo.Url -> {
            ImageLoader.load(context) { it.load(url) }
        }
        is Photo.File -> {
            ImageLoader.load(context) { it.load(File(path)) }
        }
        is Photo.Resource -> {
            val id = this.findIdForResource(context)
            ImageLoader.load(context) { it.load(id) }
        }
    }

fun Photo.load(view: View) = this.load(view.context)

fun ImageView.load(photo: Photo) {
    photo.loadInto(this)
}

/**
 * Each kind gets a quick check: the URL is not empty, the file exists on disk, or the identifier
 * parses to a positive Int, so "42" passes while "icon", "0" and "-3" fail.
 */
val Photo.isValid
    get() =
        when (this) {
            is Photo.Url -> {
                url.isNotEmpty()
            }
            is Photo.File -> {
                File(path).exists()
            }
            is Photo.Resource -> {
                (identifier.toIntOrNull() ?: 0) > 0
            }
        }

suspend fun Photo.get(context: Context) = (load(context)).cacheStrategy(PhotoCacheStrategy.NONE).get()

/**
 * Only File and Url photos use PhotoCacheStrategy.ALL, while Resource photos go through get, which
 * uses NONE.
 */
suspend fun Photo.getAndSaveInCache(context: Context) =
    when (this) {
        is Photo.File -> load(context).cacheStrategy(PhotoCacheStrategy.ALL).get()
        is Photo.Url -> load(context).cacheStrategy(PhotoCacheStrategy.ALL).get()
        is Photo.Resource -> this.get(context)
    }

/**
 * getIdentifier gives 0 for a name with no match, and a thrown lookup also ends as 0 here.
 */
fun Photo.Resource.resource(context: Context) = findIdForResource(context) ?: 0
fun Photo.Resource.resource(view: View) = resource(view.context)
/**
 * Stores the number as text, so 5 becomes "5", which isValid accepts.
 */
fun Photo.Resource.Companion.from(identifier: Int) = Photo.Resource(identifier.toString())

infix fun Photo.File.Companion.from(file: File) = Photo.File(file.path)

val Photo.File.file: File get() = File(path)

/**
 * Returns null only when getIdentifier throws.
 */
private fun Photo.Resource.findIdForResource(context: Context): Int? {
    val resources = context.resources
    val packageName = context.packageName
    return try {
        resources.getIdentifier(identifier, "drawable", packageName)
    } catch (e: Throwable) {
        null
    }
}

/**
 * Suspends until the listener resumes with the downloaded file, or with null if loading fails.
 */
suspend fun Photo.Url.getFile(context: Context): File? {
    val requestManager = Glide.with(context)
    var future: FutureTarget<File>? = null
    // future is assigned inside this block, which runs before the coroutine suspends, so it is
    // already set when also clears the request.
    return suspendCoroutine<File?> { continuation ->
        val requestBuilder = requestManager.asFile().load(url)
        future = requestBuilder.listener(
            object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide still deliver the result to its target, and the
                    // listener is then removed from the builder.
                    continuation.resume(null)
                    requestBuilder.listener(null)
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    continuation.resume(resource)
                    requestBuilder.listener(null)
                    return false
                }
            },
        ).submit()
    }.also { requestManager.clear(future) }
}
