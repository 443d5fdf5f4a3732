/*
 * Shows photos in a swipeable full-screen pager, and adds Context extensions that open it. Each
 * launcher turns its input into a list of PhotoWithDescription. It wraps that list, a start index
 * and an optional cache provider authority in a PhotoItemProvider stored in the intent extras. The
 * activity reads the provider back in onCreate and hands it to FullscreenGalleryViewModel only on
 * a fresh start. From then on, the view model's photoList rebuilds the pager and counter,
 * fullscreenMode toggles the on-screen controls and system bars, and viewEvent carries share
 * results.
 */
package pl.norririo.library.photoGalleryLibrary.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.launch
import pl.norririo.library.photoGalleryLibrary.PhotoWithDescription
import pl.norririo.library.photoUtilsLibrary.toCacheFile
import pl.norririo.library.photo_gallery_library.databinding.ActivityPhotoGalleryBinding
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.library.translationsLibrary.R
import pl.norririo.library.viewUtilsLibrary.longToast

class FullscreenGalleryActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityPhotoGalleryBinding

    /**
     * Replaced with a new instance every time photoList emits.
     */
    private var adapter: FullscreenPhotoGalleryAdapter? = null

    /**
     * Obtained through ViewModelProvider, so the same instance outlives configuration changes
     * together with its loaded list and saved index.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this)[FullscreenGalleryViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityPhotoGalleryBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Collectors are launched before load is called below; flowWithLifecycle limits collection
        // to while the activity is at least started.
        observeViewModel()

        // Entering fullscreen hides every control. Leaving it restores the back button and
        // background, but the counter only for more than one photo and the share button only when
        // the view model allows it.
        viewModel.fullscreenMode.observe(this) { fullscreen ->
            if (fullscreen) {
                viewBinding.photoGalleryBackButton.visibility = View.GONE
                viewBinding.backgroundView.visibility = View.GONE
                viewBinding.photoCounterSection.visibility = View.GONE
                viewBinding.shareButton.visibility = View.GONE
                hideStatusBar()
            } else {
                viewBinding.photoGalleryBackButton.visibility = View.VISIBLE
                viewBinding.backgroundView.visibility = View.VISIBLE
                if (viewModel.photoList.value.size > 1) {
                    viewBinding.photoCounterSection.visibility = View.VISIBLE
                } else {
                    viewBinding.photoCounterSection.visibility = View.GONE
                }
                if (viewModel.canShowShareButton()) {
                    viewBinding.shareButton.visibility = View.VISIBLE
                } else {
                    viewBinding.shareButton.visibility = View.GONE
                }
                showStatusBar()
            }
        }

        // Only onPageSelected matters, keeping the counter in step with swipes; the other
        // callbacks do nothing.
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                renderCounter(position)
            }
        }
        )

        // Without a provider there is nothing to show, so the launch fails immediately.
        val photoProvider = intent.extras?.getPhotoProvider()
            ?: throw IllegalArgumentException("Cannot start GalleryActivity without PhotoItemProvider")
        // After recreation the view model already holds the list, so loading again would reset it.
        if (savedInstanceState == null) viewModel.load(photoProvider)

        viewBinding.photoGalleryBackButton.setOnClickListener {
            finish()
        }

        viewBinding.shareButton.setOnClickListener { viewModel.sharePhoto(this) }

        // Keep the back button below the system window inset
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            (viewBinding.photoGalleryBackButton.layoutParams as ViewGroup.MarginLayoutParams).also {
                // The margin equals the top system inset, for example 24 px of status bar gives a
                // 24 px top margin.
                it.topMargin = insets.systemWindowInsetTop
                viewBinding.photoGalleryBackButton.layoutParams = it
            }
            // The insets are returned unchanged so other views still receive them.
            insets
        }
    }

    private fun observeViewModel() {

        lifecycleScope.launch {
            viewModel.photoList.flowWithLifecycle(lifecycle).collect {
                preparePager(it)
                renderCounter(viewModel.getCurrentPosition())
            }
        }

        lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(lifecycle).collect {
                when (it) {
                    is ShareViewEvent.SharePhoto -> {
                        // Read permission lets the receiving app open the content uri; the type is
                        // always reported as JPEG.
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            putExtra(Intent.EXTRA_STREAM, it.uri)
                            type = "image/jpeg"
                        }
                        startActivity(Intent.createChooser(shareIntent, null))
                    }

                    // A failed share shows a long toast instead of the chooser.
                    ShareViewEvent.Error -> longToast(R.string.error_occurred)
                }
            }
        }
    }

    private fun hideStatusBar() {
        // Hidden bars can be brought back briefly by a swipe without leaving fullscreen mode.
        WindowCompat.getInsetsController(window, window.decorView).also {
            it.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun showStatusBar() {
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    internal fun renderCounter(position: Int) {
        val items = viewModel.photoList.value
        // The counter appears only with two or more photos outside fullscreen mode. Position 0 of
        // 3 shows "1" and "/3".
        if (items.size > 1 && !viewModel.isFullscreen()) {
            viewBinding.photoCounterSection.visibility = View.VISIBLE
        } else {
            viewBinding.photoCounterSection.visibility = View.GONE
        }
        viewBinding.photoCounterCurrent.text = (position + 1).toString()
        viewBinding.photoCounterTotal.text = "/${items.size}"
    }

    internal fun preparePager(items: List<PhotoWithDescription>) {
        // Tapping any page toggles fullscreen mode in the view model.
        adapter = FullscreenPhotoGalleryAdapter(supportFragmentManager, items).apply {
            onClickListener = {
                viewModel.changeFullscreenMode()
            }
        }
        viewBinding.viewPager.adapter = adapter
        // Restores the position kept by the view model, so a rebuilt pager does not jump back to
        // the first photo.
        viewBinding.viewPager.setCurrentItem(viewModel.getCurrentPosition())
        // Set from the view model's current item each time the pager is rebuilt.
        viewBinding.viewPager.contentDescription = viewModel.getCurrentItem()?.title
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored in the view model rather than the bundle; it survives configuration changes.
        viewModel.saveIndex(viewBinding.viewPager.currentItem)
    }
}

/**
 * A single photo always opens at index 0.
 */
