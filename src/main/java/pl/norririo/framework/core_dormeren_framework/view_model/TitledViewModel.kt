/*
 * Adds a title relay whose stream replays the last title to new subscribers, connecting on the
 * first one; onCleared completes the subject before the base clears subscriptions.
 */
package pl.norririo.framework.core_dormeren_framework.view_model

import pl.norririo.framework.core.RxRelay.RxRelay

abstract class TitledViewModel : RxViewModel(){

    val titleProvider =
     RxRelay<String>(queueModifier = {
         it
             .replay(1)
             .autoConnect(1){compositeDisposable.add(it) }
     }
     )

    fun publishTitle(title : String){
        titleProvider.pushToRelay(title)
    }


    override fun onCleared() {
        titleProvider.subject.onComplete()
        super.onCleared()
    }

}
