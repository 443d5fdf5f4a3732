/*
 * Base for UUID-backed identifiers that print as the UUID text and sort by the UUID's own
 * ordering. They can also render their 16 raw bytes, most significant half first, through
 * base64UrlEncoded.
 */
package pl.norririo.library.kotlinUtils.id

import java.util.UUID

import okio.Buffer

import pl.norririo.library.kotlinUtils.encoding.base64.base64UrlEncoded

abstract class UUIDType(protected val rawValue: UUID) : Comparable<UUIDType> {

    fun asString(): String = rawValue.toString()

    fun asUuid(): UUID = rawValue

    fun toShortenedUrl(): String =
        Buffer()
            .writeLong(rawValue.mostSignificantBits)
            .writeLong(rawValue.leastSignificantBits)
            .readByteArray()
            .base64UrlEncoded

    override fun toString(): String = asString()

    override fun compareTo(other: UUIDType): Int = rawValue.compareTo(other.rawValue)
}
