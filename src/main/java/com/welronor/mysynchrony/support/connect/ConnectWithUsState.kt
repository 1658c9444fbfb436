/*
 * Empty screen state with no fields; the reducer returns it unchanged.
 */
package com.welronor.mysynchrony.support.connect

import com.welronor.synchronysdk.architecture.State

class ConnectWithUsState : State
