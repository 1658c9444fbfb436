/*
 * Models one transaction-history entry that Gson parses from JSON, and holds a nested service that
 * fetches those entries for an account. The service builds a TransactionHistoryRequest and sends
 * it through the Syf core client. Each outcome goes through one of two static helpers, which
 * deliver it to the caller's TransactionHistoryCallback when one is given and otherwise post it on
 * the default EventBus. The analytics user flow starts before any validation and ends only on a
 * success response. Entries pass between Android components as Parcels, so the write and read
 * orders of the thirteen string fields must stay aligned.
 */
package com.welronor.synchronysdk.transactionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.models.common.Status;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import java.lang.annotation.Annotation;
import java.util.Objects;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import timber.log.Timber;

/**
 * All fields are raw JSON strings, including amounts and flags. Typed views such as
 * getIsPaymentModifiable and getTransactionStatus are worked out on each call.
 */
public class TransactionHistory implements Parcelable {
  @SerializedName("transaction_date")
  @Expose
  private String transactionDate;

  @SerializedName("post_date")
  @Expose
  private String postDate;

  @SerializedName("merchant_id")
  @Expose
  private String merchantId;

  @SerializedName("description")
  @Expose
  private String description;

  @SerializedName("transaction_amount")
  @Expose
  private String transactionAmount;

  @SerializedName("transaction_code")
  @Expose
  private String transactionCode;

  @SerializedName("last4_bank_acct_number")
  @Expose
  private String last4BankAcctNumber;

  @SerializedName("payment_amount_type")
  @Expose
  private String paymentAmountType;

  @SerializedName("payment_id")
  @Expose
  private String paymentId;

  @SerializedName("payment_source")
  @Expose
  private String paymentSource;

  /**
   * Holds the raw flag string. Only a case-insensitive "Y" reads as true.
   */
  @SerializedName("is_payment_modifiable")
  @Expose
  private String isPaymentModifiable;

  @SerializedName("payment_confirmation_number")
  @Expose
  private String paymentConfirmationNumber;

  /**
   * Filled from payment_status and kept by equals, hashCode and parceling, but
   * getTransactionStatus never reads it.
   */
  @SerializedName("payment_status")
  @Expose
  private String transactionStatus;

