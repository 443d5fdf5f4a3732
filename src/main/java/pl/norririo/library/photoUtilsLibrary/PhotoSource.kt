package pl.norririo.library.photoUtilsLibrary

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.photo.PhotoSource

fun PhotoSource.Data.toCacheFile(context: Context): Photo.File? {
    return try {
        // The name comes from the current millisecond, so two calls in the same millisecond write
        // the same file.
        val outputFile = File(context.cacheDir, "temp_image_${System.currentTimeMillis()}.jpg")
        FileOutputStream(outputFile).use { outputStream ->
            outputStream.write(this.byteArray)
        }
        Photo.File.from(outputFile)
    } catch (e: Exception) {
        null
    }
}
