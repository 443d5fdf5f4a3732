/*
 * Hosts an item-list fragment in a bottom panel with a close button, using the same open and close
 * scheme as the height-profile panel. The opened flag guards the internal methods, which only
 * animate and toggle visibility, and the public variants also call stateChangeListener.
 * setFragment sets the fragment's list to a horizontal, start-snapping list, either at once or
 * queued until its view exists. It then swaps the fragment into the container. A new instance
 * starts closed.
 */
package pl.norririo.framework.dormeren_framework.view.closable

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.base.postableFragment.BaseFragmentTransmitter
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractItemListFragment
import pl.norririo.framework.dormeren_framework.view.FullScreenAwareView
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick

class ManageableListPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr),
    ManageableView, FullScreenAwareView {

    /**
     * Holds the last fragment passed to setFragment; null until the first call.
     */
    var fragment: AbstractItemListFragment<*>? = null

    override var stateChangeListener: ((Boolean) -> Unit)? = null

    var visibleOnStart: Boolean = false

    /**
     * Starts true so the internalClose call in init actually runs; isOpen() reports it.
     */
    var opened: Boolean = true

    val defaultLayoutParams: ConstraintLayout.LayoutParams = createDefaultParams()

    override val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override var fullScreenEmitter: Observable<Boolean> = Observable.just(false)
        set(value) {
            field = value
            // Re-runs observeFullScreen for each newly assigned emitter; the initial value set by
            // the initializer does not pass through here.
            observeFullScreen()
        }

    var root: ViewGroup

    var fragmentContainer: FrameLayout

    var closeButton: ImageButton

    init {
        inflate(context, R.layout.managable_item_pager_view_layout, this)
        root = findViewById(R.id.root_view)
        fragmentContainer = findViewById(R.id.fragment_container)
        closeButton = findViewById(R.id.top_label_close_button)
        layoutParams = defaultLayoutParams
        closeButton.onClick {
            publicClose()
        }
        // visibleOnStart cannot be changed before init runs, so this branch always executes and
        // each new pager starts GONE with opened false.
        if (!visibleOnStart)
            internalClose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetach()
    }

    fun setDefaultPadding() {
        this.setPadding(dip(8), 0, dip(8), dip(8))
    }

    /**
     * Exiting full screen closes the pager without calling stateChangeListener.
     */
    override fun onFullscreenChanged(fullscreen: Boolean) {
        if (!fullscreen) {
            internalClose()
        }
    }

    /**
     * The opened guard makes repeated closes a no-op, with no second animation.
     */
    override fun internalClose() {
        if (!opened) {
            return
        }
        startAnimation(AnimationUtils.loadAnimation(context, pl.norririo.framework.core_dormeren_framework.R.anim.bottom_down))
        visibility = GONE
        opened = false
    }

    override fun publicClose() {
        if (!opened) {
            return
        }
        // The listener runs before internalClose, so isOpen() still returns true inside it.
        stateChangeListener?.invoke(false)
        internalClose()

        opened = false
    }

    override fun internalOpen() {
        if (opened) {
            return
        }
        startAnimation(AnimationUtils.loadAnimation(context, pl.norririo.framework.core_dormeren_framework.R.anim.bottom_up))
        visibility = VISIBLE
        opened = true
    }

    override fun publicOpen() {
        if (opened) {
            return
        }
        internalOpen()
        // Called after internalOpen, so the listener already sees the pager open.
        stateChangeListener?.invoke(true)
        opened = true
    }


    /**
     * Applies horizontal orientation and start snapping to the list, then shows the fragment in
     * fragmentContainer, replacing whatever it held before.
     */
    fun setFragment(fragment: AbstractItemListFragment<*>, fragmentManager: FragmentManager) {
        // The cast throws ClassCastException if the fragment's transmitter is not a
        // BaseFragmentTransmitter.
        val onViewCreatedTransmitter = fragment.onViewCreatedTransmitter as BaseFragmentTransmitter<AbstractPostFragment>
        // Written as a receiver lambda so the same block can be queued as an
        // (AbstractPostFragment) -> Unit runnable or invoked directly on the fragment.
        val configureList: AbstractItemListFragment<*>.() -> Unit = {
            setSnapOnList(Gravity.START)
            setListOrientation(RecyclerView.HORIZONTAL)
        }
        // Run right away if the view is already created, otherwise queue it for onViewCreated
        val transmitterFragment = onViewCreatedTransmitter.fragment
        // The setup targets the transmitter's fragment rather than the argument. It is skipped
        // entirely when that fragment is not an AbstractItemListFragment.
        if (transmitterFragment is AbstractItemListFragment<*>) {
            if (!onViewCreatedTransmitter.methodExecuted) {
                @Suppress("UNCHECKED_CAST")
                onViewCreatedTransmitter.fragmentRunnables.add(configureList as (AbstractPostFragment) -> Unit)
            } else {
                transmitterFragment.configureList()
            }
        }
        this.fragment = fragment
        // commit() schedules the transaction rather than running it at once, so the fragment's
        // view is created later. The replace targets fragmentContainer by its id.
        fragmentManager.beginTransaction().replace(fragmentContainer.id, fragment).commit()
    }

    override fun isOpen(): Boolean {
        return opened
    }

    private fun createDefaultParams(): ConstraintLayout.LayoutParams {
        // Full parent width and 280 dp tall, constrained to the parent's bottom, start and end.
        return ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(280)).also {
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    companion object {
        /**
         * Unlike the height-profile factory, params comes third, and the emitter and listener are
         * optional, defaulting to Observable.just(false) and null. Setup order matches: padding,
         * optional params, addView, then emitter and listener.
         */
        fun createDefault(context: Context, viewGroup: ViewGroup, params: ViewGroup.LayoutParams?, fullScreenEmitter: Observable<Boolean> = Observable.just(false),
                          stateChangeListener: ((Boolean) -> Unit)? = null): ManageableListPager {
            val manageableItemPager = ManageableListPager(context)
            manageableItemPager.setDefaultPadding()
            if (params != null)
                manageableItemPager.layoutParams = params
            viewGroup.addView(manageableItemPager)
            manageableItemPager.fullScreenEmitter = fullScreenEmitter
            manageableItemPager.stateChangeListener = stateChangeListener
            return manageableItemPager
        }
    }
}
