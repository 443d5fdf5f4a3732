/*
 * Shows a height profile chart in a bottom panel with a close button, and the panel slides down to
 * hide or up to show. The opened flag tracks its state. The internal open and close methods only
 * animate and toggle visibility. The public variants also call stateChangeListener. A new instance
 * starts closed, and createDefault pads it, adds it to a parent and wires the full-screen emitter
 * and listener.
 */
package pl.norririo.framework.dormeren_framework.view.closable

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.Random

import library.admistad.pl.map_library.HeightProfile.HeightProfile

import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.view.FullScreenAwareView
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick

class ManageableHeightProfile @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr),
    ManageableView, FullScreenAwareView {

    var visibleOnStart: Boolean = false

    override val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override var fullScreenEmitter: Observable<Boolean> = Observable.just(false)
        set(value) {
            field = value
            // Each newly assigned emitter is observed right away; the initial
            // Observable.just(false) is not passed through this setter, so it is not observed by
            // it.
            observeFullScreen()
        }

    /**
     * Starts true so the internalClose call in init is not skipped by its guard; after that it
     * alone backs isOpen().
     */
    var opened: Boolean = true

    override var stateChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Built by its initializer before init runs, because init assigns it as this view's
     * layoutParams.
     */
    val defaultLayoutParams: ConstraintLayout.LayoutParams = createDefaultParams()

    var root: ViewGroup

    var heightProfile: HeightProfile

    var closeButton: ImageButton

    init {
        inflate(context, R.layout.managable_chart_view_layout, this)
        root = findViewById(R.id.root_view)
        heightProfile = findViewById(R.id.chart_view)
        closeButton = findViewById(R.id.top_label_close_button)
        layoutParams = defaultLayoutParams
        closeButton.onClick {
            publicClose()
        }
        // Property initializers and init finish before any caller can set visibleOnStart, so this
        // is still false here. Every new instance runs internalClose and starts GONE with opened
        // false.
        if (!visibleOnStart)
            internalClose()
    }

    fun setDefaultPadding() {
        this.setPadding(dip(8), 0, dip(8), dip(8))
    }

    /**
     * Leaving full screen hides the panel through internalClose, so stateChangeListener is not
     * told.
     */
    override fun onFullscreenChanged(fullscreen: Boolean) {
        if (!fullscreen)
            internalClose()
    }

    /**
     * Builds 100 points with latitude in [0, 100), longitude in [0, 80) and altitude in [0, 60),
     * drawing each value from a fresh Random.
     */
    fun generateRandom(): ArrayList<LatLngAlt> {
        val random = ArrayList<LatLngAlt>()

        for (i in 1..100) {
            val latitude = Random().nextDouble() * 100
            val longitude = Random().nextDouble() * 80
            val altitude = Random().nextDouble() * 60
            random += LatLngAlt.create(latitude, longitude, altitude)
        }

        return random
    }

    /**
     * The opened guard stops repeated calls from replaying the slide-down animation; this path
     * never calls stateChangeListener.
     */
    override fun internalClose() {
        if (!opened)
            return
        startAnimation(AnimationUtils.loadAnimation(context, pl.norririo.framework.core_dormeren_framework.R.anim.bottom_down))
        visibility = GONE
        opened = false
    }

    override fun publicClose() {
        if (!opened)
            return
        // The listener runs before closing, so isOpen() still returns true inside the callback.
        stateChangeListener?.invoke(false)
        internalClose()
    }

    override fun internalOpen() {
        if (opened)
            return
        startAnimation(AnimationUtils.loadAnimation(context, pl.norririo.framework.core_dormeren_framework.R.anim.bottom_up))
        visibility = VISIBLE
        opened = true
    }

    override fun publicOpen() {
        if (opened)
            return
        internalOpen()
        // Unlike publicClose, the listener runs after opening, so isOpen() already returns true
        // inside the callback.
        stateChangeListener?.invoke(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetach()
    }

    override fun isOpen(): Boolean {
        return opened
    }

    private fun createDefaultParams(): ConstraintLayout.LayoutParams {
        // Full parent width and 280 dp tall, pinned to the parent's bottom, start and end edges.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(280))
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        return layoutParams
    }

    companion object {
        /**
         * Caller params, when given, replace the default constraint params before addView. The
         * emitter is assigned only after the view is in the parent, which starts observing it.
         */
        fun createDefault(context: Context, viewGroup: ViewGroup, fullScreenEmitter: Observable<Boolean>, stateChangeListener: (Boolean) -> Unit, params: ViewGroup.LayoutParams?): ManageableHeightProfile {
            val manageableHeightProfile = ManageableHeightProfile(context)
            manageableHeightProfile.setDefaultPadding()
            if (params != null)
                manageableHeightProfile.layoutParams = params
            viewGroup.addView(manageableHeightProfile)
            manageableHeightProfile.fullScreenEmitter = fullScreenEmitter
            manageableHeightProfile.stateChangeListener = stateChangeListener
            return manageableHeightProfile
        }
    }
}
