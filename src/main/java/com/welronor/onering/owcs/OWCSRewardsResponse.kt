/*
 * Models a JSON rewards payload whose top-level keys each name a rewards program, decoded with
 * kotlinx.serialization into one optional nested object per program. Every property, at every
 * level, defaults to null, so a payload holding only some programs or only some fields still
 * decodes and leaves the rest null. Each nested class keeps a few typed fields and stores most
 * balances and amounts as strings exactly as they arrive. The outer class overrides equals,
 * hashCode and toString by hand over the same fourteen properties, so adding a program means
 * updating all three along with the constructor.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Kotlin property names differ from several JSON keys, for example "hft" fills harborFreight
 * and "carecreditrewardsmastercard" fills careCreditRewardsMasterCard, so the SerialName values,
 * not the property names, must match the payload.
 */
@Serializable
data class OWCSRewardsResponse(
  @SerialName("amazon")
  var amazon: AmazonRewards? = null,
  @SerialName("athome")
  var atHome: AthomeRewards? = null,
  @SerialName("belk")
  var belk: BelkRewards? = null,
  @SerialName("carecreditrewardsmastercard")
  var careCreditRewardsMasterCard: CareCreditRewardsMasterCardRewards? = null,
  @SerialName("cathay")
  var cathay: CathayRewards? = null,
  @SerialName("ebaycobrand")
  var ebayCoBrand: EbayCoBrandRewards? = null,
  @SerialName("gpcc")
  var gpcc: GpccRewards? = null,
  @SerialName("hft")
  var harborFreight: HarborFreightRewards? = null,
  @SerialName("jcrew")
  var jCrew: JcrewRewards? = null,
  @SerialName("sams")
  var sams: SamsRewards? = null,
  @SerialName("suncountry")
  var sunCountry: SuncountryRewards? = null,
  @SerialName("verizon")
  var verizon: VerizonRewards? = null,
  @SerialName("virgin")
  var virgin: VirginRewards? = null,
  @SerialName("walgreens")
  var walgreens: WalgreensRewards? = null,
) {
  /**
   * Checks identity first, then type, then compares the fourteen program objects in declaration
   * order with ==, which treats two nulls as equal. It returns false at the first difference.
   * Nested data classes compare field by field, including their private constructor properties.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OWCSRewardsResponse) return false

    if (amazon != other.amazon) return false
    if (atHome != other.atHome) return false
    if (belk != other.belk) return false
    if (careCreditRewardsMasterCard != other.careCreditRewardsMasterCard) return false
    if (cathay != other.cathay) return false
    if (ebayCoBrand != other.ebayCoBrand) return false
    if (gpcc != other.gpcc) return false
    if (harborFreight != other.harborFreight) return false
    if (jCrew != other.jCrew) return false
    if (sams != other.sams) return false
    if (sunCountry != other.sunCountry) return false
    if (verizon != other.verizon) return false
    if (virgin != other.virgin) return false
    if (walgreens != other.walgreens) return false


    return true
  }

  override fun hashCode(): Int {
    var result = amazon?.hashCode() ?: 0
    result = 31 * result + (atHome?.hashCode() ?: 0)
    result = 31 * result + (belk?.hashCode() ?: 0)
    result = 31 * result + (careCreditRewardsMasterCard?.hashCode() ?: 0)
    result = 31 * result + (cathay?.hashCode() ?: 0)
    result = 31 * result + (ebayCoBrand?.hashCode() ?: 0)
    result = 31 * result + (gpcc?.hashCode() ?: 0)
    result = 31 * result + (harborFreight?.hashCode() ?: 0)
    result = 31 * result + (jCrew?.hashCode() ?: 0)
    result = 31 * result + (sams?.hashCode() ?: 0)
    result = 31 * result + (sunCountry?.hashCode() ?: 0)
    result = 31 * result + (verizon?.hashCode() ?: 0)
    result = 31 * result + (virgin?.hashCode() ?: 0)
    result = 31 * result + (walgreens?.hashCode() ?: 0)
    return result
  }


  /**
   * Prints every program through its nested toString, so balances, messages and private fields of
   * the nested data classes all appear in the output.
   */
  override fun toString(): String {
    return "OWCSRewardsResponse(amazon=$amazon, atHome=$atHome, belk=$belk, careCreditRewardsMasterCard=$careCreditRewardsMasterCard, cathay=$cathay, ebayCoBrand=$ebayCoBrand, gpcc=$gpcc, harborFreight=$harborFreight, jCrew=$jCrew, sams=$sams, sunCountry=$sunCountry, verizon=$verizon, virgin=$virgin, walgreens=$walgreens)"
  }

  /**
   * Properties without a SerialName, such as adjustments and summaryBalanceKey, are read from JSON
   * keys spelled exactly like the property, with the same case.
   */
  @Serializable
  data class AmazonRewards(
    @SerialName("availablebalance")
    val availableBalance: Double? = null,
    @SerialName("budgetedamount")
    val budgetedAmount: Double? = null,
    @SerialName("programmessage")
    val message: String? = null,
    var adjustments: String? = null,
    @SerialName("earnedthisperiod") var earnedThisPeriod: String? = null,
    @SerialName("autoredeemedflag") var autoRedeemedFlag: String? = null,
    @SerialName("prevbalance") var prevBalance: String? = null,
    @SerialName("ctdredeemed") var ctdRedeemed: String? = null,
    @SerialName("promoearned") var promoEarned: String? = null,
    @SerialName("currentbalance") var currentBalance: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * redeemedYTD and earnedYTD have no SerialName, so their JSON keys must use this exact mixed
   * case.
   */
  @Serializable
  data class AthomeRewards(
    @SerialName("affiliationcode")
    val affiliationCode: String? = null,
    @SerialName("extref")
    val externalReference: String? = null,
    @SerialName("inqamount")
    val inquiryAmount: Double? = null,
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("currentptsbalance") var currentPtsBalance: String? = null,
    @SerialName("pointstogo") var pointsToGo: String? = null,
    @SerialName("rewardsthreshold") var rewardsThreshold: String? = null,
    var redeemedYTD: String? = null,
    var earnedYTD: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * The private constructor properties are still decoded and encoded by kotlinx.serialization, but
   * nothing outside this class can read them. summaryBalanceKey names its key explicitly, with the
   * same camel case as the property.
   */
  @Serializable
  data class BelkRewards(
    @SerialName("belkrewardamount")
    val rewardAmount: Double? = null,
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("currentptsbalance") private val currentPtsBalance: String? = null,
    @SerialName("pointstogo") private val pointsToGo: String? = null,
    @SerialName("rewardsthreshold") private val rewardsThreshold: String? = null,
    @SerialName("belkspend") private val belkSpend: String? = null,
    @SerialName("tierlevel") private val tierLevel: String? = null,
    @SerialName("escrowbalance") private val escrowBalance: String? = null,
    @SerialName("spentonnexttier") private val spentOnNextTier: String? = null,
    @SerialName("summaryBalanceKey") private val summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * Only message is readable from outside this class. The other five values are private, yet they
   * still take part in equals, hashCode and toString.
   */
  @Serializable
  data class CareCreditRewardsMasterCardRewards(
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("rewardsummary") private val rewardSummary: String? = null,
    @SerialName("lastredeemed") private val lastRedeemed: String? = null,
    @SerialName("totalptsavailable") private val totalPtsAvailable: String? = null,
    @SerialName("prevbalance") private val prevBalance: String? = null,
    @SerialName("currentptsearned") private val currentPtsEarned: String? = null,
    @SerialName("summaryBalanceKey") private val summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * The capitalised key "LSEarned" fills lsEarned. Keys like dining2 and dining15 are taken
   * literally from the property names.
   */
  @Serializable
  data class CathayRewards(
    @SerialName("programmessage")
    val message: String? = null,
    var dining2: String? = null,
    var world: String? = null,
    var cathay: String? = null,
    var bonus: String? = null,
    @SerialName("LSEarned") var lsEarned: String? = null,
    var dining15: String? = null,
    var adjustment: String? = null,
    var overseas: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * promoamount is an Int, so a JSON value with a fractional part fails decoding for the whole
   * response instead of becoming null.
   */
  @Serializable
  data class EbayCoBrandRewards(
    @SerialName("currencycode")
    val currencyCode: String? = null,
    @SerialName("extref")
    val externalReference: String? = null,
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("promoamount")
    val promoamount: Int? = null,
    @SerialName("redemptionpts") var redemptionPts: String? = null,
    @SerialName("pendingpoints") var pendingPoints: String? = null,
    @SerialName("currentptsbalance") var currentPtsBalance: String? = null,
    @SerialName("ebayspend") var ebaySpend: String? = null,
    @SerialName("ytdredeemed") var ytdRedeemed: String? = null,
    @SerialName("valprop") var valProp: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * This is the smallest program model, holding a message, two earnings strings and a summary key.
   */
  @Serializable
  data class GpccRewards(
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("earnedthisperiod") var earnedThisPeriod: String? = null,
    var earnedYTD: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * It is filled from the top-level "hft" key.
   */
  @Serializable
  data class HarborFreightRewards(
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("currentptsbalance") var currentPtsBalance: String? = null,
    @SerialName("pointstogo") var pointsToGo: String? = null,
    @SerialName("rewardsthreshold") var rewardsThreshold: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * Keys without a SerialName, such as gas, grocery and world, are read by their property names.
   */
  @Serializable
  data class JcrewRewards(
    @SerialName("programmessage")
    val message: String? = null,
    var gas: String? = null,
    var grocery: String? = null,
    var world: String? = null,
    var adjustment: String? = null,
    var bonus: String? = null,
    @SerialName("rewardsthreshold") var rewardsThreshold: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * inquiryAmount here is an Int, while AthomeRewards uses a Double for the same "inqamount" key,
   * so a fractional value decodes there but fails here. The keys "clubPlus3pct" and "club1pct"
   * differ in case from their properties.
   */
  @Serializable
  data class SamsRewards(
    @SerialName("affiliationcode")
    val affiliationCode: String? = null,
    @SerialName("extref")
    val externalReference: String? = null,
    @SerialName("inqamount")
    val inquiryAmount: Int? = null,
    @SerialName("programmessage")
    val message: String? = null,
    private var totalCashBackBalance: String? = null,
    private var gas: String? = null,
    private var travel: String? = null,
    private var world: String? = null,
    @SerialName("clubPlus3pct") private var clubPlus3Pct: String? = null,
    @SerialName("club1pct") private var club1Pct: String? = null,
    private var bonus: String? = null,
    private var prevRedeemed: String? = null,
    private var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * All six private properties have no SerialName, so keys such as "inBrand" and "gasGrocery" must
   * match their property spelling exactly.
   */
  @Serializable
  data class SuncountryRewards(
    @SerialName("programmessage")
    val message: String? = null,
    private var inBrand: String? = null,
    private var gasGrocery: String? = null,
    private var world: String? = null,
    private var bonus: String? = null,
    private var adjustment: String? = null,
    private var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * The currency and point-value texts are read-only vals, while lsEarned and summaryBalanceKey
   * stay mutable.
   */
  @Serializable
  data class VerizonRewards(
    @SerialName("currencycode")
    val currencyCode: String? = null,
    @SerialName("currencytext")
    val currencyText: String? = null,
    @SerialName("pointvalueintext")
    val pointValueInText: String? = null,
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("LSEarned") var lsEarned: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * The key "dineGroEVStream" maps to dineGroEvStream, and the difference is only in case.
   */
  @Serializable
  data class VirginRewards(
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("dineGroEVStream") var dineGroEvStream: String? = null,
    var baseEarn: String? = null,
    var virginPurchases: String? = null,
    var bonus: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

  /**
   * Both the coupons list and each of its entries may be null, so callers must handle a missing
   * list and null elements separately.
   */
  @Serializable
  data class WalgreensRewards(
    @SerialName("coupons")
    val coupons: List<Coupon?>? = null,
    @SerialName("programmessage")
    val message: String? = null,
    @SerialName("currentptsbalance") var currentPtsBalance: String? = null,
    var summaryBalanceKey: String? = null,
  ) {

  }

}


/**
 * Coupon is declared at top level rather than inside OWCSRewardsResponse, and it is used by
 * WalgreensRewards.coupons. couponvalue is an Int, so a fractional value fails decoding.
 */
@Serializable
data class Coupon(
  @SerialName("couponbarcodevalue")
  val couponbarcodevalue: String? = null,
  @SerialName("couponchoice")
  val couponchoice: String? = null,
  @SerialName("couponsallowedtext")
  val couponsallowedtext: String? = null,
  @SerialName("couponvalue")
  val couponvalue: Int? = null
) {

}
