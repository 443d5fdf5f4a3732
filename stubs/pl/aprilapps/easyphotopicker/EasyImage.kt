// Stand-in for EasyImage (pl.aprilapps:easyimage), which no registry here serves: the photo picker
// CreateUserPlaceFragment uses. It keeps the calls the app makes and works through Android's own
// camera and gallery intents.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Starts the camera or the gallery from a fragment and turns the result into a file in the cache
 * folder. The caller's [type] travels in the low byte of the request code.
 */
object EasyImage {

    /** Where a picked image came from. */
    enum class ImageSource { CAMERA, GALLERY }

    private const val CAMERA_REQUEST = 0x3400
    private const val GALLERY_REQUEST = 0x3500

    /** Opens the camera app; the result is its returned picture. */
    fun openCamera(fragment: Fragment, type: Int) {
        fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST + (type and 0xff))
    }

    /** Opens the system picker for one image. */
    fun openGallery(fragment: Fragment, type: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(intent, GALLERY_REQUEST + (type and 0xff))
    }

    /**
     * Calls [callback] with the picked image saved to a file when [requestCode] is one of ours and
     * the pick succeeded; does nothing otherwise.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callback: DefaultCallback) {
        val source = when (requestCode and 0xff00) {
            CAMERA_REQUEST -> ImageSource.CAMERA
            GALLERY_REQUEST -> ImageSource.GALLERY
            else -> return
        }
        if (resultCode != Activity.RESULT_OK || data == null) return
        val file = when (source) {
            ImageSource.CAMERA -> (data.extras?.get("data") as? Bitmap)?.let { saveBitmap(activity, it) }
            ImageSource.GALLERY -> data.data?.let { uri ->
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    newFile(activity).also { file -> file.outputStream().use { input.copyTo(it) } }
                }
            }
        }
        callback.onImagePicked(file, source, requestCode and 0xff)
    }

    private fun saveBitmap(context: Context, bitmap: Bitmap): File =
        newFile(context).also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }

    private fun newFile(context: Context): File =
        File(context.cacheDir, "EasyImage").apply { mkdirs() }.let { File.createTempFile("picked", ".jpg", it) }
}

/** Receives the result of [EasyImage.handleActivityResult]. */
abstract class DefaultCallback {

    /** A picture was taken or chosen; [imageFile] is null when it could not be read. */
    abstract fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int)
}
