/*
 * A TextInputLayout form field keyed by its form_key attribute. It reports the trimmed text of an
 * EditText found among its child views and shows errors inline through the layout's error property
 * rather than as a toast.
 */
package pl.norririo.framework.core.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import pl.norririo.framework.core.R
import pl.norririo.framework.core.extensions.executeOnAllChildViews
import pl.norririo.framework.core.singleEvent.EventLiveSupervisor

class FormEditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var key: String = ""
) : TextInputLayout(context, attrs, defStyleAttr), FormView {

    private val noEditTextException = IllegalStateException("EditText has to be layout's child")

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FormEditTextLayout,
            0, 0
        )
        try {
            key = attributes.getString(R.styleable.FormEditTextLayout_form_key) ?: ""
        } finally {
            attributes.recycle()
        }

        if (key.isEmpty()) throw noKeyException
    }

    override fun refreshErrors(formErrors: Map<String, EventLiveSupervisor<String>>) {
        // A missing key or a null event sets error to null, which clears any earlier message.
        error = formErrors[key]?.event
    }

    override val keyWithValue: Pair<String, String>
        get() = key to (getEditableTextView()?.text?.toString() ?: throw noEditTextException).trim()

    private fun getEditableTextView(): EditText? {
        var ref: EditText? = null
        // Keeps the last EditText that executeOnAllChildViews visits, so when there are several,
        // the later one wins.
        executeOnAllChildViews {
            if (it is EditText) ref = it
        }
        return ref
    }

    override fun clearFocus() {
        super.clearFocus()
        // Also clears focus on the inner EditText after the layout clears its own.
        getEditableTextView()?.clearFocus()
    }
}
