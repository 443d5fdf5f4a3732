/*
 * Checks three LiveData operators by observing each result forever and recording every value it
 * emits. scan emits the running total after each source value. zipSkipNull pairs the nth value of
 * one source with the nth value of the other. combineLatestSkipNull waits until both sources have
 * a value, then combines the newest of each on every change.
 */
package pl.norririo.library.mvvm.architecture.liveData

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataOperatorsTest {

    private fun <T> LiveData<T>.collect(): MutableList<T> {
        val seen = mutableListOf<T>()
        observeForever { seen.add(it) }
        return seen
    }

    @Test
    fun scanAccumulatesEveryEmission() {
        val source = MutableLiveData<Int>()
        // 0 + 1 = 1, 1 + 2 = 3, 3 + 4 = 7. The seed 0 is not emitted on its own.
        val sums = source.scan(0) { previous, new -> previous + new }.collect()
        source.value = 1
        source.value = 2
        source.value = 4
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 3, 7), sums)
    }

    @Test
    fun zipPairsValuesByTheirOrderOfEmission() {
        val first = MutableLiveData<String>()
        val second = MutableLiveData<Int>()
        val pairs = first.zipSkipNull(second) { a, b -> "$a$b" }.collect()
        first.value = "A"
        first.value = "B"
        second.value = 1
        second.value = 2
        // A and B wait until 1 and 2 arrive, so each value is used once, in order.
        assertEquals(listOf("A1", "B2"), pairs)
    }

    @Test
    fun combineLatestWaitsForBothThenUsesTheNewest() {
        val first = MutableLiveData<String>()
        val second = MutableLiveData<Int>()
        val combined = first.combineLatestSkipNull(second) { a, b -> "$a$b" }.collect()
        first.value = "A"
        second.value = 1
        first.value = "B"
        // The change from A to B reuses the latest value, 1, from the second source.
        assertEquals(listOf("A1", "B1"), combined)
    }
}
