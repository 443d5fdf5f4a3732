/*
 * Numbers travel in the fragment's arguments Bundle set by create, so the fragment manager can
 * recreate the dialog with them; onCreateView adds one inflated row per number, and each row's tap
 * starts a dial intent and closes the dialog.
 */
package pl.norririo.framework.core.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import pl.norririo.framework.core.R

/**
 * Lists phone numbers; tapping one opens the dialer with it.
 */
class PhoneDialog : DialogFragment() {

    companion object {
        private const val NUMBERS = "phone_numbers"

        fun create(numbers: ArrayList<String>): PhoneDialog =
            PhoneDialog().apply { arguments = Bundle().apply { putStringArrayList(NUMBERS, numbers) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_phone, container, false)
        val list = view.findViewById<ViewGroup>(R.id.phone_list)
        // Missing arguments or a missing key give an empty list, so the dialog shows no rows.
        arguments?.getStringArrayList(NUMBERS).orEmpty().forEach { number ->
            val row = inflater.inflate(R.layout.row_phone, list, false)
            row.findViewById<TextView>(R.id.phone_text).text = number
            row.setOnClickListener {
                // Uri.encode escapes characters such as '#' so the dialer receives the whole
                // number; ACTION_DIAL only prefills the dialer and places no call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))))
                dismiss()
            }
            list.addView(row)
        }
        return view
    }
}
