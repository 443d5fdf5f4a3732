/*
 * Keeps the active route id in private SharedPreferences so it survives restarts; a read before
 * any id is stored returns 0.
 */
package library.amistad.pl.recorder

import android.content.Context
import android.content.SharedPreferences

object RecorderMemory {
    private const val NAME = "recoreder_memory"
    private const val ACTIVE_ROUTE_KEY = "active_route"
    /**
     * Built on first access from RouteRecorder.application, so RouteRecorder.initialize must run
     * before this object is touched.
     */
    private val preferences: SharedPreferences =
        RouteRecorder.application.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    var activeRouteId: Int
        get() = preferences.getInt(ACTIVE_ROUTE_KEY, 0)
        set(value) = preferences.edit().putInt(ACTIVE_ROUTE_KEY, value).apply()
}
