/*
 * Builds and commits fragment transactions for screen navigation. addOrReplaceFragment is the one
 * place that begins a transaction: it picks add or replace, optional slide animations and a
 * back-stack entry, then commits at once or hands off to commitOnStart, which waits for a
 * Lifecycle to reach STARTED. The Fragment extensions pick the target manager and container, and
 * navigateTo chooses between them.
 */
package com.welronor.mysynchrony.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.R

/**
 * Defers commit() until the lifecycle's ON_START; if the lifecycle is already STARTED or beyond,
 * addObserver replays the event at once, so the commit happens during registration.
 */
fun FragmentTransaction.commitOnStart(lifecycle: Lifecycle) {
    val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)

            // Removing the observer before committing makes the commit run once, not on every
            // later start.
            lifecycle.removeObserver(this)
            commit()
        }
    }

    lifecycle.addObserver(observer)
}

fun addOrReplaceFragment(
    fragmentManager: FragmentManager,
    @IdRes containerViewId: Int,
    fragment: Fragment,
    tag: String? = fragment.javaClass.simpleName,
    addToBackStack: Boolean = true,
    isReplacing: Boolean = true,
    animate: Boolean = false,
    commitWhenStarted: CommitWhenStarted = CommitWhenStarted.False
) {
    fragmentManager.beginTransaction().apply {
        when {
            animate -> {
                // Enter and exit slide for the forward move; the 0 leaves the re-entering fragment
                // unanimated on pop, while popExit slides the leaving one out.
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    0,
                    R.anim.slide_out_right
                )
                if (isReplacing)
                    replace(containerViewId, fragment, tag)
                else
                    add(containerViewId, fragment, tag)
            }
            else -> if (isReplacing)
                replace(containerViewId, fragment, tag)
            else
                add(containerViewId, fragment, tag)
        }
        if (addToBackStack) {
            // The back-stack entry is named after tag, which defaults to the fragment's simple
            // class name.
            addToBackStack(tag)
        }

        when (commitWhenStarted) {
            is CommitWhenStarted.True -> {
                commitOnStart(commitWhenStarted.lifecycle)
            }
            CommitWhenStarted.False -> {
                commit()
            }
        }
    }
}

fun Fragment.addToParentContainer(
    fragment: Fragment,
    commitWhenStarted: Boolean = false,
    addToBackStack: Boolean = true
) {
    // Passing this fragment's own id as the container, with isReplacing left true, swaps this
    // fragment out in place within its parent's manager.
    addOrReplaceFragment(
        parentFragmentManager,
        id,
        fragment,
        addToBackStack = addToBackStack,
        commitWhenStarted = when (commitWhenStarted) {
            true -> CommitWhenStarted.True(requireActivity().lifecycle)
            false -> CommitWhenStarted.False
        }
    )
}

/**
 * Opens toFragment from this fragment: an overlay covers the whole activity; any other screen
 * replaces this one in its container, so it stays inside the overlay this fragment is shown in.
 */
fun Fragment.navigateTo(toFragment: Fragment) {
    if (toFragment is OverlayFragment) addToActivityContainer(toFragment) else addToParentContainer(toFragment)
}

fun Fragment.addToActivityContainer(
    fragment: Fragment,
    commitWhenStarted: Boolean = false
) {
    // Activity-level screens are always animated and replace whatever fills root_container, and
    // addToBackStack keeps its default, so Back returns to the previous screen.
    addOrReplaceFragment(
        requireActivity().supportFragmentManager,
        R.id.root_container,
        fragment,
        isReplacing = true,
        animate = true,
        commitWhenStarted = when (commitWhenStarted) {
            true -> CommitWhenStarted.True(requireActivity().lifecycle)
            false -> CommitWhenStarted.False
        }
    )
}

/**
 * Whether a fragment transaction is committed now or once the given lifecycle reaches STARTED.
 */
sealed class CommitWhenStarted {
    data class True(val lifecycle: Lifecycle) : CommitWhenStarted()
    data object False : CommitWhenStarted()
}
