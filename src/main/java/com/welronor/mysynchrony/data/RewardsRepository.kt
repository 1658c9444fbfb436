/*
 * Fetches rewards balances, certificate summaries and OWCS rewards keys through a OneRing client
 * and maps its response types to domain types. Each fetch calls oneRingProvider.get(), unwraps the
 * client's Result, then converts the payload with the private mappers below. Balance and
 * certificate failures are caught and passed through OneRingMapper.mapError, while an OWCS failure
 * is returned as the client gave it. Mappers drop list entries that lack a required field instead
 * of failing the call; only the certificate summary fails the whole fetch when a required field is
 * null. The companion's Json instance is the only state kept across calls.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.domain.CertificateBalanceDetails
import com.welronor.mysynchrony.domain.CertificateDetails
import com.welronor.mysynchrony.domain.ClientRewards
import com.welronor.mysynchrony.domain.CurrencyFormat
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.RewardsBalanceDetail
import com.welronor.onering.accountservicing.GetRewardsCertificateResponse
import com.welronor.onering.accountservicing.RewardsBalanceDetails
import com.welronor.onering.owcs.OWCSRewardsResponse
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * Every method reports errors as a failed Result, so callers branch on the Result and not on
 * exceptions.
 */
interface RewardsRepository {
    suspend fun fetchRewardsBalance(
        id: String,
        idType: String,
        clientId: String,
    ): Result<List<RewardsBalanceDetail>>

    suspend fun fetchRewardsDetailsKey(
        sessionId: String,
        appId: String,
    ): Result<ClientRewards>

    suspend fun fetchRewardsCertificate(
        id: String,
        idType: String,
        clientId: String,
    ): Result<CertificateBalanceDetails>

