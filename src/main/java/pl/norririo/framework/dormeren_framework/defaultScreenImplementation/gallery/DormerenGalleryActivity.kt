/*
 * Shows a full-screen photo gallery. onCreate reads a URL, a start index, an id list and an
 * optional photo provider from the intent extras, then a coroutine builds the photo list and hands
 * it to a gallery fragment. Without a provider, each id's multimedia record is loaded on the IO
 * dispatcher, one after another, and paired with its extra-large picture URL; the extra URL, if
 * non-empty, is added last. With a provider, its items are used instead. onDestroy cancels the
 * shared job so pending loads stop.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.extensions.getIndex
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.imageManager.ImageSize
import pl.norririo.framework.core_dormeren_framework.imageManager.UrlProvider
import pl.norririo.framework.dormeren_framework.extensions.getIds
import pl.norririo.framework.dormeren_framework.repository.multimediaRepository.MultimediaRepository
import pl.norririo.library.androidUtilsLibrary.getURL
import pl.norririo.library.photoGalleryLibrary.PhotoGalleryBuilder
import pl.norririo.library.photoGalleryLibrary.PhotoWithDescription
import pl.norririo.library.presentationUtils.photo.Photo

class DormerenGalleryActivity(
) : AppCompatActivity(), CoroutineScope {
    /**
     * Parent of every coroutine launched through this scope, so cancelling it cancels them all.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext = DispatcherProvider.main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // Extras are force-unwrapped, so starting this activity without any extras throws here.
        val url = intent.extras!!.getURL()
        val index = intent.extras!!.getIndex()
        val ids = intent.extras!!.getIds().filterNotNull()
        val photos = mutableListOf<PhotoWithDescription>()
        val photoItemProvider = DormerenGalleryConfigurator.Reader(intent.extras).photoItemProvider

        launch {
            // Only a fresh start loads and adds the fragment; on recreation the container keeps
            // whatever the fragment manager restores.
            if (savedInstanceState == null) {
                if (photoItemProvider == null) {
                    ids.forEach {
                        // blockingGet runs on IO to keep the main thread free; loads run in
                        // sequence, so three ids mean three successive calls before the gallery
                        // appears.
                        val multimedia = withContext(DispatcherProvider.IO) {
                            MultimediaRepository().loadMultimedia(it).blockingGet()
                        }
                        photos.add(
                            PhotoWithDescription(
                                Photo.Url(
                                    UrlProvider.getItemPictureUrl(
                                        it,
                                        ImageSize.XXLARGE
                                    )
                                ),
                                multimedia.title,
                                multimedia.author
                            )
                        )
                    }
                    // Added after the id-based photos, so with two ids this photo sits at position
                    // 2.
                    if (url.isNotEmpty()) {
                        photos.add(PhotoWithDescription(Photo.Url(url)))
                    }
                } else {
                    photos.addAll(photoItemProvider.loadPhotoItems())
                }
                // Fragment transactions and the gallery load must run on the main thread.
                withContext(DispatcherProvider.main) {
                    val gallery = PhotoGalleryBuilder()
                        .setCurrentItem(index)
                        .build()
                    // commitAllowingStateLoss lets the commit go through even if loading finishes
                    // after the activity's state was saved.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, gallery)
                        .commitAllowingStateLoss()
                    gallery.load(photos)
                }
            }
        }

    }

    override fun onDestroy() {
        // Cancels in-flight loads before the activity is torn down.
        job.cancel()
        super.onDestroy()
    }
}
