/*
 * Base activity that wires a screen's view model to its view. onCreate gets the view model through
 * a factory, builds and sets the view component, then starts observing states and commands before
 * it forwards intent extras. Each lifecycle callback becomes a LifecycleEvent dispatched to the
 * view model; pause, stop and destroy are dispatched before the superclass call.
 */
package com.welronor.synchronysdk.architecture.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import kotlinx.coroutines.launch

/**
 * An activity driven by an [MVVMViewModel]: its [ViewComponent] renders every published state and
 * [execute] runs every command, in order.
 */
abstract class MVVMActivity : AppCompatActivity() {
    lateinit var viewModel: MVVMViewModel<State>
        private set
    lateinit var viewComponent: ViewComponent<State>
        private set

    abstract fun onCreateViewModel(): MVVMViewModel<*>

    abstract fun onCreateViewComponent(): ViewComponent<*>

    abstract fun execute(command: Command)

    fun dispatch(event: Event): Event = viewModel.dispatch(event)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory receives this activity; the cast assumes the built view model is typed for
        // the State that the view component renders.
        viewModel = ViewModelProvider(this, MVVMActivityViewModelFactory(this))
            .get(MVVMViewModel::class.java) as MVVMViewModel<State>
        viewComponent = onCreateViewComponent() as ViewComponent<State>
        setContentView(viewComponent.root)
        viewModel.stateStream.observe(this, MVVMActivityStateRenderer(this))
        // Commands are collected in the activity's lifecycle scope, so collection ends when the
        // activity is destroyed.
        lifecycleScope.launch { MVVMActivityCommandStreamObserver(this@MVVMActivity).observe() }
        // Arguments are dispatched last, so both observers are already registered when their event
        // is reduced.
        intent?.extras?.let { dispatch(LifecycleEvent.ArgumentsReceived(it)) }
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
