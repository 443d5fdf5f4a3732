package pl.norririo.framework.core_dormeren_framework.entities

/**
 * What multimedia.data holds for a stream (MultimediaType.STREAM): the stream's address.
 */
data class StreamData(val url: String? = null)
