package pl.norririo.library.mvvm.architecture.liveData.state

/**
 * A mutable box for a state held in LiveData. A new box notifies observers; [change] swaps the
 * value inside the current box without notifying them.
 */
class BoxedValue<T>(private var value: T) {

    fun get(): T = value

    fun change(newValue: T) {
        value = newValue
    }
}
