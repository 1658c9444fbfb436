/*
 * Base fragment that spreads setup over the fragment lifecycle. onCreate gets the view model and
 * dispatches the arguments, onCreateView builds the view component, and onViewCreated draws the
 * current state and starts observing states and commands for the view's lifecycle. Lifecycle
 * callbacks become LifecycleEvents dispatched to the view model; pause, stop and destroy are sent
 * before the superclass call. viewComponent exists only from onCreateView onward, so nothing may
 * render before then.
 */
package com.welronor.synchronysdk.architecture.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import kotlinx.coroutines.launch

/**
 * A fragment driven by an [MVVMViewModel]: its [ViewComponent] renders every published state and
 * [execute] runs every command, in order.
 */
abstract class MVVMFragment : Fragment() {
    lateinit var viewModel: MVVMViewModel<State>
        private set
    lateinit var viewComponent: ViewComponent<State>
        private set

    abstract fun onCreateViewModel(): MVVMViewModel<*>

    abstract fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent<*>

    abstract fun execute(command: Command)

    fun dispatch(event: Event): Event = viewModel.dispatch(event)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, MVVMFragmentViewModelFactory(this))
            .get(MVVMViewModel::class.java) as MVVMViewModel<State>
        // Arguments are dispatched before any view exists; the state they produce reaches the
        // screen through the explicit render in onViewCreated.
        arguments?.let { dispatch(LifecycleEvent.ArgumentsReceived(it)) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewComponent = onCreateViewComponent(inflater, container) as ViewComponent<State>
        return viewComponent.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first state is drawn before any event changes it (the stream carries changes only).
        viewComponent.render(viewModel.store.getState())
        // Observing with viewLifecycleOwner instead of the fragment drops the observer when the
        // view is destroyed, so a recreated view does not get a second observer.
        viewModel.stateStream.observe(viewLifecycleOwner) { viewComponent.render(it) }
        // The command observer also runs in the view's lifecycle scope and is cancelled along with
        // the view.
        viewLifecycleOwner.lifecycleScope.launch { MVVMFragmentCommandStreamObserver(this@MVVMFragment).observe() }
        dispatch(LifecycleEvent.Fragment.ViewCreated)
    }

    override fun onStart() {
        super.onStart()
        dispatch(LifecycleEvent.Started)
    }

    override fun onResume() {
        super.onResume()
        dispatch(LifecycleEvent.Resumed)
    }

    override fun onPause() {
        dispatch(LifecycleEvent.Paused)
        super.onPause()
    }

    override fun onStop() {
        dispatch(LifecycleEvent.Stopped)
        super.onStop()
    }

    override fun onDestroy() {
        dispatch(LifecycleEvent.Destroyed)
        super.onDestroy()
    }
}
