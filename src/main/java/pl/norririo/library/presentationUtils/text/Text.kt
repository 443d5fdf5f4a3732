/*
 * Represents display text as a resource identifier, a literal string, or a resource identifier
 * with string arguments; each variant's serial name tags it when serialized.
 */
package pl.norririo.library.presentationUtils.text

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Text {
    @Serializable
    @SerialName("resource")
    data class Resource(
        val identifier: String,
    ) : Text()

    @Serializable
    @SerialName("raw")
    data class Raw(
        val value: String,
    ) : Text()

    /**
     * Arguments are kept as strings in list order.
     */
    @Serializable
    @SerialName("resourceWithArguments")
    data class ResourceWithArguments(
        val identifier: String,
        val arguments: List<String>,
    ) : Text()
}
