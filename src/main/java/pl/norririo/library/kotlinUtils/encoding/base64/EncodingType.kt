package pl.norririo.library.kotlinUtils.encoding.base64

/**
 * A Base64 variant (RFC 4648): its 64-character alphabet and whether output is padded with '='.
 */
sealed class Encoding(val alphabet: String, val requiresPadding: Boolean) {

    object Standard : Encoding(BASE_ALPHABET + "+/", requiresPadding = true)

    /**
     * The "base64url" variant: '-' and '_' instead of '+' and '/', and no padding, so the text can
     * sit in a URL as it is.
     */
    object UrlSafe : Encoding(BASE_ALPHABET + "-_", requiresPadding = false)
}

private const val BASE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
