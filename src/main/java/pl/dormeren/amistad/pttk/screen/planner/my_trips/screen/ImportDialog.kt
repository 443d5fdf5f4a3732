/*
 * A dialog that imports a shared trip by its code, typed into the text field or read from a
 * scanned QR code. Typing enables the import button once the text has at least 5 characters. A
 * scan goes to the hosting activity, which calls loadUserTrip with the code it found. loadUserTrip
 * locks the dialog, downloads the trip and stores it through the repository, then dismisses on
 * success or unlocks the dialog and shows a toast on failure. Only one download subscription is
 * held at a time, and it is disposed when the view is destroyed.
 */
package pl.dormeren.amistad.pttk.screen.planner.my_trips.screen

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.integration.android.IntentIntegrator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.panorama_view.R
import pl.norririo.library.viewUtilsLibrary.hideKeyboard
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.onTextChanged
import pl.norririo.library.viewUtilsLibrary.toast
import pl.dormeren.amistad.pttk.databinding.DialogImportBinding
import pl.dormeren.amistad.pttk.screen.planner.network.PttkTripNetwork
import pl.dormeren.amistad.pttk.userrepository.userTrip.UserTripRepository

internal class ImportDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogImportBinding.inflate(layoutInflater) }

    /**
     * Assigning a new subscription disposes the old one, so a second load, such as a scan arriving
     * while a typed import is running, cancels the first.
     */
    private var networkDisposable: Disposable? = null
        set(value) {
            field?.dispose()
            field = value
        }

    private val tripRepository by inject<UserTripRepository>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.importButton.onClick {
            loadUserTrip(viewBinding.codeEditText.text.toString())
        }

        // The length is checked on every edit: "abcd" (4) disables the button and "abcde" (5)
        // enables it.
        viewBinding.codeEditText.onTextChanged {
            if (it.length < 5) disableImportButton()
            else enableImportButton()
        }
        // The text listener only runs on later edits, so the starting state is set here.
        disableImportButton()

        viewBinding.scanCode.onClick {
            // Running in the view lifecycle scope ties the permission request coroutine to this
            // dialog's view.
            viewLifecycleOwner.lifecycleScope.launch {
                if (CoroutinePermissions.instance.requestCamera()) {
                    // The scan is started from the activity, so ZXing delivers the result to the
                    // activity's onActivityResult and not to this fragment.
                    IntentIntegrator(activity)
                        .setBeepEnabled(false)
                        .initiateScan()
                } else longToast(getString(pl.norririo.library.translationsLibrary.R.string.msg_require_camera))
            }
        }
    }

    /**
     * Not private, because the hosting activity calls it with a scanned code.
     */
    fun loadUserTrip(
        code: String,
    ) {
        viewBinding.progress.visibility = View.VISIBLE
        viewBinding.importButton.isClickable = false

        // Cancelling is blocked while the request runs so the dialog stays open until the
        // subscribe callbacks unlock or dismiss it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        viewBinding.codeEditText.clearFocus()
        context?.also { it.hideKeyboard(viewBinding.codeEditText) }

        // A response whose status lacks "OK" throws and is routed to the error callback, so
        // nothing is saved. observeOn moves both callbacks to the main thread, where they touch
        // views.
        networkDisposable = PttkTripNetwork().loadUserTrip(code)
            .doOnNext { println(it.data) }
            .doOnNext { if (!it.status.contains("OK")) throw IllegalStateException() }
            .flatMapCompletable { tripRepository.saveNetworkTrip(it, code) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dismiss()
                    resetImportDialog()
                },
                {
                    it.printStackTrace()
                    resetImportDialog()
                    toast(getString(R.string.downloading_error_occurred))
                }
            )
    }

    /**
     * Undoes the locking done in loadUserTrip and leaves focus and keyboard as they are.
     */
    private fun resetImportDialog() {
        viewBinding.progress.hideView()
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        viewBinding.importButton.isClickable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending download so its callbacks do not reach viewBinding after the view is
        // gone.
        networkDisposable?.dispose()
    }

    /**
     * Clickability and tint change together here, while loadUserTrip and resetImportDialog change
     * only clickability.
     */
    fun disableImportButton() {
        val disabledColor = requireContext().loadColor(pl.dormeren.amistad.pttk.R.color.gray_dark)
        viewBinding.importButton.apply {
            isClickable = false
            backgroundTintList = ColorStateList.valueOf(disabledColor)
        }
    }

    fun enableImportButton() {
        val disabledColor = requireContext().loadColor(pl.dormeren.amistad.pttk.R.color.colorPrimary)
        viewBinding.importButton.apply {
            isClickable = true
            backgroundTintList = ColorStateList.valueOf(disabledColor)
        }
    }
}
