package pl.norririo.framework.core.extensions

import android.os.Bundle

/**
 * HTML content a web view screen shows instead of loading a URL.
 */
val Bundle.HTML: String?
    get() = getString("html")

val Bundle.version: String?
    get() = getString("version")

fun Bundle.putVersion(version: String): Bundle {
    putString("version", version)
    return this
}

fun Bundle.putIndex(index: Int): Bundle {
    putInt("index", index)
    return this
}

/**
 * A missing index gives 0, the first item.
 */
fun Bundle.getIndex(): Int = getInt("index", 0)
