/*
 * Loads remote images through Glide, either into ImageView widgets or as Bitmaps, and prefetches
 * them into Glide's cache. The public loaders for quests, items, adverts and categories build a
 * URL with UrlProvider and pass it to load, via loadImage for center-cropped photos or loadIcon
 * for fit-centered icons. load assembles one Glide request with an optional placeholder thumbnail
 * and cross-fade. loadBitmap and downloadOnly block on a Glide future, while download turns
 * Glide's callback target into an RxJava Single. register attaches the manager to an activity's
 * lifecycle and keeps a weak reference list that unregister trims when that owner stops.
 */
package pl.norririo.framework.core_dormeren_framework.imageManager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia

/**
 * placeholderDrawable and errorDrawable are drawable resource ids; -1 for errorDrawable means no
 * separate error image, so the placeholder is reused when a load fails.
 */
class ImageManager(val placeholderDrawable: Int, errorDrawable: Int = -1) : LifecycleObserver {

    /**
     * Weak references let registered contexts be garbage collected after they die; register adds
     * entries and unregister removes them on ON_STOP.
     */
    private val contextList = mutableListOf<WeakReference<Context>>()

    /**
     * Default for photo loads: center-crop, full disk caching and the resolved error drawable.
     */
    private val options: RequestOptions
    /**
     * Default for icons: fit-center with full disk caching, and no error image set.
     */
    private val iconOptions: RequestOptions

    init {
        // For example, ImageManager(p) shows p on error, while ImageManager(p, e) with e != -1
        // shows e.
        val error = if (errorDrawable != -1) errorDrawable else placeholderDrawable
        options = RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(error)
        iconOptions = RequestOptions()
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * Builds one Glide request for url and starts it into view. When showPlaceholder is set, the
     * placeholder resource is loaded as a center-cropped thumbnail, so it shows until the full
     * image arrives. A non-null requestOptions replaces the defaults entirely rather than adding
     * to them, so a caller that wants center-crop or the error image must include them.
     */
    fun load(
        url: String,
        showPlaceholder: Boolean,
        view: ImageView,
        withFadeAnimation: Boolean,
        requestOptions: RequestOptions? = null
    ) {
        // The application context ties the request to the app rather than to an activity, so it is
        // not cancelled when a screen stops.
        val requestBuilder = Glide.with(BaseDormerenApplication.application)
            .load(url)
        if (showPlaceholder) {
            val placeHolderRequest = Glide.with(BaseDormerenApplication.application)
                .load(placeholderDrawable)
                .apply(
                    RequestOptions()
                        .centerCrop()
                )
            requestBuilder.thumbnail(placeHolderRequest)
        }
        if (withFadeAnimation) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
        }
        // Options are applied last, after thumbnail and transition, and into starts the load,
        // replacing any earlier request on the same view.
        requestBuilder
            .apply(requestOptions ?: options)
            .into(view)
    }

    /**
     * Synchronously fetches url as a Bitmap and blocks the calling thread until Glide finishes, so
     * it must not run on the main thread. With no requestOptions it uses the fit-center icon
     * defaults, and the SIZE_ORIGINAL defaults keep the source dimensions. submit takes width
     * before height, the reverse of this parameter order.
     */
    fun loadBitmap(
        url: String,
        requestOptions: RequestOptions? = null,
        height: Int = Target.SIZE_ORIGINAL,
        width: Int = Target.SIZE_ORIGINAL
    ): Bitmap? {
        val options = requestOptions ?: iconOptions
        return try {
            Glide.with(BaseDormerenApplication.application).asBitmap()
                .load(url)
                .apply(options)
                .submit(width, height)
                .get()
        } catch (e: Exception) {
            // Interruption and load failure, which Glide reports as ExecutionException, yield
            // null; any other exception propagates to the caller.
            when (e) {
                is InterruptedException -> null
                is ExecutionException -> null
                else -> throw e
            }
        }
    }

    /**
     * Photo path: falls back to the center-crop options and passes showThumb through as the
     * placeholder flag.
     */
    private fun loadImage(
        url: String,
        showThumb: Boolean,
        view: ImageView,
        withFadeAnimation: Boolean,
        requestOptions: RequestOptions?
    ) {
        load(url, showThumb, view, withFadeAnimation, requestOptions ?: options)
    }

