package com.welronor.synchronysdk.architecture

/**
 * A one-off effect a [Transition.Next] carries for the screen to execute (navigate, show a dialog).
 */
interface Command
