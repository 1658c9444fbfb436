/*
 * Lists the five navigation actions, one per social platform, that the fragment's execute method
 * handles by opening that platform's page.
 */
package com.welronor.mysynchrony.support.connect

import com.welronor.synchronysdk.architecture.Command

sealed class ConnectWithUsCommand : Command {
    object GoToTwitter : ConnectWithUsCommand()
    object GoToFacebook : ConnectWithUsCommand()
    object GoToYoutube : ConnectWithUsCommand()
    object GoToInstagram : ConnectWithUsCommand()
    object GoToLinkedin : ConnectWithUsCommand()
}
