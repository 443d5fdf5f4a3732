package pl.norririo.library.androidUtilsLibrary

/** Plain form of [String.removeHTTPandHTTPS]. */
fun removeHTTPandHTTPS(address: String): String = address.removeHTTPandHTTPS()