  public TransactionHistory() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TransactionHistory that = (TransactionHistory) o;
    // Compares all thirteen stored fields, including the stored status string, so two entries with
    // the same derived status can still be unequal.
    return Objects.equals(transactionDate, that.transactionDate)
            && Objects.equals(postDate, that.postDate)
            && Objects.equals(merchantId, that.merchantId)
            && Objects.equals(description, that.description)
            && Objects.equals(transactionAmount, that.transactionAmount)
            && Objects.equals(transactionCode, that.transactionCode)
            && Objects.equals(last4BankAcctNumber, that.last4BankAcctNumber)
            && Objects.equals(paymentAmountType, that.paymentAmountType)
            && Objects.equals(paymentId, that.paymentId)
            && Objects.equals(paymentSource, that.paymentSource)
            && Objects.equals(isPaymentModifiable, that.isPaymentModifiable)
            && Objects.equals(paymentConfirmationNumber, that.paymentConfirmationNumber)
            && Objects.equals(transactionStatus, that.transactionStatus);
  }


  public String getDescription() {
    return description;
  }

  public boolean getIsPaymentModifiable() {
    // Null, and any value other than "Y" or "y", gives false. For example "N", "" and "yes" are
    // all false.
    return isPaymentModifiable != null && isPaymentModifiable.equalsIgnoreCase("Y");
  }

  public String getLast4BankAcctNumber() {
    return last4BankAcctNumber;
  }

  public String getMerchantId() {
    return merchantId;
  }

  public String getPaymentAmountType() {
    return paymentAmountType;
  }

  public String getPaymentConfirmationNumber() {
    return paymentConfirmationNumber;
  }

  public String getPaymentId() {
    return paymentId;
  }

  public String getPaymentSource() {
    return paymentSource;
  }

  public String getPostDate() {
    return postDate;
  }

  public String getTransactionAmount() {
    return transactionAmount;
  }

  public String getTransactionCode() {
    return transactionCode;
  }

  public String getTransactionDate() {
    return transactionDate;
  }

  // Derived from the post date, the description and the payment source rather than the stored status
  public String getTransactionStatus() {
    String status = "";
    // A posted entry is classed by its description, and CANCELLED is checked first, so a
    // description holding both markers gives CANCELLED. For example, a set postDate with the
    // description "Payment - Thank you" uppercases to contain "PAYMENT - THANK YOU" and gives
    // PAID. An unposted entry with a payment source gives SCHEDULED, and any other unposted entry
    // gives PENDING.
    if (postDate != null) {
      if (description.toUpperCase().contains("CANCELLED")) {
        status = "CANCELLED";
      } else if (description.toUpperCase().contains("PAYMENT - THANK YOU")) {
        status = "PAID";
      } else {
        status = "NO STATUS";
      }
    } else if (paymentSource != null) {
      status = "SCHEDULED";
    } else {
      status = "PENDING";
    }

    return status;

  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, which keeps the two consistent in sets
    // and maps.
    return Objects.hash(
            transactionDate,
            postDate,
            merchantId,
            description,
            transactionAmount,
            transactionCode,
            last4BankAcctNumber,
            paymentAmountType,
            paymentId,
            paymentSource,
            isPaymentModifiable,
            paymentConfirmationNumber,
            transactionStatus
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setIsPaymentModifiable(boolean isPaymentModifiable) {
    // Stores "Y" or "N", so getIsPaymentModifiable reads back the same boolean.
    this.isPaymentModifiable = isPaymentModifiable ? "Y" : "N";
  }

  public void setLast4BankAcctNumber(String last4BankAcctNumber) {
    this.last4BankAcctNumber = last4BankAcctNumber;
  }

  public void setMerchantId(String merchantId) {
    this.merchantId = merchantId;
  }

  public void setPaymentAmountType(String paymentAmountType) {
    this.paymentAmountType = paymentAmountType;
  }

  public void setPaymentConfirmationNumber(String paymentConfirmationNumber) {
    this.paymentConfirmationNumber = paymentConfirmationNumber;
  }

  public void setPaymentId(String paymentId) {
    this.paymentId = paymentId;
  }

  public void setPaymentSource(String paymentSource) {
    this.paymentSource = paymentSource;
  }

  public void setPostDate(String postDate) {
    this.postDate = postDate;
  }

  public void setTransactionAmount(String transactionAmount) {
    this.transactionAmount = transactionAmount;
  }

  public void setTransactionCode(String transactionCode) {
    this.transactionCode = transactionCode;
  }

  public void setTransactionDate(String transactionDate) {
    this.transactionDate = transactionDate;
  }

  public void setTransactionStatus(String transactionStatus) {
    this.transactionStatus = transactionStatus;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the read order in TransactionHistory(Parcel). The stored
    // payment_status is written last, so an unparceled copy keeps it. getTransactionStatus
    // does not read that field.
    dest.writeString(this.transactionDate);
    dest.writeString(this.postDate);
    dest.writeString(this.merchantId);
    dest.writeString(this.description);
    dest.writeString(this.transactionAmount);
    dest.writeString(this.transactionCode);
    dest.writeString(this.last4BankAcctNumber);
    dest.writeString(this.paymentAmountType);
    dest.writeString(this.paymentId);
    dest.writeString(this.paymentSource);
    dest.writeString(this.isPaymentModifiable);
    dest.writeString(this.paymentConfirmationNumber);
    dest.writeString(this.transactionStatus);
  }

  /**
   * Reads the strings in exactly the order writeToParcel wrote them. readString returns null where
   * a null was written, so null fields survive the round trip.
   */
  public TransactionHistory(Parcel in) {
    this.transactionDate = in.readString();
    this.postDate = in.readString();
    this.merchantId = in.readString();
    this.description = in.readString();
    this.transactionAmount = in.readString();
    this.transactionCode = in.readString();
    this.last4BankAcctNumber = in.readString();
    this.paymentAmountType = in.readString();
    this.paymentId = in.readString();
    this.paymentSource = in.readString();
    this.isPaymentModifiable = in.readString();
    this.paymentConfirmationNumber = in.readString();
    this.transactionStatus = in.readString();
  }

  /**
   * Lets Android rebuild single entries and arrays of entries from a Parcel.
   */
  public static final Parcelable.Creator<TransactionHistory> CREATOR = new Parcelable.Creator<TransactionHistory>() {
    @Override
    public TransactionHistory createFromParcel(Parcel source) {
      return new TransactionHistory(source);
    }

    @Override
    public TransactionHistory[] newArray(int size) {
      return new TransactionHistory[size];
    }
  };

  /**
   * Handles the transaction history network requests.
   */
  public static class TransactionHistoryService {

    public void getTransactionHistory(
            final TransactionHistoryCallback callback,
            String username,
            String accountToken,
            String startDate,
            String endDate,
            final Syf syf
    ) {
      // The user is tagged and the flow begins before the token check, so even a missing token is
      // recorded under TRANSACTION_HISTORY.
      AnalyticLogger.setUsername(username);
      AnalyticLogger.beginUserflow("TRANSACTION_HISTORY");
      // A null token fails fast with a locally built status of code "-2" and makes no network
      // call. The error is logged and delivered the same way as a server error, and then the
      // method returns.
      if (accountToken == null) {
        TransactionHistoryErrorResponse transactionHistoryErrorResponse = new TransactionHistoryErrorResponse();
        Status status = new Status();
        status.setResponseCode("-2");
        status.setResponseDesc("ACCOUNT DETAILS NULL");
        status.setTransId("");
        transactionHistoryErrorResponse.setStatus(status);
        ServiceHelpers.logSyfError(transactionHistoryErrorResponse, "TRANSACTION_HISTORY");
        if (callback != null) {
          callback.onTransactionHistoryFailure(transactionHistoryErrorResponse);
        } else {
          EventBus.getDefault().post(transactionHistoryErrorResponse);
        }
        return;
      }

      // The request asks for sequences 1 through 30, with an empty billing cycle and scope "B". It
      // is bounded by the caller's start and end dates, which pass through unchecked.
      TransactionHistoryRequest data = new TransactionHistoryRequest();
      data.setHeader(CommonUtils.generateHeader(syf.getDeviceId()));
      data.setUserName(username);
      data.setAccountAlias(accountToken);
      data.setBeginSequence("1");
      data.setEndSequence("30");
      data.setBillingCycle("");
      data.setStartDate(startDate);
      data.setEndDate(endDate);
      data.setScopeIndicator("B");

      // Each header value falls back to null when there is no header, and the call still goes out.
      // The values are captured for the async callbacks, and the header's trans ID serves as
      // ACCESS_TOKEN in the logs.
      String TRANSACTION_ID = data.getHeader() != null ? data.getHeader().getSyfSessionId() : null;
      String REQUEST_ID = data.getHeader() != null ? data.getHeader().getSyfRequestTrackingId() : null;
      String ACCESS_TOKEN = data.getHeader() != null ? data.getHeader().getTransId() : null;
      // enqueue returns at once, and the outcome arrives later through onResponse or onFailure.
      Call<TransactionHistoryResponse> call = syf.getCoreClient().getTransactionHistoryDetails(TRANSACTION_ID, REQUEST_ID, true, data);
      call.enqueue(new Callback<TransactionHistoryResponse>() {
        @Override
        public void onResponse(@NonNull final Call<TransactionHistoryResponse> call, @NonNull final Response<TransactionHistoryResponse> response) {
          // A converter for TransactionHistoryResponse is built from the Syf Retrofit instance on
          // each response and passed to the shared success helper.
          final Converter<ResponseBody, TransactionHistoryResponse> converter = syf.getRetrofit().responseBodyConverter(TransactionHistoryResponse.class, new Annotation[0]);
          transactionHistoryOnSuccessHelper(callback, response, converter, ACCESS_TOKEN, "TRANSACTION_HISTORY");
        }

        @Override
        public void onFailure(@NonNull final Call<TransactionHistoryResponse> call, @NonNull final Throwable t) {
          // Transport failures pass silent=false, so analytics and delivery both run.
          transactionHistoryFailureResponse(callback, t, ACCESS_TOKEN, "TRANSACTION_HISTORY", false);
        }
      });
    }

    /**
     * Runs for any HTTP response that reached the client. genericOnSuccessHelper produces the
     * parsed response whose status decides the branch, and that parsed object is returned from
     * either branch.
     */
    public static TransactionHistoryResponse transactionHistoryOnSuccessHelper(
            final TransactionHistoryCallback callback,
            final Response<TransactionHistoryResponse> response,
            final Converter<ResponseBody, TransactionHistoryResponse> converter,
            final String ACCESS_TOKEN,
            final String PRODUCT_NAME) {
      // Method and URL come from the raw OkHttp request, so a failure log can name the endpoint.
      String REQUEST_METHOD = response.raw().request().method();
      String REQUEST_URL = response.raw().request().url().toString();

      TransactionHistoryResponse transactionHistoryResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, ACCESS_TOKEN, TransactionHistoryResponse.class);
      // Response code "0" means success. A null or non-numeric code is treated as a failed
      // response.
      String responseCode = transactionHistoryResponse.getStatus().getResponseCode();
      // For example "0" and "00" both parse to 0 and succeed, while "-2", "" and "OK" fail.
      if (responseCode != null && Integer.valueOf(0).equals(StringsKt.toIntOrNull(responseCode))) {
        AnalyticLogger.leaveBreadcrumb(PRODUCT_NAME + ": Success, TransID: " + ACCESS_TOKEN);
        if (callback != null) {
          // The success path delivers response.body() itself, not the helper's parsed object. It
          // is also the only place in this helper that ends the user flow.
          callback.onTransactionHistorySuccess(response.body());
        } else {
          EventBus.getDefault().post(response.body());
        }
        AnalyticLogger.endUserflow(PRODUCT_NAME);
      } else {
        ServiceHelpers.logSyfError(transactionHistoryResponse, PRODUCT_NAME, REQUEST_METHOD, REQUEST_URL);
        // The failure reuses the parsed status, so the receiver sees the server's code and
        // description.
        TransactionHistoryErrorResponse transactionHistoryFailureResponse = new TransactionHistoryErrorResponse(transactionHistoryResponse.getStatus());
        if (callback != null) {
          callback.onTransactionHistoryFailure(transactionHistoryFailureResponse);
        } else {
          EventBus.getDefault().post(transactionHistoryFailureResponse);
        }
      }
      return transactionHistoryResponse;
    }

    /**
     * Turns a transport Throwable into an error response whose status is built from the
     * throwable's message and the access token. With silent set, only the Timber log runs, with no
     * analytics and no delivery. The error response is still returned in both cases.
     */
    public static TransactionHistoryErrorResponse transactionHistoryFailureResponse(
            final TransactionHistoryCallback callback,
            final Throwable t,
            final String ACCESS_TOKEN,
            final String PRODUCT_NAME,
            final boolean silent) {
      TransactionHistoryErrorResponse transactionHistoryFailureResponse = new TransactionHistoryErrorResponse();
      Status status = ServiceHelpers.errorStatusGenerator(t.getMessage(), ACCESS_TOKEN);
      transactionHistoryFailureResponse.setStatus(status);
      try {
        // The generated exception is thrown and caught at once, so all logging and delivery happen
        // in the single catch block.
        throw ServiceHelpers.generateNetworkFailureException(t, ACCESS_TOKEN, PRODUCT_NAME);
      } catch (final Exception e) {
        if (!silent) AnalyticLogger.logHandledException(e);
        Timber.e(e);
        if (!silent) AnalyticLogger.failUserflow(PRODUCT_NAME);
        // With no braces, this if governs the whole if/else below, so silent stops both callback
        // and EventBus delivery.
        if (!silent)
          if (callback != null) {
            callback.onTransactionHistoryFailure(transactionHistoryFailureResponse);
          } else {
            EventBus.getDefault().post(transactionHistoryFailureResponse);
          }
      }
      return transactionHistoryFailureResponse;
    }

  }

}
