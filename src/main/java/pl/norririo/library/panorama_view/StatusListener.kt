package pl.norririo.library.panorama_view

import android.graphics.drawable.Drawable

/**
 * Told whether a panorama image loaded.
 */
interface StatusListener {

    fun onSuccess(drawable: Drawable)

    fun onError()
}
