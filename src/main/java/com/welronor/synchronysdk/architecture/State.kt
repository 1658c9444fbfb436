package com.welronor.synchronysdk.architecture

/**
 * The whole renderable state of one screen, held by a [Store].
 */
interface State