    /**
     * Icon path: never shows the placeholder thumbnail and falls back to the fit-center icon
     * options.
     */
    private fun loadIcon(
        url: String,
        view: ImageView,
        withFadeAnimation: Boolean,
        requestOptions: RequestOptions?
    ) {
        load(url, false, view, withFadeAnimation, requestOptions ?: iconOptions)
    }

    /**
     * Acts only when multimedia.isPhoto invokes its callback with a photo. The placeholder
     * thumbnail is always requested here, and requestOptions has no default, so callers must pass
     * it, possibly as null.
     */
    fun loadMultimedia(
        multimedia: Multimedia,
        view: ImageView,
        size: ImageSize = ImageSize.MEDIUM,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions?
    ) {
        multimedia.isPhoto { photo ->
            val url = photo.getUrl(size)
            load(url, true, view, withFadeAnimation, requestOptions)
        }
    }

    /**
     * Blocking variant that returns the marker as a Bitmap through loadBitmap. size picks the
     * marker file in the URL, but no dimensions are passed, so the image is decoded at its
     * original size.
     */
    fun loadCategoryMarker(
        categoryId: Int,
        size: ImageSize = BaseDormerenApplication.settings.defaultMarkerIconSize,
        requestOptions: RequestOptions? = null
    ): Bitmap? {
        val url = UrlProvider.getCategoryMarkerUrl(categoryId, size)
        println("LOADING MARKER $url")
        return loadBitmap(url, requestOptions)
    }

    /**
     * Quest thumbnails default to the app-wide photo size from settings, unlike the game and level
     * variants below, which default to MEDIUM.
     */
    fun loadQuestPicture(
        imageId: Int,
        view: ImageView,
        size: ImageSize = BaseDormerenApplication.settings.defaultPhotoSize,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions? = null
    ) {
        loadImage(
            UrlProvider.getQuestPictureUrl(imageId, size),
            showThumb = true,
            view = view,
            withFadeAnimation = withFadeAnimation,
            requestOptions = requestOptions
        )
    }


    fun loadQuestGamePicture(
        imageId: Int,
        view: ImageView,
        size: ImageSize = ImageSize.MEDIUM,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions? = null
    ) {
        loadImage(
            UrlProvider.getQuestGamePictureUrl(imageId, size),
            showThumb = true,
            view = view,
            withFadeAnimation = withFadeAnimation,
            requestOptions = requestOptions
        )
    }

    fun loadQuestLevelPicture(
        imageId: Int,
        view: ImageView,
        size: ImageSize = ImageSize.MEDIUM,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions? = null
    ) {
        loadImage(
            UrlProvider.getQuestLevelPictureUrl(imageId, size),
            showThumb = true,
            view = view,
            withFadeAnimation = withFadeAnimation,
            requestOptions = requestOptions
        )
    }

    /**
     * Works like the quest loaders but lets the caller turn off the placeholder thumbnail with
     * showThumb.
     */
    fun loadItemPicture(
        imageId: Int,
        view: ImageView,
        size: ImageSize = BaseDormerenApplication.settings.defaultPhotoSize,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions? = null,
        showThumb: Boolean = true
    ) {
        val url = UrlProvider.getItemPictureUrl(imageId, size)
        println("LOADING PICTURE $url")
        loadImage(
            url,
            showThumb = showThumb,
            view = view,
            withFadeAnimation = withFadeAnimation,
            requestOptions = requestOptions
        )
    }

    /**
     * Advert images have no size code in their URL, so the same image is requested whatever the
     * view size.
     */
    fun loadAdvertisePicture(
        advertiseId: Int,
        view: ImageView,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions? = null,
        showThumb: Boolean = true
    ) {
        loadImage(
            UrlProvider.getAdvertisePictureUrl(advertiseId),
            showThumb = showThumb,
            view = view,
            withFadeAnimation = withFadeAnimation,
            requestOptions = requestOptions
        )
    }

