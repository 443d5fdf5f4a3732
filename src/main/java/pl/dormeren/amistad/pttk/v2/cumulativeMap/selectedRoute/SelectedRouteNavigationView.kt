/*
 * Shows live navigation status while a flow of navigation messages is collected. `bindNavigation`
 * makes the view visible and starts collecting in the caller's scope. The returned `Job` is the
 * only way to stop updates. For each message, the view sets the status text, distance and speed,
 * and sets the image only when the message provides one.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.framework.core_dormeren_framework.router.navigation.NavigationMessage
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R

class SelectedRouteNavigationView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutInflater.inflate(R.layout.selected_route_navigation_view, this, true)
    }

    /**
     * Child views are looked up again for each message and written from the coroutine context of
     * `scope`.
     */
    fun bindNavigation(scope: CoroutineScope, navigationEmitter: Flow<NavigationMessage>) : Job {
        this.showView()
        return scope.launch {
            navigationEmitter.collect {
                findViewById<AppCompatTextView>(R.id.navigation_state_text).text = it.statusText
                // With no image in the message, the image from the previous message stays visible.
                it.imageResource?.also { imageRes ->
                    findViewById<ImageView>(R.id.navigation_state_image).setImageResource(imageRes)
                }
                findViewById<TextView>(R.id.navigation_state_distance).text =
                    getDistanceText(it.currentDistance, it.totalDistance)
                findViewById<TextView>(R.id.navigation_state_speed).text =
                    getSpeedText(it.currentSpeed)
            }
        }
    }

    /**
     * `toInt` truncates, so 12.9 is shown as "12 km/h".
     */
    private fun getSpeedText(currentSpeed: Double) = "${currentSpeed.toInt()} km/h"


    private fun getDistanceText(
        currentDistance: Double,
        totalDistance: Double
    ): String {
        // Formats both distances with the shared distance formatter and fills them into the
        // translated `navigation_distance` string.
        return context.getString(
            pl.norririo.library.dormerenTranslationsLibrary.R.string.navigation_distance,
            currentDistance.toDistanceStringFormat(),
            totalDistance.toDistanceStringFormat()
        )
    }
}
