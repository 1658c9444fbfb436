package com.welronor.synchronysdk.carecredit.paymyprovider.promotions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This PmpPromotionRequest.kt class sets up the
 * request model needed to make a promotion request to the server.
 * It uses SerializedName Annotations to map the Kotlin property names
 * to the field names sent in the JSON request.
 *
 * Expose Annotations mark the fields included in the JSON request.
 */

 class PmpPromotionRequest{
     @SerializedName("merchantNumber")
     @Expose
     var merchantNumber: String? = null;

     /**
      * Gson writes "cipher.accountId" as one flat key containing a dot, not as a nested object.
      */
     @SerializedName("cipher.accountId")
     @Expose
     var accountAlias: String? = null;

     @SerializedName("referenceID")
     @Expose
     var referenceId: String? = null;

     @SerializedName("purchaseAmount")
     @Expose
     var purchaseAmount: String? = null;

     @SerializedName("paymentcap")
     @Expose
     var paymentCap: String? = null;

     /**
      * flowType and accountIdType are always sent with these defaults unless the caller overwrites
      * them.
      */
     @SerializedName("flowType")
     @Expose
     var flowType: String = NATIVE_APP_FLOWTYPE;

     @SerializedName("accountIdType")
     @Expose
     var accountIdType: String = ACCOUNT_TYPE_ALIAS


     companion object {
         const val NATIVE_APP_FLOWTYPE = "NAP" //for native app
         /**
          * This matches the accountIdType default in PmpCardHolderInfo.
          */
         const val ACCOUNT_TYPE_ALIAS = "ccAlias"
     }


}
