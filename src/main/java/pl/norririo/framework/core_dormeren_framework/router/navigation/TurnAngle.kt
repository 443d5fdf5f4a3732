/*
 * Thresholds that RouteSoundSet compares with a command's absolute angle to choose go-ahead, easy,
 * plain or hard turn sounds.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

enum class TurnAngle(val angle: Int) {
    MIN_TURN_ANGLE(15),
    LOW_TURN_ANGLE(45),
    HARD_TURN_ANGLE(135)
}
