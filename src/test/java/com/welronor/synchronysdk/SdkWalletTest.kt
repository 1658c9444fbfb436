/*
 * Runs a Robolectric test against a signed-in backend: it fetches the digital card for account
 * 600200 and checks its number, expiry and CVV, then provisions a wallet for that account and
 * checks what the cardholder lookup returns. Each service answers through a callback proxy, so
 * each step waits for the named callback and reads its first argument.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.digitalcard.DigitalCardCallback
import com.welronor.synchronysdk.digitalcard.DigitalCardResponse
import com.welronor.synchronysdk.digitalcard.DigitalCardService
import com.welronor.synchronysdk.wallet.provisioning.interfaces.WalletCallback
import com.welronor.synchronysdk.wallet.provisioning.interfaces.WalletService
import com.welronor.synchronysdk.wallet.provisioning.request.WalletRequest
import com.welronor.synchronysdk.wallet.provisioning.response.WalletResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The digital card shows the account's card, and a wallet provisioning is what the cardholder lookup then reports. */
@RunWith(RobolectricTestRunner::class)
class SdkWalletTest {
    @Test
    fun digitalCardAndWalletProvisioningComeFromTheAccount() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        DigitalCardService().getDigitalCard(events.proxy(DigitalCardCallback::class.java), SdkBackend.USER, "600200", env.syf)
        val card = (events.await("onDigitalCardResponse")[0] as DigitalCardResponse).cardData!!
        assertEquals(listOf("5246900056785678", "20300228", "908"), listOf(card.accountNumber, card.expirationDate, card.cvv2))
        WalletService().provisionWallet(env.syf.apigeeClient, events.proxy(WalletCallback::class.java), WalletRequest().apply {
            accountId = "600200"; accountIdType = "ccAlias"; country = "US"; issuerNonce = "n0nce"; passThruFromApp = "app-state"
        })
        val provisioned = events.await("onWalletSuccess")[0] as WalletResponse
        // Clears the recorded calls so that the next wait for onWalletSuccess matches the
        // cardholder lookup, not the provisioning result that has already arrived.
        events.calls.clear()
        WalletService().getCardHolderDetails(env.syf.apigeeClient, events.proxy(WalletCallback::class.java), "600200", "sdk-test")
        val holder = events.await("onWalletSuccess")[0] as WalletResponse
        // The lookup must return the referenceId made by the provisioning above and the
        // "app-state" value sent in that request, so both calls work on the same account state.
        assertEquals(listOf("5678", "Rivera", "MASTERCARD", provisioned.referenceId, "app-state"),
            listOf(holder.accountLastFour, holder.lastName, holder.networkType, holder.referenceId, holder.passthruFromApp))
    }
}
