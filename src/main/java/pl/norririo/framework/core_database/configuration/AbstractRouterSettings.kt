package pl.norririo.framework.core_database.configuration

import android.graphics.Color

/**
 * How trails are routed and drawn: the router kind, the line style of segments, the item param
 * holding a trail's colour, the colour params used until the server sends its own, and the look
 * of a selected trip.
 */
abstract class AbstractRouterSettings {
    abstract val routerType: RouterType
    open val lineStyle: LineType = LineType.NORMAL
    open val segmentColorParamId: Int = 1

    /** JSON list of ParamModel (param_id, values). */
    open val defaultColorParamsJson: String = "[]"
    open val selectedTripColor: Int = Color.BLUE
    open val selectedTripWidth: Float = 6f
}
