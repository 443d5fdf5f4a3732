/*
 * Maps a sound to the raw resource named after its lowercase enum name, such as TURN_LEFT to
 * turn_left; 0 means none exists.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import android.content.Context

class SoundResTranslator(val context: Context) {
    fun translate(routeSoundType: RouteSoundType): Int {
        return context.resources.getIdentifier(routeSoundType.name.lowercase(), "raw", context.packageName)
    }
}
