/*
 * Combines two or three LiveData sources into one MediatorLiveData that recomputes whenever any
 * source emits, but only while every source holds a non-null value. Each source's observer reads
 * the other sources' latest values directly, so emissions that arrive before all sources are
 * non-null are dropped rather than queued. The pair and triple overloads reuse the mapping
 * versions and return the raw values as a Pair or Triple.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <First, Second, Result> LiveData<First>.combineLatestSkipNull(
    liveData2: LiveData<Second>,
    mapLambda: (First, Second) -> Result
): LiveData<Result> {
    val data = MediatorLiveData<Result>()
    data.addSource(this) {
        val secondValue = liveData2.value
        // Example: if the first source emits 3 while the second is still null, nothing is emitted;
        // when the second later emits 4, its observer reads 3 and emits mapLambda(3, 4).
        if (secondValue != null && it != null) {
            data.value = mapLambda(it, secondValue)
        }
    }
    data.addSource(liveData2) {
        val firstValue = this.value
        if (firstValue != null && it != null) {
            data.value = mapLambda(firstValue, it)
        }
    }
    return data
}

fun <First, Second> LiveData<First>.combineLatestSkipNull(
    liveData2: LiveData<Second>,
) = combineLatestSkipNull(liveData2) { first: First?, second: Second? ->
    (first as First) to (second as Second)
}

fun <First, Second, Third> LiveData<First>.combineLatestSkipNull(
    liveData2: LiveData<Second>,
    liveData3: LiveData<Third>,
) = combineLatestSkipNull(liveData2, liveData3) { first: First?, second: Second?, third: Third? ->
    Triple(first as First, second as Second, third as Third)
}

fun <First, Second, Third, Result> LiveData<First>.combineLatestSkipNull(
    liveData2: LiveData<Second>,
    liveData3: LiveData<Third>,
    mapLambda: (First, Second, Third) -> Result
): LiveData<Result> {
    val data = MediatorLiveData<Result>()
    data.addSource(this) {
        val secondValue = liveData2.value
        val thirdValue = liveData3.value
        // Any arrival emits only if all three values are non-null at that moment.
        if (secondValue != null && thirdValue != null && it != null) {
            data.value = mapLambda(it, secondValue, thirdValue)
        }
    }
    data.addSource(liveData2) {
        val firstValue = this.value
        val thirdValue = liveData3.value
        if (it != null && firstValue != null && thirdValue != null) {
            data.value = mapLambda(firstValue, it, thirdValue)
        }
    }
    data.addSource(liveData3) {
        val firstValue = this.value
        val secondValue = liveData2.value
        if (it != null && secondValue != null && firstValue != null) {
            data.value = mapLambda(firstValue, secondValue, it)
        }
    }
    return data
}
