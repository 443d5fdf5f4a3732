/*
 * Holds one recorded route with its mutable point list, its start and end times and its naming
 * fields.
 */
package library.amistad.pl.recorder.route

import library.amistad.pl.recorder.point.RoutePoint

data class RecordedRoute(
        var id: Long,
        val points: MutableList<RoutePoint>,
        val startTime: Long,
        var endTime: Long = 0L,
        var recordingSessionTime: Long = 0L,
        var name: String = "",
        var description: String = "",
        val visible: Boolean
) {

    companion object {

        /**
         * Builds an unsaved route that starts now, with id 0 and no points; createAndSaveRoute in
         * RouteRepository replaces the id with the one insertRoute returns.
         */
        fun create(): RecordedRoute {
            return RecordedRoute(
                    id = 0L,
                    startTime = System.currentTimeMillis(),
                    points = mutableListOf(),
                    visible = true
            )
        }
    }

    override fun toString(): String {
        return "RecordedRoute $id with ${points.size} points started $startTime finished $endTime lasted $recordingSessionTime"
    }
}
