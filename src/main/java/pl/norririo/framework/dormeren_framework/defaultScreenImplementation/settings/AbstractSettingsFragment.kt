/*
 * Base settings screen where the user picks which content to refresh and starts a background
 * service to do it. onViewCreated wires up the update button, the about-app and privacy-policy
 * links and the checkbox drawables, then shows the last update date. The update button follows a
 * service-state stream: while work runs it shows endless progress, otherwise it waits for a click.
 * A click builds a task list from the checkboxes through gatherTaskKeys, which may also add map
 * extras to the same Bundle, and starts backgroundTaskServiceClass with that Bundle.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dd.processbutton.iml.ActionProcessButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.extensions.toMillis
import pl.norririo.framework.core.staticFactories.IntentFactory
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.navigationDrawer.ApplicationTags
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.library.androidUtilsLibrary.toDefaultString
import pl.norririo.library.viewUtilsLibrary.onClick

abstract class AbstractSettingsFragment : ArgumentProcessorFragment() {

    /**
     * Formats the last update date as day.month.year separated by dots, using the default locale.
     */
    val dateFormatter = SimpleDateFormat("dd.MM.yyyy")

    /**
     * Open view and drawable ids let a subclass with a different layout point these lookups at its
     * own views.
     */
    open val updateButtonId = R.id.update_button

    open val aboutAppViewId = R.id.about_app

    open val policyPrivacyId = R.id.policy_privacy

    open val buttonsDrawable = R.drawable.checkbox_selector_full_active

    /**
     * Service class that the update button starts; each subclass must supply it.
     */
    abstract val backgroundTaskServiceClass: Class<*>

    val updateButton: ActionProcessButton?
        // Looked up on each read, so a view recreated when the fragment comes back from the back
        // stack is the one used; null while there is no view.
        get() = view?.findViewById<View>(updateButtonId) as? ActionProcessButton

    /**
     * The `as?` cast gives null if the id is absent or the view is not a CheckBox. Every use of a
     * null checkbox treats it as unchecked.
     */
    val databaseCheckbox: CheckBox?
        get() = view?.findViewById<View>(R.id.database_checkbox) as? CheckBox

    val photoCheckbox: CheckBox?
        get() = view?.findViewById<View>(R.id.photo_checkbox) as? CheckBox

    val mapCheckbox: CheckBox?
        get() = view?.findViewById<View>(R.id.maps_checkbox) as? CheckBox

    val aboutAppView: View?
        get() = view?.findViewById<View>(aboutAppViewId)

    val policyPrivacyView: View?
        get() = view?.findViewById<View>(policyPrivacyId)

    /**
     * Subclasses can swap the layout, but it must still contain the last_update TextView read in
     * onViewCreated.
     */
    override val layoutId: Int = R.layout.base_settings_fragment

    /**
     * Inflates without attaching; the container only supplies layout params.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super and while `view` is set, so the getters above return real views here.
        prepareUpdateButton(updateButton)
        prepareAboutAppView(aboutAppView)
        preparePolicyPrivacyView(policyPrivacyView)
        prepareButtons()
        // lastUpdateTime is converted with toMillis before it becomes a Date. The next line's
        // non-null cast throws if the layout has no last_update TextView.
        val date = Date(BaseDormerenApplication.manager.lastUpdateTime.toMillis())
        (this.view?.findViewById<View>(R.id.last_update) as TextView).text = date.toDefaultString(
            dateFormatter
        )
    }

    private fun prepareButtons() {
        // All three checkboxes get the same selector drawable, and any missing checkbox is
        // skipped.
        databaseCheckbox?.setButtonDrawable(ContextCompat.getDrawable(requireContext(), buttonsDrawable))
        photoCheckbox?.setButtonDrawable(ContextCompat.getDrawable(requireContext(), buttonsDrawable))
        mapCheckbox?.setButtonDrawable(ContextCompat.getDrawable(requireContext(), buttonsDrawable))
    }

    private fun preparePolicyPrivacyView(policyPrivacyView: View?) {
        // Does nothing when the layout lacks this view; otherwise a click opens the privacy policy
        // through the app navigator tag.
        policyPrivacyView?.onClick {
            BaseDormerenApplication.projectNavigator(
                requireContext(),
                ApplicationTags.policyPrivacyTag
            )
        }
    }

    private fun prepareAboutAppView(aboutAppView: View?) {
        // Same pattern as the privacy link, using the about-app tag.
        aboutAppView?.onClick {
            BaseDormerenApplication.projectNavigator(
                requireContext(),
                ApplicationTags.aboutAppTag
            )
        }
    }

    private fun prepareUpdateButton(updateButton: ActionProcessButton?) {
        val bundle = Bundle()
        updateButton?.also {
            // observeOn moves emissions to the main thread, because every branch changes the
            // button's views. The subscription stays active until compositeDisposable is cleared.
            val disposable: Disposable = TaskEmitter.BackgroundTaskEmitter.observeServiceState.observeOn(AndroidSchedulers.mainThread()).subscribe {
                when (it) {
                    is TaskServiceState.WORKING -> {
                        // Endless mode with non-zero progress shows ongoing work. Turning off
                        // clicks keeps a second start from being sent while the service is
                        // working.
                        updateButton.setMode(ActionProcessButton.Mode.ENDLESS)
                        updateButton.setProgress(1)
                        updateButton.isClickable = false
                    }
                    TaskServiceState.IDLE -> {
                        // Progress 0 returns the button to its normal state, and the click handler
                        // is installed again on each IDLE emission.
                        updateButton.setProgress(0)
                        updateButton.isClickable = true
                        updateButton.onClick {
                            // Each click uses a new Bundle, so map extras from an earlier click do
                            // not carry over when maps are now unchecked.
                            val bundle = Bundle()
                            val taskList = gatherTaskKeys(bundle, databaseCheckbox, photoCheckbox, mapCheckbox)
                            // When no box is checked, the list is empty and no service is started.
                            if (taskList.isNotEmpty()) {
                                taskList.forEach {
                                    bundle.putServiceTask(it)
                                }
                                requireContext().startService(
                                    IntentFactory.createWithBundle(
                                        requireContext(),
                                        backgroundTaskServiceClass,
                                        bundle
                                    )
                                )
                            }
                        }
                    }
                    is TaskServiceState.ERROR -> {
                        // Shows the error text and resets progress, and gives the button the same
                        // retry click handler as IDLE.
                        updateButton.error = getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
                        updateButton.setProgress(0)
                        updateButton.onClick {
                            val bundle = Bundle()
                            val taskList = gatherTaskKeys(bundle, databaseCheckbox, photoCheckbox, mapCheckbox)
                            if (taskList.isNotEmpty()) {
                                taskList.forEach {
                                    bundle.putServiceTask(it)
                                }
                                requireContext().startService(
                                    IntentFactory.createWithBundle(
                                        requireContext(),
                                        backgroundTaskServiceClass,
                                        bundle
                                    )
                                )
                            }
                        }
                    }
                }
            }
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Builds the task list in a fixed order: database, GPX, pictures, map. Example: database and
     * map checked with the GPX router gives UPDATE_DATABASE, DOWNLOAD_GPX, DOWNLOAD_MAP, and the
     * bundle gets the three map extras.
     */
    protected open fun gatherTaskKeys(
        bundle: Bundle,
        databaseCheckbox: CheckBox?,
        photoCheckbox: CheckBox?,
        mapCheckbox: CheckBox?
    ): List<ServiceTask> {
        val list = mutableListOf<ServiceTask>()
        if (databaseCheckbox?.isChecked == true) {
            list += DormerenTaskConstants.UPDATE_DATABASE_TASK
            // The GPX download is added only together with the database update and only for the
            // GPX router type.
            if (BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType == RouterType.GPX) {
                list += DormerenTaskConstants.DOWNLOAD_GPX_TASK
            }
        }
        if (photoCheckbox?.isChecked == true) {
            list += DormerenTaskConstants.DOWNLOAD_PICTURES_TASK
        }
        if (mapCheckbox?.isChecked == true) {
            list += DormerenTaskConstants.DOWNLOAD_MAP_TASK
            // Map bounds and the zoom range go into the caller's Bundle, which travels to the
            // service in the intent with the tasks.
            bundle.putParcelable("offlineMapsBounds", BaseDormerenApplication.settings.offlineMapsBounds)
            bundle.putInt("minOfflineMapsZoom", BaseDormerenApplication.settings.minOfflineMapsZoom)
            bundle.putInt("maxOfflineMapsZoom", BaseDormerenApplication.settings.maxOfflineMapsZoom)
        }
        return list
    }

}
