/*
 * Holds a photo either as raw bytes or as a Photo reference.
 */
package pl.norririo.library.presentationUtils.photo

sealed class PhotoSource {
    class Data(val byteArray: ByteArray) : PhotoSource()
    data class Reference(val photo: Photo) : PhotoSource()
}
