/*
 * Drains AudioManager's pending announcements and converts each sound set, in order, into a
 * SoundResCollection of resource ids. Each sound type is translated through SoundResTranslator, so
 * calling getSounds empties the manager's queue.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import android.content.Context

class AvailableSounds(private val context: Context,
                      private val audioManager: AudioManager) {

    fun getSounds(): List<SoundResCollection> {
        val audio = audioManager.getAudio()
        val translator = SoundResTranslator(context)
        return mutableListOf<SoundResCollection>().apply {
            audio.forEach {
                this.add(
                        SoundResCollection(
                                mutableListOf<Int>().apply {
                                    it.soundsCollection.forEach {
                                        add(translator.translate(it))
                                    }
                                }))
            }
        }

    }

}
