package pl.norririo.library.photoUtilsLibrary

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.photo.PhotoSource

fun PhotoSource.Data.toCacheFile(context: Context): Photo.File? {
    return try {
        // The name starts with the current millisecond and is made unique in the cache directory,
        // so each call writes its own file.
        val outputFile = File.createTempFile("temp_image_${System.currentTimeMillis()}_", ".jpg", context.cacheDir)
        FileOutputStream(outputFile).use { outputStream ->
            outputStream.write(this.byteArray)
        }
        Photo.File.from(outputFile)
    } catch (e: Exception) {
        null
    }
}
