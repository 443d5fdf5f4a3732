/*
 * Holds a snapshot of one navigation step: its state, status text, optional image resource,
 * distances, speed and the sound resources to play.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

data class NavigationMessage (val state: NavigationState,
                              val statusText: String,
                              val imageResource: Int?,
                              val currentDistance: Double,
                              val currentSpeed: Double,
                              val totalDistance: Double,
                              val sounds: List<SoundResCollection>) {
        companion object {
                /**
                 * Gives a message for the given state with empty text, no image, all numbers at
                 * zero and no sounds.
                 */
                fun createDefault(state: NavigationState): NavigationMessage {
                        return NavigationMessage(state,
                                "",
                                null,
                                0.0,
                                0.0,
                                0.0,
                                listOf())
                }
        }
}
