/*
 * An abstract activity base that hosts one data fragment in a fragment container and keeps the
 * action bar title in sync with a string relay. It also sends back presses and filter actions to
 * an optional sliding panel. On a fresh start it hands the launch intent's extras to the fragment
 * and adds it; after recreation it takes the restored fragment from the container instead. The
 * title relay is seeded from the intent extras and observed on the main thread, and that
 * subscription and the app-readiness job live until onDestroy. It also takes foreground push
 * messages and logs them.
 */
package pl.norririo.framework.core_dormeren_framework.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.OnBackPressedListener
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.extensions.taskExists
import pl.norririo.framework.core.views.fullScreenAware.OnBackPressedBehaviour
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.view.ViewStateStrategy
import pl.norririo.library.androidUtilsLibrary.getTitle
import pl.norririo.library.viewUtilsLibrary.onClick

import pelrenex.FcmReceiverUIForeground
import pelrenex.Message

abstract class AbstractBaseDormerenActivity : AbstractBaseActivity(), FcmReceiverUIForeground {

    /**
     * Created at the end of onCreate and disposed in onDestroy.
     */
    private var titleDisposable: Disposable? = null
    /**
     * Cancelled in onDestroy if still running; nothing here waits on its result.
     */
    private var joinJob: Job? = null
    abstract val titleProvider: RxRelay<String>
    /**
     * Mutable because onCreate swaps it for the fragment the fragment manager restored after
     * recreation.
     */
    abstract var dataFragment: AbstractPostFragment
    open val checkTitleInArguments = true

    var onBackPressedBehaviour = OnBackPressedBehaviour.HIDE_SLIDING_PANEL

    override val layoutId: Int
        get() = R.layout.base_fragment_container

    // Resolved lazily so the fragment container exists by the time it is first read
    override val viewStateStrategy: ViewStateStrategy? by lazy {
        ViewStateStrategy.ErrorMessage(
            R.layout.base_state_layout,
            findViewById(R.id.fragment_container)
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents that carry extras are forwarded; a null intent or one without extras is
        // ignored.
        intent?.extras?.let { dataFragment.onNewIntentArrived(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launched in GlobalScope, so it is not bound to this activity's lifecycle and only stops
        // when onDestroy cancels it.
        joinJob = GlobalScope.launch {
            BaseDormerenApplication.waitUntilAppReady()
        }

        intent.extras?.also { args ->
            args.getTitle().also {
                // Empty titles are not pushed; the subscription below also filters them out.
                if (it.isNotEmpty()) {
                    titleProvider.pushToRelay(it)
                }
            }
        }

        // Only on a fresh start, because after recreation the container already holds the restored
        // fragment and replacing it would discard that state.
        if (savedInstanceState == null) {
            dataFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                dataFragment
            ).commit()
        } else {
            // The cast fails if the container is empty or holds a fragment of another type.
            dataFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                    as AbstractPostFragment
        }
        titleDisposable = titleProvider
                .observable
                .filter { title -> title.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { title ->
                    setActivityTitle(title, supportActionBar)
                }
    }

    override fun onStop() {
        super.onStop()
        // The same container is cleared on each stop, so subscriptions added to it last only until
        // the next onStop.
        onStopCompositeDisposable.clear()
    }

    override fun prepareToolbar(toolbar: Toolbar) {
        super.prepareToolbar(toolbar)
        // The button is optional in the toolbar layout and is hidden when there is no sliding
        // panel.
        toolbar.findViewById<View>(R.id.toolbar_sliding_panel_button)?.also { button ->
            if (inflater.hasSlidingPanel) {
                button.onClick {
                    inflater.slidingPanelView?.also { it.panelState = SlidingUpPanelLayout.PanelState.EXPANDED }
                }
            } else {
                button.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter_menu) {
            inflater.slidingPanelView?.also { it.panelState = SlidingUpPanelLayout.PanelState.EXPANDED }
        }
        // The filter item still falls through, so the return value always comes from the base
        // class.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        titleDisposable?.dispose()
        joinJob?.cancel()
    }

    override fun onBackPressed() {
        when (onBackPressedBehaviour) {
            OnBackPressedBehaviour.DEFAULT_BEHAVIOUR -> onBackPressedDefault()
            OnBackPressedBehaviour.HIDE_SLIDING_PANEL -> {
                inflater.slidingPanelView?.also {
                    // For example, a visible panel is collapsed and the back press ends there; a
                    // hidden or absent panel leads to the default handling.
                    if (it.isVisible) it.collapse() else onBackPressedDefault()
                } ?: onBackPressedDefault()
            }
        }
    }

    private fun onBackPressedDefault() {
        // The fragment gets the first chance, and returning true consumes the back press.
        if (dataFragment is OnBackPressedListener &&
                (dataFragment as OnBackPressedListener).onBackPressed()
        ) return
        super.onBackPressed()
    }

    override fun matchesTarget(key: String) = true

    protected fun taskExists(taskConstant: String) = intent.extras?.taskExists(taskConstant) ?: false

    override fun onTargetNotification(oMessage: Observable<Message>?) {
        // Only the first message is logged, and the subscription is not kept or disposed here.
        oMessage?.take(1)?.subscribe { message -> BaseDormerenApplication.logger.pushArrived(message.payload()) }
    }

    override fun onMismatchTargetNotification(oMessage: Observable<Message>?) {
        BaseDormerenApplication.logger.mismatchPush(javaClass.simpleName)
    }
}
