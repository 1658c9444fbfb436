/*
 * User actions on the result screen: the done button, and a contact-us click that carries its
 * phone number.
 */
package com.welronor.mysynchrony.creditlimitincrease.result

import com.welronor.synchronysdk.architecture.Event

sealed class CliResultEvent : Event {
    object DoneButtonClicked : CliResultEvent()
    data class ContactUsClicked(val phoneNumber: String) : CliResultEvent()
}
