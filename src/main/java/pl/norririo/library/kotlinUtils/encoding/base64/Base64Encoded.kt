/*
 * Base64-encodes and decodes strings and byte arrays with the standard encoding; byte arrays pass
 * through a string holding one char per byte.
 */
package pl.norririo.library.kotlinUtils.encoding.base64

val String.base64Encoded: String
    get() = this.encodeInternal(Encoding.Standard)

val ByteArray.base64Encoded: String
    get() = this.asCharArray().concatToString().base64Encoded

val String.base64Decoded: String
    get() = this.decodeInternal(Encoding.Standard)
        .map { it.toChar() }
        .joinToString(separator = "")
        .dropLast(n = this.count { it == '=' })

val String.base64DecodedBytes: ByteArray
    get() = this.decodeInternal(Encoding.Standard)
        .map { it.toByte() }
        .toList()
        .dropLast(n = this.count { it == '=' })
        .toByteArray()

val ByteArray.base64Decoded: String
    get() = this.asCharArray().concatToString().base64Decoded
