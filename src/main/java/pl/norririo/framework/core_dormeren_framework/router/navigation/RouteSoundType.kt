/*
 * Announcement sounds: RouteSoundSet collects them, dropping NO_SOUND, and SoundResTranslator
 * finds a raw resource named after each one in lowercase.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

enum class RouteSoundType {
    NO_SOUND,
    DISTANCE_1000,
    DISTANCE_500,
    DISTANCE_200,
    DISTANCE_100,
    DISTANCE_50,
    DISTANCE_0,
    NAVIGATION_START,
    NAVIGATION_END,
    OUT_OF_ROUTE,
    AT_THE_CROSSROADS,
    DANGER,
    ATTRACTION,
    WILL_REACH_DESTINATION,
    GO_AHEAD,
    TURN_RIGHT,
    TURN_LEFT,
    TURN_EASY_LEFT,
    TURN_EASY_RIGHT,
    TURN_HARD_LEFT,
    TURN_HARD_RIGHT
}
