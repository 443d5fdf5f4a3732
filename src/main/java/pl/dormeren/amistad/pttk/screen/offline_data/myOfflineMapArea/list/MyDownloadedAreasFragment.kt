/*
 * Lists the user's downloaded offline map areas, shows a progress panel while a map download task
 * runs, and deletes an area when its row is swiped. onViewCreated wires the RecyclerView, then
 * subscribes on the main thread to the repository's area stream and to MapTaskEmitter, adding both
 * subscriptions to compositeDisposable. A swipe takes the area from the adapter, deletes its tile
 * files on the IO dispatcher, with every other stored area passed along, then removes its database
 * row and shows a toast.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.list

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.io.File
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.file.FileType
import pl.norririo.framework.core_dormeren_framework.view.SwipeToDelete
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.state.ResponseState
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.DefaultTileFactory
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapArea
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMaps
import pl.dormeren.amistad.pttk.screen.offline_data.new_area.MapTaskEmitter
import pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea.MyOfflineMapArea
import pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea.MyOfflineMapAreaRepository

class MyDownloadedAreasFragment : ArgumentProcessorFragment() {

    override val layoutId: Int = R.layout.fragment_my_downloaded_areas

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    val adapter by lazy { UserDownloadedAreasAdapter(requireContext()) }

    val recyclerViewId = R.id.my_downloaded_areas

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    private val mapRepository: MyOfflineMapAreaRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(recyclerViewId)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
        ItemTouchHelper(swipeHandler).attachToRecyclerView(recyclerView)

        // The state stays LOADING until the repository first emits.
        forceActivityState(ResponseState.LOADING)

        mapRepository.observeMyAreas()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOrThrow {
                forceActivityState(ResponseState.SUCCESS)

                // Both branches pass the list to the adapter, so an empty emission also clears
                // rows left from an earlier one; only the empty_list placeholder's visibility
                // differs.
                if (it.isEmpty()) {
                    // view!! assumes the fragment's view still exists when the emission arrives.
                    this@MyDownloadedAreasFragment.view!!.findViewById<View>(R.id.empty_list).visibility = View.VISIBLE
                    adapter.setListItems(it)
                } else {
                    this@MyDownloadedAreasFragment.view!!.findViewById<View>(R.id.empty_list).visibility = View.GONE
                    adapter.setListItems(it)
                }
            }.addTo(compositeDisposable)

        MapTaskEmitter.emitter
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onTaskChanged)
            .addTo(compositeDisposable)
    }

    // The download panel is shown only while a task is running
    private fun onTaskChanged(task: TaskState) {
        // The panel hides when the task is finished or its progress sits at either end: progress
        // 42 on an unfinished task shows it, while 0 or 100 hide it.
        val hidden = task.finished || task.progress == 0 || task.progress == 100
        view!!.findViewById<View>(R.id.downloading_panel).setVisibilityBoolean(hidden.not())
        // The bar is updated even while the panel is hidden.
        view!!.findViewById<ProgressBar>(R.id.downloading_progress).progress = task.progress
    }

    private val swipeHandler by lazy {
        object : SwipeToDelete(requireContext()) {
            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
                // The cast assumes every adapter item is a MyOfflineMapArea; adapterPosition
                // indexes the adapter's current items.
                val area = adapter.items[viewHolder.adapterPosition] as MyOfflineMapArea
                // The coroutine is tied to the fragment's lifecycle, so the deletion steps run
                // inside lifecycleScope.
                lifecycleScope.launchWhenCreated {
                    // The steps run in order: if file removal throws, the database row and toast
                    // are skipped.
                    removeFromDisc(area)
                    removeFromDb(area)
                    toast(getString(R.string.map_area_was_removed))
                }
            }
        }
    }


    suspend fun removeFromDb(area: MyOfflineMapArea) {
        mapRepository.removeMyArea(area.id)
    }

    /** Listing the tiles of every zoom and deleting them runs off the main thread. */
    suspend fun removeFromDisc(myOfflineMapArea: MyOfflineMapArea) = withContext(DispatcherProvider.IO) {
        // The removed area and the rest are converted to OfflineMapArea before the call.
        val removedArea = myOfflineMapArea.toOfflineMapArea()
        val otherAreas =
            mapRepository.getAreasBut(removedArea.id).map { it.toOfflineMapArea() }

        val mapDirectoryParent = BaseDormerenApplication.fileSettings.getFileProvider(FileType.MAP)

        // "png" is the tile file extension given to removeAreaFiles.
        OfflineMaps(DefaultTileFactory()).removeAreaFiles(
            removedArea,
            otherAreas,
            File(mapDirectoryParent.path),
            "png"
        )
    }

    /**
     * latitude/longitude become the first corner and neLatitude/neLongitude the second; the zoom
     * range is copied unchanged.
     */
    private fun MyOfflineMapArea.toOfflineMapArea() =
        OfflineMapArea(id, LatLngAlt.create(latitude, longitude), LatLngAlt.create(neLatitude, neLongitude), minZoom, maxZoom)


}
