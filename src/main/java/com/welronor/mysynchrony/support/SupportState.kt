/*
 * Holds no fields; the support screen keeps no state of its own.
 */
package com.welronor.mysynchrony.support

import com.welronor.synchronysdk.architecture.State

class SupportState : State
