/*
 * Models where a photo comes from as a serializable sealed hierarchy, where each variant's
 * SerialName tag marks its kind when encoded.
 */
package pl.norririo.library.presentationUtils.photo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Photo {
    @Serializable
    @SerialName("url")
    data class Url(val url: String) : Photo()

    @Serializable
    @SerialName("path")
    data class File(val path: String) : Photo()

    @Serializable
    @SerialName("resource")
    data class Resource(val identifier: String) : Photo()

    /**
     * The key is only the variant's string, so a File and a Url holding the same text get the same
     * key.
     */
    val cacheKey: String
        get() = when (this) {
            is File -> path
            is Resource -> identifier
            is Url -> url
        }
}
