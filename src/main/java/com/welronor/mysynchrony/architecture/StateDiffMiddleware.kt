/*
 * Middleware that hands each event straight to next and returns its result; getState is never
 * read.
 */
package com.welronor.mysynchrony.architecture

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State

object StateDiffMiddleware : Function3<() -> State, (Event) -> Event, Event, Event> {
    override fun invoke(getState: () -> State, next: (Event) -> Event, event: Event): Event {
        return next(event)
    }
}
