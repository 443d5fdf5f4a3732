/*
 * Lets the user download or delete offline elevation data. When the view is created, it fetches
 * the elevation model from the update API and wraps it in an ElevationDataManager using the cache
 * directory. The button then follows the download service's state stream: it is disabled while
 * working, offers a retry on error, and when idle offers a download or a delete, both with their
 * size. Every subscription is tied to compositeDisposable.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.elevation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core_database.staticFactory.createDefaultRetrofit
import pl.norririo.framework.core_database.updater.models.ElevationModel
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.network.UpdateApi
import pl.norririo.framework.dormeren_framework.elevation.ElevationDataManager
import pl.norririo.framework.dormeren_framework.extensions.putElevationModel
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.elevationData.DownloadElevationService
import pl.dormeren.amistad.pttk.elevationData.ElevationTaskEmitter

class ElevationFragment : ArgumentProcessorFragment() {

    override val layoutId: Int = R.layout.fragment_elevation

    /**
     * Built on first use from the database manager's base URL, so one client serves every fetch in
     * this fragment.
     */
    val updateApi: UpdateApi by lazy {
        createDefaultRetrofit(DormerenDatabaseManager.baseUrl)
                .create(UpdateApi::class.java)
    }

    /**
     * Looked up on each access. The cast throws when the view is null, so callers must run between
     * view creation and destruction.
     */
    private val downloadElevationButton: Button
        get() = view?.findViewById<Button>(R.id.download_elevation_button) as Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchElevationModel()
    }

    /**
     * The request runs on the IO scheduler and results arrive on the main thread, so both handlers
     * can change views directly.
     */
    private fun fetchElevationModel() {
        updateApi.fetchElevationInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModelLoaded, this::onError)
                .addTo(compositeDisposable)
    }

    /**
     * A failed model fetch shows the button with a retry that repeats the fetch, not a download.
     */
    private fun onError(throwable: Throwable) {
        downloadElevationButton.visibility = View.VISIBLE
        prepareErrorButton()
    }

    private fun onModelLoaded(model: ElevationModel) {
        downloadElevationButton.visibility = View.VISIBLE
        // This cache path is given to the manager, and the delete action later passes the same
        // path to removeAll.
        val path = requireContext().cacheDir.path
        val elevationDataManager = ElevationDataManager(model, path)

        prepareButton(elevationDataManager)
    }

    fun prepareButton(elevationDataManager: ElevationDataManager) {

        // Each state from the service stream redraws the button on the main thread. ERROR offers a
        // download retry, WORKING disables the button, and IDLE checks whether everything is
        // saved.
        ElevationTaskEmitter.observeServiceWithIdle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is TaskServiceState.ERROR -> prepareServiceErrorButton(elevationDataManager)
                        is TaskServiceState.WORKING -> prepareLoadingButton()
                        TaskServiceState.IDLE -> {
                            // If allSaved is false, the text asks for a download and the button
                            // offers it with its size. If it is true, the text reports that the
                            // download is finished and the button offers deletion.
                            val areAllSaved = elevationDataManager.allSaved
                            prepareText(areAllSaved)
                            prepareReadyButton(areAllSaved, elevationDataManager)
                        }
                    }
                }
                .addTo(compositeDisposable)
    }

    private fun prepareText(areAllSaved: Boolean) {
        val stringRes = if (areAllSaved) R.string.downloading_elevation_data_finished else R.string.msg_to_be_able_to_display_elevation_download_data
        (view?.findViewById<TextView>(R.id.elevation_text) as TextView).text = getString(stringRes)
    }

    /**
     * Unlike prepareErrorButton, this retry restarts the download service with the manager that is
     * already loaded.
     */
    private fun prepareServiceErrorButton(elevationDataManager: ElevationDataManager) {
        downloadElevationButton.isEnabled = true
        downloadElevationButton.alpha = 1f
        downloadElevationButton.text = getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
        downloadElevationButton.onClick { startDownloading(elevationDataManager) }
    }

    private fun prepareErrorButton() {
        downloadElevationButton.isEnabled = true
        downloadElevationButton.alpha = 1f
        downloadElevationButton.text = getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
        downloadElevationButton.onClick { fetchElevationModel() }
    }

    /**
     * Enables the button and offers a download, with the manager's size string in brackets after
     * the label.
     */
    private fun prepareReadyButtonPrepareWhenNoData(fragment: ElevationFragment, manager: ElevationDataManager) {
        fragment.downloadElevationButton.text = fragment.getString(R.string.download_elevation_data) + " (" + manager.sizeString + ")"
        fragment.downloadElevationButton.alpha = 1f
        fragment.downloadElevationButton.isEnabled = true
        fragment.downloadElevationButton.onClick { fragment.startDownloading(manager) }
    }

    private fun prepareReadyButton(areAllSaved: Boolean, elevationDataManager: ElevationDataManager) {
        if (!areAllSaved) {
            prepareReadyButtonPrepareWhenNoData(this, elevationDataManager)
        } else {
            downloadElevationButton.text = getString(R.string.delete_elevation_data) + " (" + elevationDataManager.sizeString + ")"
            downloadElevationButton.alpha = 1f
            downloadElevationButton.isEnabled = true
            // removeAll runs on the click thread. The UI then switches to the download offer and
            // the missing-data text without waiting for a new service state.
            downloadElevationButton.onClick {
                elevationDataManager.removeAll(requireContext().cacheDir.path)
                prepareReadyButtonPrepareWhenNoData(this, elevationDataManager)
                prepareText(false)
            }
        }
    }

    /**
     * Dimmed to 0.7 alpha and disabled, so no second download can be started from this button
     * while the service works.
     */
    private fun prepareLoadingButton() {
        downloadElevationButton.isEnabled = false
        downloadElevationButton.alpha = 0.7f
        downloadElevationButton.text = getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.downloading_data_in_progress)
    }

    fun startDownloading(elevationDataManager: ElevationDataManager) {
        // The bundle names the download task and carries the manager's elevation model for the
        // service. The button changes only through later service states, not here.
        val bundle = Bundle().putServiceTask(DownloadElevationService.DOWNLOAD_ELEVATION_TASK)
                .putElevationModel(elevationDataManager.elevationModel)
        DownloadElevationService.start(requireContext(), bundle)
    }
}
