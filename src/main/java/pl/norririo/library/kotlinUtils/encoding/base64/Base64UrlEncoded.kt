package pl.norririo.library.kotlinUtils.encoding.base64

val ByteArray.base64UrlEncoded: String
    get() = this.asCharArray().concatToString().encodeInternal(Encoding.UrlSafe)
