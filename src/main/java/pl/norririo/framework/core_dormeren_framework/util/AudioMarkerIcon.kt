package pl.norririo.framework.core_dormeren_framework.util

import androidx.annotation.DrawableRes

/**
 * The map marker drawn for points with audio, or none.
 */
sealed class AudioMarkerIcon {
    object None : AudioMarkerIcon()
    data class Icon(@DrawableRes val iconResource: Int) : AudioMarkerIcon()
}
