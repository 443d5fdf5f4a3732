package pl.norririo.framework.core.forms

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import pl.norririo.framework.core.singleEvent.EventLiveSupervisor

/**
 * Form request provides local verification.
 * If there are no errors server request can be made.
 */
abstract class FormRequest(initRequestMap: Map<String, Any?>) {

    /**
     * Built on first access. Every value goes through toString(), so 5 becomes "5", and is wrapped
     * as multipart/form-data.
     */
    val requestMap: Map<String, RequestBody> by lazy { 
        initRequestMap.mapValues { it.value.toString() }
                .mapValues { RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it.value) }
    }

    /**
     * Each call starts from an empty error map, so errors from earlier runs never carry over.
     */
    fun executeLocalVerification() = executeLocalVerification(HashMap())

    protected abstract fun executeLocalVerification(errorMap: HashMap<String, EventLiveSupervisor<String>>): FormRequestErrors
}
