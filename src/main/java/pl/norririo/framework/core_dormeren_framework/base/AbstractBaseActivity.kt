/*
 * Base activity that does the shared screen setup in onCreate. It builds the content view through
 * the subclass's inflater, sets up the toolbar and the navigation drawer, creates a view-state
 * manager when a strategy is given, and listens for database-update events. The drawer side comes
 * from menuDefaultDirection. Three CompositeDisposables are cleared in onStop, onPause and
 * onDestroy, so a subscription added to one lives only until that callback. Activity results go to
 * the application's QR listener, and incoming push messages are parsed by the configured
 * notification creator.
 */
package pl.norririo.framework.core_dormeren_framework.base

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core.extensions.releaseOnDestroy
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_database.updateService.UpdateFinishedGateway
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.navigationDrawer.ProjectNavigator
import pl.norririo.framework.core_dormeren_framework.view.ViewStateManager
import pl.norririo.framework.core_dormeren_framework.view.ViewStateStrategy
import pl.norririo.library.state.ResponseState
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast

import pelrenex.FcmReceiverUIForeground
import pelrenex.Message

abstract class AbstractBaseActivity : AppCompatActivity(), FcmReceiverUIForeground {

    private var viewStateManager: ViewStateManager? = null
    open val viewStateStrategy: ViewStateStrategy? = null

    abstract val inflater: CoreInflater

    @get:LayoutRes
    abstract val layoutId: Int

    val onStopCompositeDisposable: CompositeDisposable = CompositeDisposable()
    val onPauseCompositeDisposable: CompositeDisposable = CompositeDisposable()
    var onDestroyCompositeDisposable: CompositeDisposable = CompositeDisposable()

    open val doDispatchResidingMenuEvent = true