fun Context.startFullscreenGallery(
    photo: Photo,
    cacheProviderAuthority: String? = null,
) = startFullscreenGallery(listOf(PhotoWithDescription(photo)), 0, cacheProviderAuthority)

fun Context.startFullscreenGallery(
    photoSource: PhotoSource,
    cacheProviderAuthority: String? = null,
) {
    // Data sources are first written to a cache file; if that gives null, no activity is started.
    val photo = when (photoSource) {
        is PhotoSource.Reference -> photoSource.photo
        is PhotoSource.Data -> photoSource.toCacheFile(this)
    } ?: return
    startFullscreenGallery(listOf(PhotoWithDescription(photo)), 0, cacheProviderAuthority)
}

fun Context.startFullscreenGallery(
    photo: PhotoWithDescription,
    cacheProviderAuthority: String? = null,
) = startFullscreenGallery(listOf(photo), 0, cacheProviderAuthority)

fun Context.startFullscreenGalleryWithList(
    photos: List<Photo>,
    startIndex: Int = 0,
    cacheProviderAuthority: String? = null,
) = startFullscreenGallery(photos.map { PhotoWithDescription(it) }, startIndex, cacheProviderAuthority)

fun Context.startFullscreenGalleryWithSourceList(
    photos: List<PhotoSource>,
    startIndex: Int = 0,
    cacheProviderAuthority: String? = null,
) {
    // Sources whose cache file comes back null are dropped, so the list can be shorter than photos
    // while startIndex is passed on unchanged.
    val descriptions = photos.mapNotNull {
        when (it) {
            is PhotoSource.Reference -> it.photo
            is PhotoSource.Data -> it.toCacheFile(this)
        }
    }.map { PhotoWithDescription(it) }
    startFullscreenGallery(descriptions, startIndex, cacheProviderAuthority)
}

fun Context.startFullscreenGallery(
    photos: List<PhotoWithDescription>,
    startIndex: Int = 0,
    cacheProviderAuthority: String? = null,
) {
    val intent = Intent(this, FullscreenGalleryActivity::class.java)
    // Every launcher ends here, packing the list, start index and authority into the extras read
    // in onCreate.
    val photoProvider = PhotoItemProvider.PhotoToItemProvider(photos, startIndex, cacheProviderAuthority)
    intent.putExtras(Bundle().putPhotoProvider(photoProvider))
    startActivity(intent)
}
