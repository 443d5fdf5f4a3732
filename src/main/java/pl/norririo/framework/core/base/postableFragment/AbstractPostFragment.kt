package pl.norririo.framework.core.base.postableFragment

import android.os.Bundle
import android.view.View

import pl.norririo.framework.core.base.AbstractViewMeasureFragment
import pl.norririo.framework.core.extensions.taskExists
import pl.norririo.framework.core.taskSystem.Task

/**
 * A fragment that other screens can post code to, to run once its view exists
 * ([onViewCreatedTransmitter]) or has its measured size ([onViewMeasuredTransmitter]).
 */
abstract class AbstractPostFragment : AbstractViewMeasureFragment() {

    val onViewCreatedTransmitter: BaseFragmentTransmitter<AbstractPostFragment> by lazy { BaseFragmentTransmitter(this) }
    val onViewMeasuredTransmitter: BaseFragmentTransmitter<AbstractPostFragment> by lazy { BaseFragmentTransmitter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedTransmitter.onMethodExecuted()
    }

    override fun onViewMeasured(view: View, savedInstanceState: Bundle?) {
        super.onViewMeasured(view, savedInstanceState)
        onViewMeasuredTransmitter.onMethodExecuted()
    }

    override fun onDestroyView() {
        onViewCreatedTransmitter.reset()
        onViewMeasuredTransmitter.reset()
        super.onDestroyView()
    }

    /**
     * The activity got a new intent with these extras; by default they join the arguments, so
     * task checks see the new tasks.
     */
    open fun onNewIntentArrived(bundle: Bundle) {
        arguments?.putAll(bundle) ?: run { arguments = bundle }
    }

    /**
     * Closes the activity this fragment is in, if it is attached to one.
     */
    fun finishActivity() {
        activity?.finish()
    }

    /**
     * Whether the fragment's arguments ask for [task].
     */
    fun taskExists(task: Task): Boolean = taskExists(task, arguments)

    fun taskExists(task: Task, bundle: Bundle?): Boolean = bundle?.taskExists(task) ?: false
}
