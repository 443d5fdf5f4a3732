/*
 * Base for a trip detail panel that wraps one view, slides it in and out, and keeps its own opened
 * flag. Subclasses supply the bind methods and the panel height. Opening and closing come in two
 * forms. The public forms also tell stateChangeListener, while the internal forms change the panel
 * with no callback.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map

import android.view.View

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation
import pl.norririo.framework.core_dormeren_framework.router.navigation.NavigationMessage
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractItemListFragment
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.entities.Trip
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.view.closable.ManageableView
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.viewUtilsLibrary.dip

abstract class BaseTripDetailPanel(
    val view:View):ManageableView{

    /**
     * Set as soon as an open or close starts, not when its animation ends, so a repeated call made
     * during the animation returns early.
     */
    var opened = false
    override var stateChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Given in dip; onAnimateClose converts it to pixels to decide how far the panel slides down.
     */
    abstract val panelHeightWithPaddings: Int

    /**
     * By default both arguments are ignored and a fresh, unattached Job is returned, so callers
     * always get a Job they can cancel.
     */
    open suspend fun bindNavigation(
        navigationEmitter: Flow<NavigationMessage>,
        navigation: Navigation
    ): Job = Job()
    abstract fun bindTrip(simpleTrip:SimpleTrip)
    abstract fun bindTrip(trip:Trip)
    abstract fun bindPois(pois:List<AbstractSimpleItem>, fragment: AbstractItemListFragment<*>)
    abstract fun bindSegments(segments:List<MapSegment>)
    abstract fun bindStartPoint(startPoint: String)
    abstract fun bindStartPointDistance(startPointDistance: Long)
    abstract fun bindStartPointPosition(startPosition: LatLngAlt?)
    abstract fun bindEndPoint(endPoint:String?)
    abstract fun bindEndPointDistance(endPointDistance: Long)
    abstract fun bindEndPointPosition(endPosition: LatLngAlt?)

    /**
     * Only restores the view's rest position and full alpha. internalOpen sets VISIBLE before
     * calling this, so the animation can be seen.
     */
    open fun onAnimateOpen(){
        view.animate()
            .translationY(0f)
            .alpha(1f)
    }

    override fun internalOpen() {
        if (opened) return
        view.visibility = View.VISIBLE
        onAnimateOpen()
        opened = true
    }

    /**
     * The listener hears true only after the panel has opened, and hears nothing if the panel was
     * already open.
     */
    override fun publicOpen() {
        if (opened) return
        internalOpen()
        stateChangeListener?.invoke(true)
    }

     /**
      * Slides the view down by the panel height converted with the application's dip helper, so a
      * value of 200 becomes 200 times the screen density in pixels, while fading it out. GONE is
      * set only in the end action, so the view stays visible while it moves.
      */
     open fun onAnimateClose(){
        view.animate().translationY(
            BaseDormerenApplication.application.dip(
                panelHeightWithPaddings
            ).toFloat())
            .alpha(0f)
            .withEndAction {
                view.visibility = View.GONE
            }
    }

    override fun internalClose() {
        if (!opened) return
        onAnimateClose()
        opened = false
    }

    /**
     * The listener hears false before the close starts, which is the reverse of the order in
     * publicOpen.
     */
    override fun publicClose() {
        if (!opened) return
        stateChangeListener?.invoke(false)
        internalClose()
    }

    override fun isOpen(): Boolean {
        return opened
    }
}
