package library.admistad.pl.map_library.LayerPicker.Dialog

import com.afollestad.materialdialogs.MaterialDialog

/** Implemented by the host (fragment or activity) of a layer picker: gives the layer list dialog. */
interface DialogProvider {
    fun getDialog(): MaterialDialog
}