    /**
     * Holds a Provider rather than a OneRing and calls get() at the start of every fetch.
     */
    class OneRingRewardsRepository @Inject constructor(
        private val oneRingProvider: Provider<OneRing>,
    ) : RewardsRepository {

        companion object {
            /**
             * With encodeDefaults on, properties equal to their declared defaults are still
             * written into the JsonObject that mapOwcsSummaryKeys walks; without it those
             * properties would be left out and their reward entries silently skipped.
             */
            private val json: Json = Json { configureJson(this) }

            private fun configureJson(builder: JsonBuilder) {
                builder.encodeDefaults = true
            }
        }
        override suspend fun fetchRewardsBalance(
            id: String,
            idType: String,
            clientId: String,
        ): Result<List<RewardsBalanceDetail>> {
            return try {
                // The single async is awaited at once, so the call runs in order; an exception
                // thrown inside leaves coroutineScope and reaches the catch below.
                coroutineScope {
                    val deferredResponse = async {
                        // getOrThrow turns a failed client Result into an exception, so client
                        // errors and mapping errors share one catch and one mapError path.
                        oneRingProvider.get().getRewardsBalance(id, idType, clientId).getOrThrow()
                    }
                    val rewardsBalanceDetails = deferredResponse.await()

                    // Entries missing any field are dropped, so an empty list is still returned as
                    // success.
                    val rewardsBalance = toRewardsBalanceDetails(rewardsBalanceDetails.rewardsDetails)

                    Result.success(rewardsBalance)
                }
            } catch (e: Exception) {
                Result.failure(OneRingMapper.mapError(e))
            }
        }

        override suspend fun fetchRewardsDetailsKey(
            sessionId: String,
            appId: String
        ): Result<ClientRewards> {
            // screenId and spaName are fixed for every call; on failure the onFailure block
            // returns the client's error unchanged, without mapError.
            return oneRingProvider.get().getOwcsRewards(
                sessionId = sessionId, appId = appId,
                screenId = "1647406819079",
                spaName = "mysynchrony"
            )
                .onFailure { error ->
                    return Result.failure(error)
                }
                .map { response ->
                    ClientRewards(mapOwcsSummaryKeys(response))
                }
        }

        override suspend fun fetchRewardsCertificate(
            id: String,
            idType: String,
            clientId: String
        ): Result<CertificateBalanceDetails> {
            return try {
                coroutineScope {
                    val deferredResponse =
                        async { oneRingProvider.get().getRewardsCertificate(id, idType, clientId).getOrThrow() }
                    // Raw certificate response; toCertificateBalanceDetails may reject it as
                    // incomplete.
                    val certificateArboristDetails = deferredResponse.await()

                    val certificateBalanceDetails =
                        toCertificateBalanceDetails(certificateArboristDetails)

                    // A null here means a required summary field was missing; this failure is
                    // returned, not thrown, so it skips OneRingMapper.mapError.
                    if (certificateBalanceDetails != null) {
                        Result.success(certificateBalanceDetails)
                    } else {
                        Result.failure(Exception("Error mapping certificate details"))
                    }
                }
            } catch (e: Exception) {
                Result.failure(OneRingMapper.mapError(e))
            }
        }

        // Maps each reward entry name (lowercased) to its comma-separated summary balance keys
        private fun mapOwcsSummaryKeys(response: OWCSRewardsResponse): Map<String, Set<String>> {
            // Any exception during encoding or key reading yields an empty map, so one malformed
            // entry empties the whole result.
            return try {
                // Encoding to a JsonObject lets each top-level property be read by name as one
                // reward entry. A summaryBalanceKey of " a, b,,a " splits, trims, drops blanks and
                // dedupes to {"a", "b"}; entries whose value is not an object, lack the key, or
                // give an empty set are skipped, while a key holding a non-primitive makes
                // jsonPrimitive throw.
                json
                    .encodeToJsonElement(
                        OWCSRewardsResponse.serializer(),
                        response
                    )
                    .jsonObject
                    .mapNotNull { (rewardName, rewardValue) ->
                        val serviceList = (rewardValue as? JsonObject)
                            ?.get("summaryBalanceKey")
                            ?.jsonPrimitive
                            ?.content
                            ?.split(",")
                            ?.map { it.trim() }
                            ?.filter { it.isNotEmpty() }
                            ?.toSet()
                            ?.takeIf { it.isNotEmpty() }
                            ?: return@mapNotNull null
                        // If two names differ only by case, toMap keeps the later entry.
                        rewardName.lowercase() to serviceList
                    }
                    .toMap()
            } catch (e: Exception) {
                Timber.e(e, "Failed to map OWCS rewards response — rewards banners will not display")
                // The caller still wraps this in a successful ClientRewards, so a mapping failure
                // shows only in the log.
                emptyMap()
            }
        }

        private fun toRewardsBalanceDetails(
            rewardsDetails: List<RewardsBalanceDetails.RewardBalanceDetail?>
        ): List<RewardsBalanceDetail> {
            // Each of currencyFormat, displayName, id and value must be non-null; for example
            // three entries where one has a null id map to a list of two.
            return rewardsDetails.mapNotNull { detail ->
                val currencyFormat = detail?.currencyFormat?.let { toCurrencyFormat(it) } ?: return@mapNotNull null
                val displayName = detail?.displayName ?: return@mapNotNull null
                val id = detail?.id ?: return@mapNotNull null
                val value = detail?.value ?: return@mapNotNull null

                RewardsBalanceDetail(
                    currencyFormat = currencyFormat,
                    displayName = displayName,
                    id = id,
                    value = Money(amount = value)
                )
            }
        }

        private fun toCurrencyFormat(
            currencyFormat: com.welronor.onering.accountservicing.CurrencyFormat
        ): CurrencyFormat {
            // The when has no else branch, so a new constant in the client enum stops this from
            // compiling until it is mapped.
            return when (currencyFormat) {
                com.welronor.onering.accountservicing.CurrencyFormat.POINTS -> CurrencyFormat.POINTS
                com.welronor.onering.accountservicing.CurrencyFormat.DOLLAR -> CurrencyFormat.DOLLAR
                com.welronor.onering.accountservicing.CurrencyFormat.TEXT -> CurrencyFormat.TEXT
            }
        }

        private fun toCertificateBalanceDetails(
            certificateArboristDetails: GetRewardsCertificateResponse
        ): CertificateBalanceDetails? {
            // requestType, balanceSum, certificateCount and redeemedYearToDate are required and
            // return null for the whole summary; the three descriptions fall back to an empty
            // string.
            return CertificateBalanceDetails(
                requestType =
                certificateArboristDetails.certificateRequestType ?: return null,
                balanceSum =
                certificateArboristDetails.certificateBalanceSum ?: return null,
                balanceSumDescription =
                certificateArboristDetails.certificateBalanceSumDescription ?: "",
                certificateCount = certificateArboristDetails.certificateCount ?: return null,
                certificateCountDescription =
                certificateArboristDetails.certificateCountDescription ?: "",
                redeemedYearToDate =
                certificateArboristDetails.redeemedYearToDate ?: return null,
                redeemedYearToDateDescription =
                certificateArboristDetails.redeemedYearToDateDescription ?: "",
                details =
                toCertificateDetails(certificateArboristDetails.certificateDetails)
            )
        }

        private fun toCertificateDetails(
            certificateArboristCertificateDetails:
            List<GetRewardsCertificateResponse.CertificateDetail>
        ): List<CertificateDetails> {
            // All twelve fields are required; one null drops only that certificate, so the summary
            // can hold fewer details than the response, down to none.
            return certificateArboristCertificateDetails.mapNotNull { certificate ->
                CertificateDetails(
                    number = certificate.certificateNumber ?: return@mapNotNull null,
                    pinNumber = certificate.certificatePinNumber ?: return@mapNotNull null,
                    issuedAmount =
                    certificate.certificateIssuedAmount ?: return@mapNotNull null,
                    amount = certificate.certificateAmount ?: return@mapNotNull null,
                    issueDate = certificate.certificateIssueDate ?: return@mapNotNull null,
                    expiryDate = certificate.certificateExpiryDate ?: return@mapNotNull null,
                    status = certificate.certificateStatus ?: return@mapNotNull null,
                    statusDate = certificate.certificateStatusDate ?: return@mapNotNull null,
                    redeemedAmount = certificate.redeemedAmount ?: return@mapNotNull null,
                    saleAmount = certificate.saleAmount ?: return@mapNotNull null,
                    storeId = certificate.storeId ?: return@mapNotNull null,
                    serviceMessage = certificate.serviceMessage ?: return@mapNotNull null
                )
            }
        }
    }
}
