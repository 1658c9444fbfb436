package com.welronor.synchronysdk.architecture

/**
 * Something that happened (a tap, a lifecycle callback, a service result) that a [Reducer] turns into a [Transition].
 */
interface Event