    open val dormerenNavigator: ProjectNavigator =
        BaseDormerenApplication.projectNavigator
    open val menuDefaultDirection = BaseDormerenApplication.settings.menuDefaultDirection

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate, and the instance is not kept.
        LanguageManager(this)
        super.onCreate(savedInstanceState)
        // setContentView runs only when the inflater returns a view; otherwise the activity gets
        // no content view here.
        inflater.inflate(layoutId)?.let { setContentView(it) }
        // The subscription goes into onStopCompositeDisposable, so it ends in onStop and is added
        // again in onRestart.
        manageDatabaseUpdate()
        inflater.mainView?.run {

            // The manager is created only when mainView is non-null. Otherwise viewStateManager
            // stays null and onStateChange does nothing.
            prepareViewManager(viewStateStrategy)
            viewStateStrategy?.inflate(this, layoutInflater)
        }
        inflater.toolbarView?.let {
            if (inflater.hasToolbar) {
                // When hasToolbar is true the toolbar view must be a Toolbar, or this cast throws
                // ClassCastException.
                val toolbar: Toolbar = it as Toolbar
                setSupportActionBar(toolbar)
                (prepareToolbar(toolbar))
            }
        }
        val navigationDrawerView = inflater.navigationDrawerView
        val introClass = BaseDormerenApplication.settings.introActivityClass
        // The intro activity gets dormeren views from the first child of its content root. The !!
        // throws if no content view was set.
        if (this::class.java == introClass)
            dormerenNavigator.initDormerenViews(
                this,
                findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(0)!!,
                false
            )
        // The drawer view is passed with true and the intro root with false. An intro activity
        // that also has a drawer is initialised twice.
        navigationDrawerView?.let {
            dormerenNavigator.initDormerenViews(this, it, true)
        }
        (inflater.toolbarView?.findViewById<View>(R.id.back_button))?.onClick { onBackPressed() }

    }

    /**
     * Both back-button ids call onBackPressed. The menu button toggles the drawer only when the
     * inflater has one; otherwise the button is hidden. onCreate also wires back_button on the
     * toolbar view.
     */
    protected open fun prepareToolbar(toolbar: Toolbar) {
        toolbar.findViewById<View?>(R.id.toolbar_back_button)?.onClick { onBackPressed() }
        toolbar.findViewById<View?>(R.id.back_button)?.onClick { onBackPressed() }
        toolbar.findViewById<View?>(R.id.toolbar_menu_button)?.let {
            if (inflater.hasNavigationDrawer)
                it.onClick { onMenuPressed() }
            else
                it.visibility = View.GONE
        }
    }

    fun hideDrawer() {
        // Does nothing unless the inflater reports a drawer and the drawer view is a DrawerLayout.
        if (inflater.hasNavigationDrawer) {

            (inflater.navigationDrawerView as? DrawerLayout)
                ?.closeDrawer(loadDrawerGravity())
        }
    }

    private fun loadDrawerGravity(): Int {
        // Only 0 means START; any other value, for example 1, gives Gravity.END.
        return if (menuDefaultDirection == 0) {
            Gravity.START
        } else {
            Gravity.END
        }
    }

    /**
     * Toggles the drawer on the configured side; if the drawer view is not a DrawerLayout, nothing
     * happens.
     */
    fun onMenuPressed() {
        (inflater.navigationDrawerView as? DrawerLayout)
            ?.run {
                val gravity = loadDrawerGravity()
                if (isDrawerOpen(gravity))
                    closeDrawer(gravity)
                else
                    openDrawer(gravity)
            }
    }

    open fun setActivityTitle(titleText: String, supportActionBar: ActionBar?) {
        println("SETTING ACTIVITY TITLE FOR $titleText")
        // A toolbar_title TextView takes priority: the action bar's own title is hidden and the
        // method returns early. Setting isSelected is what a TextView needs for marquee scrolling,
        // if its layout uses it.
        inflater.toolbarView?.findViewById<TextView?>(R.id.toolbar_title)?.let {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            it.text = titleText
            it.isSelected = true
            return
        }
        // Fallback when no title TextView exists: the action bar shows the text itself.
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = titleText
    }

    private fun manageDatabaseUpdate() {
        onStopCompositeDisposable.add(
            UpdateFinishedGateway
                .databaseUpdateEmitter
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it == "action_update_finished") {
                        toast(this, getString(R.string.downloaded_database))
                    }
                }
        )
    }

    @CallSuper
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (doDispatchResidingMenuEvent) {
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)

    }

    private fun prepareViewManager(viewStateStrategy: ViewStateStrategy?) {
        viewStateManager = viewStateStrategy?.let { ViewStateManager(it) }
    }

    open fun onStateChange(state: ResponseState) {
        viewStateManager?.manageState(state)
    }


    override fun onRestart() {
        // Subscribes again because onStop cleared the earlier subscription; onCreate covers the
        // first start.
        super.onRestart()
        manageDatabaseUpdate()
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the contained subscriptions but keeps the container usable for later
        // additions.
        onStopCompositeDisposable.clear()
    }

    override fun onPause() {
        super.onPause()
        onPauseCompositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCompositeDisposable.clear()
    }
    // endregion

    //region QrHandling

    protected fun handleQrCode(requestCode: Int, resultCode: Int, data: Intent?) {
        // IntentIntegrator returns null for request codes that are not its own, so other results
        // skip the QR listener.
        val result: IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // The cast throws if the application is not a BaseDormerenApplication.
        result?.let {
            (application as BaseDormerenApplication).qrListener.obtainQrCode(this, it)
        }
    }
    // endregion

    // region IntentManager
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is offered to the QR handler before super runs.
        handleQrCode(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animations apply to the transition started by the default back handling.
        overridePendingTransition(
            pl.norririo.framework.core.R.anim.slide_in_left,
            pl.norririo.framework.core.R.anim.slide_out_right
        )
    }
    // endregion

    // region PushNotifications

    override fun onTargetNotification(oMessage: Observable<Message>?) {
        val pushSettings = BaseDormerenApplication.settings.pushSettings
        // If oMessage is null, nothing is subscribed. Otherwise the subscription is released on
        // destroy, and errors are logged with their stack trace.
        oMessage
            ?.subscribe(
                {
                    pushSettings.notificationCreator?.parseNotificationData(it)
                },
                {
                    println("ERROR ON NOTIFICATION!")
                    it.printStackTrace()
                }
            )
            ?.releaseOnDestroy(this)
    }

    override fun matchesTarget(key: String): Boolean {
        println("CHECKS")
        // Accepts every key.
        return true
    }

    override fun onMismatchTargetNotification(oMessage: Observable<Message>?) {
        println("MISMATCH NOTIFICATION. CHECK ABSTRACT_BASE_ACTIVITY")
    }
    //endregion

}
