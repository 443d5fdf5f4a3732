/*
 * Shows one gallery photo full-screen. newInstance packs the photo, author and title into the
 * arguments Bundle, and onViewCreated reads them back. It then starts a coroutine that shows a
 * progress view while the bitmap is fetched and afterwards sets up the image view. It also fills
 * the caption views. Window insets lift the caption section above the system bars, and taps on the
 * image go to onClickListener, which the host assigns after creation.
 */
package pl.norririo.library.photoGalleryLibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.photoUtilsLibrary.get
import pl.norririo.library.photoUtilsLibrary.getPhoto
import pl.norririo.library.photoUtilsLibrary.putPhoto
import pl.norririo.library.photo_gallery_library.R
import pl.norririo.library.photo_gallery_library.databinding.PhotoGalleryImageLayoutBinding
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView

class ImageFragment : Fragment() {

    /**
     * Not stored in the arguments, so a fragment recreated by the system starts with this null,
     * and taps do nothing until the host sets it again.
     */
    var onClickListener: (() -> Unit)? = null

    private val viewBinding: PhotoGalleryImageLayoutBinding by lazyFragment {
        PhotoGalleryImageLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or keys fall back to an empty string, which renderPhotoInformation
        // treats as blank and hides.
        val title = arguments?.getString(argsTitle) ?: ""
        val author = arguments?.getString(argsAuthor) ?: ""
        lifecycleScope.launch {
            // Without a stored photo, the coroutine ends before the progress view is ever shown.
            val photo = arguments?.getPhoto() ?: return@launch
            withContext(Dispatchers.Main) {
                viewBinding.progress.showView()
            }
            val bitmap = photo.get(requireContext())
            withContext(Dispatchers.Main) {
                viewBinding.progress.hideView()
                // A null bitmap still hides the progress view but leaves the image empty and the
                // zoom settings untouched.
                bitmap?.let {
                    viewBinding.imageView.run {
                        setImageBitmap(bitmap)
                        // The scale type and zoom limits are applied only after a bitmap has been
                        // set, and only when loading produced one.
                        scaleType  = ImageView.ScaleType.MATRIX
                        setZoom(1f)
                        maxZoom = 5f
                        // The title also serves as the accessibility description of the image.
                        contentDescription = title
                    }
                }
            }
        }

        renderPhotoInformation(title, author)
        setupInsets(view)
        setupOnImageClick()
    }

    private fun renderPhotoInformation(title: String, author: String) {
        viewBinding.title.run {
            // isBlank counts whitespace-only text as empty, so a title of spaces hides the view
            // just like a missing one.
            setVisibilityBoolean(!title.isBlank())
            text = title
        }

        viewBinding.author.run {
            setVisibilityBoolean(!author.isBlank())
            text = author
        }
    }

    private fun setupOnImageClick() {
        viewBinding.imageView.onClick {
            onClickListener?.invoke()
        }
    }

    private fun setupInsets(view: View) {
        viewBinding.root.setOnApplyWindowInsetsListener { v, insets ->
            view.findViewById<ViewGroup>(R.id.photo_description_section).run {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    val margin16dp = (16 * this@ImageFragment.resources.displayMetrics.density).toInt()
                    // The margin is assigned rather than added, so repeated inset dispatches do
                    // not pile up. For example, density 2.75 gives 44 px, and a 126 px bottom
                    // inset then yields a 170 px margin.
                    bottomMargin = insets.systemWindowInsetBottom + margin16dp
                }
            }
            insets
        }
    }


    companion object {
        private const val argsTitle = "ARGS_TITLE"
        private const val argsAuthor = "ARGS_AUTHOR"

        /**
         * The parameter order is photo, author, title; swapping author and title still compiles
         * because both are String.
         */
        fun newInstance(photo: Photo, author: String, title: String): ImageFragment =
            ImageFragment().apply {
                arguments = Bundle().apply {
                    putPhoto(photo)
                    putString(argsAuthor, author)
                    putString(argsTitle, title)
                }
            }
    }
}
