package library.admistad.pl.map_library.LayerPicker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.maps.model.TileOverlay
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.LayerPicker.Dialog.DialogProvider
import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory
import library.admistad.pl.map_library.LayerPicker.Tile.Tile

/**
 * Lets the user pick the map layer: [invoke] opens the list of [tileFactory]'s layers (the dialog
 * comes from the host's [DialogProvider], built from [dialogBuilder]); the picked layer is put on
 * [mapView] in place of the last one (whose tile overlay is removed), told to [onTileChangeListener]
 * and, when [savePickedLayer], remembered for the next start. On creation the remembered (or
 * default) layer is put on the map. [offlineMapsPath] is where the factory's layers keep their tiles.
 */
class LayerPicker(
    private val context: Context,
    private val mapView: ControlledMapView,
    private val fragmentManager: FragmentManager,
    val offlineMapsPath: String,
    private val tileFactory: DefaultTileFactory,
    private val savePickedLayer: Boolean
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The tile overlay the current layer added. */
    private var overlay: TileOverlay? = null

    var currentTile: Tile = tileFactory.createTile(
        (if (savePickedLayer) preferences.getString(PICKED_LAYER, null) else null) ?: tileFactory.createDefaultTile().name
    )
        private set

    /** Told of the current layer at once, then of every change. */
    var onTileChangeListener: OnTileChangeListener? = null
        set(value) {
            field = value
            value?.onTileChange(currentTile)
        }

    val dialogBuilder: MaterialDialog.Builder
        get() = MaterialDialog.Builder(context)
            .items(tileFactory.tileNameList)
            .itemsCallback { dialog, _, position, _ ->
                dialog.dismiss()
                pick(tileFactory.tileNameList[position])
            }

    init {
        apply(currentTile)
    }

    operator fun invoke() {
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null && !fragmentManager.isStateSaved) {
            LayerDialogFragment().show(fragmentManager, DIALOG_TAG)
        }
    }

    private fun pick(name: String) {
        val tile = tileFactory.createTile(name)
        if (savePickedLayer) preferences.edit().putString(PICKED_LAYER, name).apply()
        currentTile = tile
        apply(tile)
        onTileChangeListener?.onTileChange(tile)
    }

    private fun apply(tile: Tile) = mapView.runOnMap { overlay?.remove(); overlay = tile.styleFunction(it) }

    /** Shows the dialog of the host: the parent fragment or else the activity. */
    class LayerDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val provider = parentFragment as? DialogProvider ?: activity as? DialogProvider
            if (provider == null) {
                showsDialog = false
                dismissAllowingStateLoss()
                return super.onCreateDialog(savedInstanceState)
            }
            return provider.getDialog()
        }
    }

    private companion object {
        const val PREFERENCES = "map_library_layer_picker"
        const val PICKED_LAYER = "picked_layer"
        const val DIALOG_TAG = "map_library_layer_picker"
    }
}
