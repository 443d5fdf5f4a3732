/*
 * Stores each source value in that source's list and emits mapLambda's result when the other list
 * already holds an item at the same index. Both callbacks share the two lists, and emissions
 * happen only from the callback of the value that completes a pair.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Pairs values of both sources by the order in which they were emitted
fun <First, Second, Result> LiveData<First>.zipSkipNull(
    liveData2: LiveData<Second>, mapLambda: (first: First, second: Second) -> Result?
): LiveData<Result?> {
    val data = MediatorLiveData<Result?>()

    // Each list keeps its source's accepted values in arrival order, and a value's position in its
    // list is its pairing index.
    val firstArrayList: ArrayList<First> = arrayListOf()
    val secondArrayList: ArrayList<Second> = arrayListOf()

    data.addSource(this) { firstValue ->
        onNewFirstValue(
            firstValue,
            firstArrayList,
            secondArrayList,
            data,
            mapLambda
        )
    }
    data.addSource(liveData2) { secondValue ->
        onNewSecondValue(
            secondValue,
            secondArrayList,
            firstArrayList,
            data,
            mapLambda
        )
    }
    return data
}

private fun <First, Second, Result> onNewFirstValue(
    firstValue: First?,
    firstArrayList: ArrayList<First>,
    secondArrayList: ArrayList<Second>,
    data: MediatorLiveData<Result?>,
    mapLambda: (first: First, second: Second) -> Result?
) {
    // A null first value is not stored, so it takes no index and pairs with nothing.
    if (firstValue == null) return

    val firstListSize = firstArrayList.size
    firstArrayList.add(firstValue)
    // The size is read before the add, so it equals the new item's index. For example, after two
    // first values and three second values, a third first value gets index 2 and pairs with the
    // third second value.
    val itemWithSameIndexFromSecondList = secondArrayList.getOrNull(firstListSize)

    // If the second source has not reached this index yet, nothing is emitted now.
    if (itemWithSameIndexFromSecondList != null) {
        data.value = mapLambda(firstValue, itemWithSameIndexFromSecondList)
    }
}

private fun <First, Second, Result> onNewSecondValue(
    secondValue: Second,
    secondArrayList: ArrayList<Second>,
    firstArrayList: ArrayList<First>,
    data: MediatorLiveData<Result?>,
    mapLambda: (first: First, second: Second) -> Result?
) {
    val secondListSize = secondArrayList.size
    secondArrayList.add(secondValue)
    // This mirrors onNewFirstValue, except that a null second value is still stored and takes an
    // index.
    val itemWithSameIndexFromFirstList = firstArrayList.getOrNull(secondListSize)

    if (itemWithSameIndexFromFirstList != null) {
        data.value = mapLambda(itemWithSameIndexFromFirstList, secondValue)
    }


}