    /**
     * ImageView overload of loadCategoryMarker: loads the same marker URL asynchronously through
     * the icon path instead of blocking.
     */
    fun loadCategoryMarker(
        categoryId: Int,
        view: ImageView,
        size: ImageSize = BaseDormerenApplication.settings.defaultMarkerIconSize,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions? = null
    ) {
        loadIcon(UrlProvider.getCategoryMarkerUrl(categoryId, size), view, withFadeAnimation, requestOptions)
    }

    /**
     * A null view is accepted and skips the load, though the URL is still built.
     */
    fun loadCategoryIcon(
        categoryId: Int,
        view: ImageView?,
        size: ImageSize = BaseDormerenApplication.settings.defaultCategoryIconSize,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions? = null
    ) {
        val url = UrlProvider.getCategoryIconUrl(categoryId, size)
        if (view != null) {
            loadIcon(url, view, withFadeAnimation, requestOptions)
        }
    }

    /**
     * Handles a null view the same way as loadCategoryIcon, but the URL is the category endpoint
     * with an article type query.
     */
    fun loadNewsCategoryIcon(
        categoryId: Int,
        view: ImageView?,
        size: ImageSize = ImageSize.SMALL,
        withFadeAnimation: Boolean = true,
        requestOptions: RequestOptions? = null
    ) {
        val url = UrlProvider.getNewsCategoryIconUrl(categoryId)
        if (view != null) {
            loadIcon(url, view, withFadeAnimation, requestOptions)
        }
    }

    /**
     * The context must implement LifecycleOwner, as a ComponentActivity does; otherwise the cast
     * throws ClassCastException. Adding the manager as an observer lets unregister run when that
     * owner reaches ON_STOP.
     */
    fun register(context: Context) {
        (context as LifecycleOwner).lifecycle.addObserver(this)
        contextList.add(WeakReference(context))
        println("REGISTERING $context listSize ${contextList.size}")
    }

    /**
     * The lifecycle passes in the stopping owner, and the first weak entry whose referent is that
     * owner is removed. Entries whose context was already collected compare unequal and stay. The
     * manager remains an observer, so this runs again on later stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregister(lifeCycleOwner: LifecycleOwner) {
        contextList.firstOrNull { (it.get() as? LifecycleOwner) == lifeCycleOwner }?.let { context ->
            contextList.remove(context)
        }
        println("UNREGISTERING $lifeCycleOwner listSize ${contextList.size}")
    }

    /**
     * Warms Glide's caches for url without showing it, running on the IO scheduler. The Single
     * emits the url itself once the download future completes. An interruption is only logged and
     * the url is still emitted, while a load failure surfaces from get as ExecutionException,
     * which Single.create turns into onError.
     */
    fun downloadOnly(url: String): Single<String> {
        return Single.create<String> { emitter ->
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            val future = Glide.with(BaseDormerenApplication.application)
                .load(url)
                .apply(options)
                .downloadOnly(500, 500)
            try {
                future.get()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            emitter.onSuccess(url)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Emits the decoded Bitmap when Glide delivers it, or an IllegalStateException when the load
     * fails. No scheduler is set, so the request starts on whichever thread subscribes.
     */
    fun download(url: String): Single<Bitmap> {
        return Single.create { emitter ->
            Glide.with(BaseDormerenApplication.application)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        emitter.onSuccess(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // tryOnError avoids an undeliverable-error crash if the subscriber has
                        // already disposed.
                        emitter.tryOnError(IllegalStateException("Bitmap load failed for $url"))
                    }
                })
        }
    }

    /**
     * Path segments that UrlProvider joins with '/' to form media URLs.
     */
    companion object {

        const val MEDIA_SEGMENT = "media"
        const val CATEGORY_SEGMENT = "category"
        const val TASK_SEGMENT = "task"
        const val THUMB_SEGMENT = "thumb"
        const val GAME_SEGMENT = "game"
        const val LEVEL_SEGMENT = "level"
        const val PHOTO_SEGMENT = "photo"
        const val MARKER_SEGMENT = "marker"
        const val ICON_SEGMENT = "icon"
        const val STORE_CATEGORY_SEGMENT = "storeCategory"
        const val LOGO_SEGMENT = "logo"
        const val UPLOAD_SEGMENT = "upload"
    }
}
