/*
 * Tracks a user's progress along a fixed list of route points and derives what to show and
 * announce next. Construction precomputes the cumulative distance to each point and builds
 * soundSetList, a list of sound cues placed at distances along the route. Each moveUserToLocation
 * call updates a smoothed speed, snaps the user onto the nearest segment, advances currentDistance
 * while navigating and finds the next point that is not NORMAL. state() classifies the stored
 * values, with FINISHED latched in lastState once reached. getStatusText and
 * getStatusImageResourceId map that state, or the next command, to a string or drawable.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import android.content.Context
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import kotlin.math.abs

class NavigationRoute(points: List<RoutePoint>) : Route(points) {

    /**
     * Metres along the route from the first point to the user's snapped position. It is only
     * updated while state() is NAVIGATING.
     */
    var currentDistance: Double = 0.0
    /**
     * Metres from the last fix to the closest segment. It is set to -1 at the start of each scan
     * and stays -1 if the route has fewer than two points.
     */
    private var userDistanceToRoute: Double = 0.0
    private var userLocation: LatLngAlt? = null
    /**
     * Index of the first point of the segment nearest the user, or the last index once the finish
     * is reached exactly.
     */
    private var currentPointIndex: Int = 0
    /**
     * Index of the next point after currentPointIndex whose type is not NORMAL. It keeps its old
     * value when no such point remains.
     */
    private var nextCommandIndex: Int = 0
    private var userRouteLocation: LatLng? = null
    /**
     * Cumulative metres from the first point to each point, so distances[0] is always 0.
     */
    private var distances: List<Double> = listOf()
    private val K_MAX_USER_DISTANCE_FROM_ROUTE = 100
    private val K_ROUTE_SOUND_SET_COMMAND_MARGIN = 15
    var currentSpeed = 0.0
    /**
     * Sliding window of recent speeds in km/h. Removing before adding when the size is over 3 caps
     * the window at 4 entries.
     */
    var lastSpeeds = mutableListOf<Double>()
    val soundSetList = arrayListOf<RouteSoundSet>()
    var distance: Double = 0.0
    /**
     * Only refreshed when a speed is computed, so the first speed spans from construction to the
     * second fix.
     */
    private var lastUpdateTime = System.currentTimeMillis()
    /**
     * Once FINISHED is stored here, state() returns it for every later call.
     */
    private var lastState = NavigationState.NONE

    /**
     * Property initializers run in textual order, so distances, soundSetList and currentDistance
     * (still 0) exist before initCommands reads them. Example: legs of 100 m and 50 m give
     * distances [0, 100, 150] and distance 150.
     */
    init {
        val distanceList = arrayListOf<Double>()
        var distScan = 0.0
        for (i in points.indices) {
            distanceList.add(distScan)
            if (i < points.size - 1) {
                distScan += points[i].distanceToPoint(points[i + 1]).inMeters
            }
        }
        distances = distanceList
        distance = distScan
        initCommands()
    }

    /**
     * Gap is measured from the previous command point, or 0 for the first one. Over 50 m, a
     * preparation cue uses the largest threshold below the gap, placed that many metres before the
     * command. Example: commands at 0 and 700 give a DISTANCE_500 cue at 200. Between 15 and 50 m,
     * the command cue becomes DISTANCE_0 placed at the previous command plus 15. Every cue is then
     * shifted 15 m earlier.
     */
    private fun initCommands() {
        var lastCommandDistance = 0.0
        for (i in points.indices) {
            val point = points[i]
            if (point.type == RoutePointType.NORMAL || point.type == RoutePointType.START) {
                continue
            }
            // currentDistance is 0 during construction, so command.distance equals distances[i]
            // here.
            val command = getCommandAtIndex(i)
            val soundDiff = command.distance - lastCommandDistance
            var soundDiffAtRoute = distances[i]
            var soundDiffAtRouteDelayed = 0.0
            var soundPreparationType = RouteSoundType.NO_SOUND
            var soundType = RouteSoundType.NO_SOUND

            if (i > 0) {
                if (soundDiff > 1000) {
                    soundPreparationType = RouteSoundType.DISTANCE_1000
                    soundDiffAtRouteDelayed = command.distance - 1000
                } else if (soundDiff > 500) {
                    soundPreparationType = RouteSoundType.DISTANCE_500
                    soundDiffAtRouteDelayed = command.distance - 500
                } else if (soundDiff > 200) {
                    soundPreparationType = RouteSoundType.DISTANCE_200
                    soundDiffAtRouteDelayed = command.distance - 200
                } else if (soundDiff > 100) {
                    soundPreparationType = RouteSoundType.DISTANCE_100
                    soundDiffAtRouteDelayed = command.distance - 100
                } else if (soundDiff > 50) {
                    soundPreparationType = RouteSoundType.DISTANCE_50
                    soundDiffAtRouteDelayed = command.distance - 50
                } else if (soundDiff > K_ROUTE_SOUND_SET_COMMAND_MARGIN) {
                    soundType = RouteSoundType.DISTANCE_0
                    soundDiffAtRoute =
                        lastCommandDistance + K_ROUTE_SOUND_SET_COMMAND_MARGIN.toDouble()
                }
            }
            if (soundPreparationType != RouteSoundType.NO_SOUND) {
                soundSetList.add(RouteSoundSet(command, soundPreparationType).apply {
                    distanceAtRoute = soundDiffAtRouteDelayed
                })
            }
            soundSetList.add(RouteSoundSet(command, soundType).apply {
                distanceAtRoute =
                    soundDiffAtRoute - K_ROUTE_SOUND_SET_COMMAND_MARGIN
            })

            // The next command's gap is measured from this point's route position.
            lastCommandDistance = distances[i]
        }
    }

    /**
     * The angle is the bearing difference minus 180, wrapped into [-180, 180]. Example: a3 = 270
     * and a4 = 90 give 0, while a3 = 270 and a4 = 180 give -90. End points keep 0. The distance is
     * relative to currentDistance and is negative for a point already passed.
     */
    private fun getCommandAtIndex(index: Int): RouteCommand {
        val point = points[index]
        var angle = 0.0
        if (index > 0 && index < points.size - 1) {
            val a3 = point.angleToCoordinate(points[index - 1])
            val a4 = point.angleToCoordinate(points[index + 1])
            angle = a3 - a4 - 180
            if (angle > 180) {
                angle -= 360
            } else if (angle < -180) {
                angle += 360
            }
        }
        return RouteCommand(point.type, (distances[index] - currentDistance), angle)
    }

    fun moveUserToLocation(location: LatLngAlt) {
        // A fix with latitude or longitude exactly 0 is dropped without any state change.
        if (location.latitude == 0.0 || location.longitude == 0.0) return
        if (userLocation != null) {
            val distance = location.distanceToPoint(userLocation!!)
            val currentTimeMillis = System.currentTimeMillis()
            val time = (currentTimeMillis - lastUpdateTime).toDouble() / 1000.0f
            // Metres per second times 3.6 gives km/h.
            val speed = (distance.inMeters / time) * 3.6

            if (lastSpeeds.size > 3) {
                lastSpeeds.removeAt(0)
            }

            lastSpeeds.add(speed)

            val average = lastSpeeds.average()
            currentSpeed = average
            lastUpdateTime = currentTimeMillis
        }
        userLocation = location;
        // This must run before state() and calculateCurrentDistance, which read
        // userDistanceToRoute, currentPointIndex and userRouteLocation.
        calculateUserDistanceToRoute(location)
        // The FINISHED check inside state() uses currentDistance from the previous update.
        if (state() == NavigationState.NAVIGATING) {
            calculateCurrentDistance()
        }
        for (i in (currentPointIndex + 1) until points.size) {
            if (points[i].type != RoutePointType.NORMAL) {
                nextCommandIndex = i
                break
            }
        }
    }

    /**
     * Route distance is the start of the nearest segment plus the snapped position's offset into
     * it. Landing exactly on the final point moves the index there and sets currentDistance to
     * the route's whole length.
     */
    private fun calculateCurrentDistance() {
        if (currentPointIndex == points.size - 2) {
            if (userRouteLocation?.distanceToPoint(points.last())?.inMeters == 0.0) {
                currentPointIndex = points.size - 1
                currentDistance = distance
                return
            }
        }
        // Example: currentPointIndex 1 with distances[1] = 100, and the snapped point 30 m past
        // point 1, gives 130. A missing snap adds 0.
        currentDistance = (distances[currentPointIndex] +
                (userRouteLocation?.distanceToPoint(points[currentPointIndex])?.inMeters
                    ?: 0.0))
    }

    /**
     * Each consecutive pair of points is tested, and the closest point on that segment is kept
     * when it is nearer. Because the comparison is strict, ties keep the earlier segment.
     */
    private fun calculateUserDistanceToRoute(userLocation: LatLngAlt) {
        userDistanceToRoute = -1.0
        var lastPoint: RoutePoint? = null
        for ((pointIndex, point) in points.withIndex()) {
            lastPoint?.also {
                val distanceAtLine = userLocation.closestPointBetween(point, it)
                val distance = userLocation.distanceToPoint(distanceAtLine).inMeters

                if (distance < userDistanceToRoute || userDistanceToRoute < 0) {
                    userDistanceToRoute = distance
                    currentPointIndex = pointIndex - 1
                    userRouteLocation = distanceAtLine
                }
            }
            lastPoint = point
        }
    }

    fun getStatusText(context: Context): String? {
        return when (state()) {
            NavigationState.WAITING_FOR_LOCATION -> context.getString(R.string.navigation_waiting_for_location)
            NavigationState.OUT_OF_ROUTE -> context.getString(R.string.navigation_out_of_route)
            NavigationState.FINISHED -> context.getString(R.string.navigation_destination_reached)
            NavigationState.NAVIGATING ->
                if (nextCommand.type == RoutePointType.START)
                    nextCommand.getCommandText(context)
                else
                    nextCommand.getTextWithDistance(context)
            else -> null
        }
    }

    /**
     * Rebuilt on each access, so its distance follows the current currentDistance.
     */
    private val nextCommand: RouteCommand
        get() = getCommandAtIndex(this.nextCommandIndex)

    /**
     * The checks run in order: latched finish, no fix, more than 100 m off route, then within 20 m
     * of the route's end. Example: distance 1500 and currentDistance 1485 gives FINISHED. NONE is
     * never returned.
     */
    fun state(): NavigationState {
        if (lastState == NavigationState.FINISHED)
            return NavigationState.FINISHED

        if (userLocation == null) {
            lastState = NavigationState.WAITING_FOR_LOCATION
            return lastState
        }
        if (userDistanceToRoute > K_MAX_USER_DISTANCE_FROM_ROUTE) {
            lastState = NavigationState.OUT_OF_ROUTE
            return lastState
        }
        if (abs(this.distance - currentDistance) < 20) {
            lastState = NavigationState.FINISHED
            return lastState
        }
        return NavigationState.NAVIGATING
    }

    fun getStatusImageResourceId(): Int? {
        return when (state()) {
            NavigationState.WAITING_FOR_LOCATION -> R.drawable.navigation_no_signal
            NavigationState.OUT_OF_ROUTE -> R.drawable.navigation_warning
            NavigationState.FINISHED -> R.drawable.navigation_finish
            NavigationState.NAVIGATING -> this.nextCommand.getCommandImageResourceId()
            else -> null
        }
    }

    fun totalDistance(): Double {
        return distance
    }
}
