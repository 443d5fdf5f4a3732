/*
 * Builds the ordered list of sounds to announce for one RouteCommand. The given soundType goes
 * first; then a crossing adds AT_THE_CROSSROADS before a direction, a turn adds only the
 * direction, and START, FINISH, ATTRACTION and DANGER each add one matching sound. The direction
 * comes from the command's angle compared with the TurnAngle thresholds. NO_SOUND is never stored,
 * so a NORMAL command with NO_SOUND gives an empty list.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import kotlin.math.abs

class RouteSoundSet(command: RouteCommand, soundType: RouteSoundType) {

    var soundsCollection: MutableList<RouteSoundType>
    /**
     * Starts at 0.0 and is not set anywhere in this class.
     */
    var distanceAtRoute: Double = 0.0

    init {
        soundsCollection = ArrayList()

        addSoundType(soundType)

        when (command.type) {
            RoutePointType.CROSS, RoutePointType.TURN -> {

                if (command.type == RoutePointType.CROSS) {
                    addSoundType(RouteSoundType.AT_THE_CROSSROADS)
                }

                // Angle 10 gives GO_AHEAD, -60 TURN_LEFT, 30 TURN_EASY_RIGHT and -150
                // TURN_HARD_LEFT; exactly 45 or 135 gives a plain turn because both comparisons
                // are strict.
                val absAngle = abs(command.angle)

                if (absAngle < TurnAngle.MIN_TURN_ANGLE.angle) {
                    addSoundType(RouteSoundType.GO_AHEAD)
                } else {

                    // Positive angles mean right and negative ones left; zero never gets here,
                    // since it is below the minimum angle.
                    var sound = if (command.angle > 0) RouteSoundType.TURN_RIGHT else RouteSoundType.TURN_LEFT

                    if (absAngle < TurnAngle.LOW_TURN_ANGLE.angle) {

                        // Easy turn
                        // * * *
                        //   *
                        if (sound == RouteSoundType.TURN_LEFT)
                            sound = RouteSoundType.TURN_EASY_LEFT
                        else if (sound == RouteSoundType.TURN_RIGHT)
                            sound = RouteSoundType.TURN_EASY_RIGHT
                    } else if (absAngle > TurnAngle.HARD_TURN_ANGLE.angle) {

                        // Hard turn
                        // *
                        // * * *
                        if (sound == RouteSoundType.TURN_LEFT)
                            sound = RouteSoundType.TURN_HARD_LEFT
                        else if (sound == RouteSoundType.TURN_RIGHT)
                            sound = RouteSoundType.TURN_HARD_RIGHT
                    }

                    addSoundType(sound)
                }
            }

            RoutePointType.START -> {
                addSoundType(RouteSoundType.NAVIGATION_START)
            }

            RoutePointType.FINISH -> {
                // Without a lead-in sound the finish is announced as reached; with one, as
                // upcoming.
                if (soundType == RouteSoundType.NO_SOUND) {
                    addSoundType(RouteSoundType.NAVIGATION_END)
                } else {
                    addSoundType(RouteSoundType.WILL_REACH_DESTINATION)
                }
            }

            RoutePointType.ATTRACTION -> {
                addSoundType(RouteSoundType.ATTRACTION)
            }

            RoutePointType.DANGER -> {
                addSoundType(RouteSoundType.DANGER)
            }

            RoutePointType.NORMAL -> {}
        }
    }

    private fun addSoundType(soundType: RouteSoundType) {
        if (soundType != RouteSoundType.NO_SOUND) soundsCollection.add(soundType)
    }
}
