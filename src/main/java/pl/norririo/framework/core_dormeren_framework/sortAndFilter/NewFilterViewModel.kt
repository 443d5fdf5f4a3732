/*
 * Holds the current filter selection and turns each filter request into a response that observers
 * can read. Replacing the filters with an empty collection posts ClearFilters, and any other
 * collection is posted unchanged inside SetFilters.
 */
package pl.norririo.framework.core_dormeren_framework.sortAndFilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import pl.norririo.framework.core_dormeren_framework.view_model.RxViewModel
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class NewFilterViewModel: RxViewModel() {

    sealed class Request {
        class ReplaceFilters(filterOptions: Collection<FilterOption>): Request() {
            val filterOptions = filterOptions
        }
    }

    sealed class Response {
        object ClearFilters: Response()
        class SetFilters(filterOptions: Collection<FilterOption>): Response() {
            val filterOptions = filterOptions
        }
    }

    var filterOptions: Collection<FilterOption> = emptyList()
        private set

    private val _filterResponseData = MutableLiveData<Response>()
    val filterResponseData: LiveData<Response> get() = _filterResponseData

    fun request(request: Request) {
        when (request) {
            is Request.ReplaceFilters -> {
                if (request.filterOptions.isEmpty()) {
                    _filterResponseData.postValue(Response.ClearFilters)
                } else {
                    _filterResponseData.postValue(Response.SetFilters(request.filterOptions))
                }
                // This assignment happens synchronously, while postValue delivers the response
                // later on the main thread, so an observer already sees the new filterOptions. If
                // two requests arrive before delivery, observers receive only the last response.
                filterOptions = request.filterOptions
            }
        }
    }
}
