/*
 * Describes one manoeuvre as its point type, its metres ahead of the user and a signed angle in
 * degrees. It turns these into localized text and a drawable. The text is built in two stages.
 * First, the angle magnitude is compared with TurnAngle thresholds to get a direction phrase, and
 * then the point type wraps that phrase in a type-specific format. Distance text formats metres
 * into m or km steps.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import android.content.Context
import pl.norririo.framework.core_dormeren_framework.R
import java.text.DecimalFormat
import kotlin.math.abs

class RouteCommand(val type: RoutePointType, var distance: Double, var angle: Double) {

    fun getCommandText(context: Context): String? {

        // FINISH and START return fixed strings before the angle is looked at.
        if (type == RoutePointType.FINISH)
            return context.getString(R.string.navigation_finish)
        else if (type == RoutePointType.START)
            return context.getString(R.string.navigation_start)

        // A positive angle reads as right, and zero or negative reads as left.
        var directionText = context.getString(
            if (angle > 0) R.string.navigation_to_the_right
            else R.string.navigation_to_the_left
        )!!

        var pointWithDirection = true

        // Below MIN the command is straight. Below LOW it is a low turn. From HARD it is a hard
        // turn, or turn around within MIN of 180. Angles between LOW and HARD keep the plain
        // direction.
        if (abs(angle) < TurnAngle.MIN_TURN_ANGLE.angle) {
            directionText = context.getString(R.string.navigation_straight)
            pointWithDirection = false
        } else if (abs(angle) < TurnAngle.LOW_TURN_ANGLE.angle) {
            directionText = context.getString(
                R.string.navigation_command_format,
                context.getString(R.string.navigation_low_turn),
                directionText
            )
        } else if (abs(angle) >= TurnAngle.HARD_TURN_ANGLE.angle) {
            if (abs(angle) >= 180 - TurnAngle.MIN_TURN_ANGLE.angle) {
                directionText = context.getString(R.string.navigation_turn_around)
                pointWithDirection = false
            } else {
                directionText = context.getString(
                    R.string.navigation_command_format,
                    context.getString(R.string.navigation_hard_turn),
                    directionText
                )
            }
        }

        // Straight and turn-around stand alone for TURN, but CROSS always wraps the phrase. Types
        // other than those listed return null.
        return if (type == RoutePointType.TURN) {
            if (pointWithDirection)
                context.getString(
                    R.string.navigation_command_format,
                    context.getString(R.string.navigation_turn),
                    directionText
                )
            else
                directionText
        } else if (type == RoutePointType.CROSS) {
            context.getString(
                R.string.navigation_command_format,
                context.getString(R.string.navigation_at_the_crossroads),
                directionText
            )
        } else if (type == RoutePointType.DANGER) {
            context.getString(R.string.navigation_danger)
        } else if (type == RoutePointType.ATTRACTION) {
            context.getString(R.string.navigation_attraction)
        } else {
            null
        }
    }

    fun getTextWithDistance(context: Context): String {
        return String.format(
            "%s %s %s",
            getCommandText(context),
            context.getString(R.string.navigation_in),
            prepareDistanceString(distance)
        );
    }

    /**
     * Examples: 12345 gives "12 km " (truncated), 2500 gives "2.5 km " in the default locale's
     * format, and exactly 1000 gives "1000 m ". A negative input throws after formatting.
     */
    private fun prepareDistanceString(distance: Double): String {
        val distanceString = when {
            distance >= 10000 -> (distance / 1000).toInt().toString() + " km "
            distance > 1000 && distance < 10000 -> DecimalFormat("#.##").format(distance / 1000) + " km "
            else -> distance.toInt().toString() + " m "
        }
        if (distance < 0)
            throw IllegalArgumentException("Distance cant be negative");
        return distanceString;
    }

    fun getCommandImageResourceId(): Int? {
        // For TURN and CROSS, below MIN shows go-ahead, then a negative angle shows left and
        // anything else shows right.
        return if (type == RoutePointType.TURN || type == RoutePointType.CROSS) {
            if (abs(angle) < TurnAngle.MIN_TURN_ANGLE.angle) {
                R.drawable.navigation_go_ahead
            } else if (angle < 0) {
                R.drawable.navigation_turn_left
            } else R.drawable.navigation_turn_right
        } else if (type == RoutePointType.DANGER) {
            R.drawable.navigation_warning
        } else if (type == RoutePointType.ATTRACTION) {
            R.drawable.navigation_attraction
        } else null;
    }
}
