package pl.norririo.framework.core.forms

/**
 * The fields of one form: gathers their values into a request map and hands verification errors
 * back to every field.
 */
class FormsController {

    private val formViews = mutableListOf<FormView>()

    fun addFormView(formView: FormView) {
        formViews.add(formView)
    }

    /** Each field's form_key to its value; a later field with the same key wins. */
    fun createRequestMap(): Map<String, Any?> = formViews.associate { it.keyWithValue }

    fun applyErrors(formErrors: FormRequestErrors) {
        formViews.forEach { it.refreshErrors(formErrors) }
    }
}
