/*
 * Hosts a trip detail screen made of two child fragments: a map in R.id.fragment_container and
 * content in R.id.sliding_fragment_container. It also ties the host's sliding panel to the view
 * model. onViewCreated first creates or recovers the children, then passes trip selection to the
 * map fragment. onStart wires the panel and onStop removes its slide listener, so the two calls
 * stay paired. Panel state, offsets and full-screen changes flow into the view model, which also
 * keeps the state restored on the next onStart, and a back press lowers an expanded panel before
 * it reaches the map fragment.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.sothree.slidinguppanel.SlidingUpPanelLayout

import pl.norririo.framework.core.base.OnBackPressedListener
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core.killingDetecion.KillDetector
import pl.norririo.framework.core.views.fullScreenAware.FullScreenAwareSlidingPanel
import pl.norririo.framework.core.views.fullScreenAware.NestedScrollViewHelper
import pl.norririo.framework.core_dormeren_framework.extensions.getItemId
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.taskFactories.RouterMapTaskFactory

abstract class AbstractTripDetailFragment<P: AbstractSimpleItem,T: AbstractSimpleItem>: AbstractPostFragment(),
    OnBackPressedListener {

    abstract var tripDetailMapFragment: AbstractTripDetailMapFragment<P,T>
    abstract var tripDetailContentFragment: AbstractTripDetailContentFragment
    abstract fun getCoreInflater(): CoreInflater
    abstract fun getViewModel(): AbstractTripDetailViewModel<P>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no saved state the children are new and must be committed. After recreation the
        // child fragment manager already holds restored instances, so the abstract properties are
        // pointed at those instead of fresh, unattached ones.
        if (savedInstanceState == null){
            initFragments()
        } else obtainFragments()

        // Without arguments no trip selection is set up.
        arguments
            ?.let { arguments ->
                handleTasks(arguments, savedInstanceState)
            }
    }

    open fun handleTasks(arguments: Bundle, savedInstanceState: Bundle?) {
        // The block is queued on the map fragment's onViewCreatedTransmitter with
        // AbstractTripDetailMapFragment as its receiver type.
        tripDetailMapFragment.onViewCreatedTransmitter.post<AbstractTripDetailMapFragment<*, *>> {
            if (taskExists(RouterMapTaskFactory.SELECT_TRIP_BY_ID)){
                // A trip is selected only on a first creation or when KillDetector.wasKilled() is
                // true; otherwise observing starts again without selecting anew. launchWhenCreated
                // ties the selection call to the view lifecycle.
                if (savedInstanceState == null || KillDetector.wasKilled()){
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        tripSelector.selectTrip(arguments.getItemId())
                    }
                }
                tripSelector.startObserving()
                mapUpdateStrategy = listOf(MapUpdateStrategy.SEGMENTS)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        initSlidingPanel()
    }

    /**
     * Removing the listener here keeps onStart from stacking one more listener on the panel on
     * every start/stop cycle.
     */
    override fun onStop() {
        panelSlideListener?.let { getCoreInflater().getSlidingPanelView()?.removePanelSlideListener(it) }
        panelSlideListener = null
        super.onStop()
    }

    private var panelSlideListener: SlidingUpPanelLayout.PanelSlideListener? = null

    private fun initFragments(){
        // Both children receive the host's own arguments bundle, so the map fragment can read the
        // item id from it.
        tripDetailContentFragment.arguments = arguments
        tripDetailMapFragment.arguments = arguments

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, tripDetailMapFragment)
            .replace(R.id.sliding_fragment_container, tripDetailContentFragment)
            .commit()
    }

    private fun obtainFragments(){
        tripDetailMapFragment = childFragmentManager.findFragmentById(R.id.fragment_container) as AbstractTripDetailMapFragment<P,T>
        tripDetailContentFragment = childFragmentManager.findFragmentById(R.id.sliding_fragment_container) as AbstractTripDetailContentFragment
    }


    /**
     * Restores the panel state saved in the view model and reports full-screen and state changes
     * back to it. It also seeds panelOffsetSubject with anchorPoint, so observers have an offset
     * before the first slide.
     */
    open fun initSlidingPanel(){
        getCoreInflater().getSlidingPanelView()?.run {
            setScrollableViewHelper(NestedScrollViewHelper(tripDetailContentFragment.scrollView))
            scrollableView = tripDetailContentFragment.scrollView
            panelState = getViewModel().slidingPanelStartingState
            setChangeFullScreenMethod { fullScreen, panelState ->
                getViewModel().fullScreenRelay.pushToRelay(fullScreen)
                getViewModel().slidingPanelStartingState = panelState
            }

            getViewModel().panelOffsetSubject.onNext(anchorPoint)
            val listener = object : SlidingUpPanelLayout.PanelSlideListener{
                override fun onPanelSlide(panel: View?, slideOffset: Float) {
                    getViewModel().panelOffsetSubject.onNext(slideOffset)
                }

                override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState) {
                    getViewModel().slidingPanelRelay.pushToRelay(newState)
                }
            }
            panelSlideListener = listener
            addPanelSlideListener(listener)
            // Opening full screen collapses the panel. Closing it lifts a COLLAPSED panel to
            // ANCHORED, while an EXPANDED or ANCHORED panel keeps its state.
            setOnFullScreenChangeBehavior {fullScreen ->
                if (fullScreen.isOpen()){
                    this.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                } else {
                    if (this.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED)
                        this.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
                }
            }

            setFullScreenEmitter(getViewModel().fullScreenRelay.observable)
        }
    }

    /**
     * An EXPANDED panel drops to ANCHORED and the press is consumed; in every other panel state
     * the map fragment decides the result.
     */
    override fun onBackPressed(): Boolean {
        val closedPanel = tryToClosePanel(getCoreInflater().getSlidingPanelView())
        return if (!closedPanel){
            tripDetailMapFragment.onBackPressed()
        } else closedPanel
    }

    private fun tryToClosePanel(slidingPanelView: FullScreenAwareSlidingPanel?): Boolean{
        return if (slidingPanelView != null && slidingPanelView.panelState == SlidingUpPanelLayout.PanelState.EXPANDED){
            slidingPanelView.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
            true
        } else false
    }
}
