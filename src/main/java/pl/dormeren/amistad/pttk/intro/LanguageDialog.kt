/*
 * Shows a dialog with four language buttons. A click passes the chosen code to LanguageManager,
 * tells the parent activity through LanguagePort, then closes the dialog. The buttons are wired in
 * onViewCreated because the lookup goes through the inflated view.
 */
package pl.dormeren.amistad.pttk.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R

class LanguageDialog : DialogFragment() {


    private val port: LanguagePort by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_language_dialog, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareButtonClicks()
    }


    private fun prepareButtonClicks() {
        // Each lookup is null-safe, so an id missing from the layout just leaves that button
        // without a listener.
        view?.findViewById<View>(R.id.language_pl)?.run {
            onClick {
                setLanguage("pl")
                dismiss()
            }
        }
        view?.findViewById<View>(R.id.language_en)?.run {
            onClick {
                setLanguage("en")
                dismiss()
            }
        }
        view?.findViewById<View>(R.id.language_de)?.run {
            onClick {
                setLanguage("de")
                dismiss()
            }
        }
        view?.findViewById<View>(R.id.language_sk)?.run {
            onClick {
                setLanguage("sk")
                dismiss()
            }
        }
    }

    /**
     * requireActivity throws if the dialog is not attached. LanguageManager receives the code
     * before the port is notified.
     */
    private fun setLanguage(language: String) {
        LanguageManager(requireActivity() as AppCompatActivity)
            .setLanguage(requireActivity(), language)
        port.onLanguageChanged(language)
    }
}
