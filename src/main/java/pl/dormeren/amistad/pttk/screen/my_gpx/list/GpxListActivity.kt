/*
 * Displays GPX trips in a list whose look is driven by GpxListViewModel. Clicks, swipes and the
 * import button go to the view model, and two streams come back from it. View states set which of
 * the progress, list, empty and error views are visible, and they feed the trips to a diffing
 * adapter. One-off effects either open the system document picker or launch the global map for the
 * chosen trip. A picked document is handed to AddGpxActivity, and this screen then finishes.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.list.BaseViewHolderManager
import pl.norririo.framework.core_dormeren_framework.router.RouterTypePickHelper
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.core_dormeren_framework.view.SwipeToDelete
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.putTripSelectorLoader
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.putTripSelectorPoiLoader
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx.AddGpxActivity
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.dormeren.amistad.pttk.userSpecificData.gpx.GpxTripLoader
import pl.dormeren.amistad.pttk.userSpecificData.gpx.GpxTripPoiLoader
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip

class GpxListActivity : BaseActivity() {

    /**
     * Matches the picker result in onActivityResult to the OpenFileChooser effect; results with
     * any other code are ignored.
     */
    private val FILE_REQUEST_CODE = 40

    override val layoutId = R.layout.activity_gpx_list
    private val gpxViewModel: GpxListViewModel by viewModel()

    /**
     * Created lazily when prepareList first uses it; each row inflates row_custom_trip without
     * attaching it to the parent, so RecyclerView can attach it itself.
     */
    private val viewHolderManager by lazy {
        BaseViewHolderManager<GpxTrip> { group ->
            GpxTripViewHolder(layoutInflater.inflate(R.layout.row_custom_trip, group, false))
        }
    }

    /**
     * Set in prepareList; reading it before then, from renderViewState or a swipe, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gpxAdapter: DifferentialListAdapter<GpxTrip>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observers below, because renderViewState writes to gpxAdapter.
        prepareList()
        prepareClicks()

        // Null states are skipped; effects are observed as events and routed to resolveViewEffect.
        gpxViewModel.viewStateData.observeSkipNull(this, ::renderViewState)
        gpxViewModel.viewEffectData.observeEvent(this, ::resolveViewEffect)


        setActivityTitle(getString(R.string.gpx_files), null)
        val appName = getString(R.string.tmp_app_title)
        // The empty-state hint is the import message followed by a space, the app title and a full
        // stop.
        val infoTekst = getString(R.string.msg_gpx_import_info) + " $appName."
        findViewById<TextView>(R.id.gpx_list_empty_info).text = infoTekst

    }

    private fun prepareClicks() {
        findViewById<View>(R.id.gpx_list_import).onClick {
            gpxViewModel.onGpxImportClicked()
        }
    }

    private fun resolveViewEffect(effect: ListGpxViewEffect) {
        // Used as an expression with no else branch, so every effect type needs a branch here or
        // the code will not compile.
        return when (effect) {
            is ListGpxViewEffect.ShowOnMap -> startMapActivity(effect.gpxId)
            ListGpxViewEffect.OpenFileChooser -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "application/*"
                startActivityForResult(intent, FILE_REQUEST_CODE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the result has no data or no URI, as when the pick is cancelled, the screen stays as
        // it is.
        if (requestCode == FILE_REQUEST_CODE) {
            if (data != null) {
                data.data?.also {
                    val intent = Intent(this, AddGpxActivity::class.java)
                    intent.data = it
                    // Finishing before the launch takes this list off the back stack, so
                    // AddGpxActivity replaces it.
                    finish()
                    startWithDefaultAnimation(intent)

                }
            }
        }
    }

    private fun prepareList() {

        gpxAdapter = DifferentialListAdapter(viewHolderManager).apply {
            // A row tap sends the trip id, widened to Long, to the view model, which decides
            // whether to emit ShowOnMap.
            onViewClicked = { _, _, item ->
                gpxViewModel.onGpxClicked(item.id.toLong())
            }
        }

        findViewById<RecyclerView>(R.id.gpx_list).apply {
            adapter = gpxAdapter
            layoutManager = LinearLayoutManager(this@GpxListActivity)
            // This is the first use of the lazy swipeHandler, so it is created here.
            ItemTouchHelper(swipeHandler).attachToRecyclerView(this)
        }
    }

    private val swipeHandler: ItemTouchHelper.SimpleCallback by lazy {
        // Setting dragDirs to 0 turns off drag-to-reorder and leaves only swipes.
        object : SwipeToDelete(this, dragDirs = 0) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // If the lookup returns null, nothing is removed. The row disappears only when the
                // view model publishes a new state without it.
                val gpxToRemove = gpxAdapter.getItemOnPosition(viewHolder.adapterPosition)
                if (gpxToRemove != null) {
                    gpxViewModel.onSwiped(gpxToRemove.id.toLong())
                }

            }
        }
    }


    private fun renderViewState(viewState: ListGpxViewState) {
        findViewById<View>(R.id.gpx_list_progress).setVisibilityBoolean(viewState.showProgress)
        // Each view follows its own flag, so the state alone decides which ones show; the empty
        // hint shares the empty flag.
        findViewById<View>(R.id.gpx_list).setVisibilityBoolean(viewState.showSuccess)
        findViewById<View>(R.id.gpx_list_empty).setVisibilityBoolean(viewState.showEmpty)
        findViewById<View>(R.id.gpx_list_empty_info).setVisibilityBoolean(viewState.showEmpty)
        findViewById<View>(R.id.gpx_list_error).setVisibilityBoolean(viewState.showError)
        // A new mutable copy is submitted, so the diffing adapter always gets a fresh list
        // instance rather than the state's own list.
        gpxAdapter.submitList(viewState.gpxList.toMutableList())
    }

    private fun startMapActivity(gpxId: Long) {

        // The loaders for this trip id and its POIs go into the extras bundle, which
        // GlobalMapActivity receives.
        val tripLoader = GpxTripLoader(gpxId)
        val poiLoader = GpxTripPoiLoader()

        val extras = Bundle()
            .putTask(PttkTasks.START_WITH_CUSTOM_LOADER)
            .putTask(PttkTasks.SHOW_TRIP_PANEL_ON_START)
            .putTask(RouterTypePickHelper.PREPARE_GLOBAL_ROUTER)
            .putTask(GlobalMapTasks.ENABLE_POI_FILTER)
            .putTask(GlobalMapTasks.OBSERVE_SQL_SEGMENTS)
            .putTripSelectorLoader(tripLoader)
            .putTripSelectorPoiLoader(poiLoader)


        val intent = Intent(this, GlobalMapActivity::class.java)
        // If GlobalMapActivity is already in the task, CLEAR_TOP closes every activity above it,
        // this one included, instead of stacking a second map.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtras(extras)
        startWithDefaultAnimation(intent)
    }
}
