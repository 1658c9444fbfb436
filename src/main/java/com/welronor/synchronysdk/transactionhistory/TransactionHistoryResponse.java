/*
 * Gson model of the transaction-history reply: the base-class status, a more_data string, and
 * separate pending and processed lists of TransactionHistory entries. The reply can also be passed
 * between components as a Parcel.
 */
package com.welronor.synchronysdk.transactionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TransactionHistoryResponse extends BaseSyfResponse implements Parcelable {

  @SerializedName("more_data")
  @Expose
  private String moreData;

  /**
   * Both lists start empty, so they stay non-null until a setter or parsed null replaces them.
   */
  @SerializedName("pending_transaction_list")
  @Expose
  private List<TransactionHistory> pendingList = new ArrayList<>();

  @SerializedName("processed_transaction_list")
  @Expose
  private List<TransactionHistory> processedList = new ArrayList<>();

  public TransactionHistoryResponse() {
  }

  /**
   * Builds a reply that holds only a status, with empty lists and a null moreData.
   */
  public TransactionHistoryResponse(Status status) {
    super(status);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TransactionHistoryResponse that = (TransactionHistoryResponse) o;
    // Compares only the three fields declared here. The status held by BaseSyfResponse takes no
    // part here or in hashCode.
    return Objects.equals(moreData, that.moreData)
            && Objects.equals(pendingList, that.pendingList)
            && Objects.equals(processedList, that.processedList);
  }

  public String getMoreData() {
    return moreData;
  }

  public List<TransactionHistory> getPendingList() {
    return pendingList;
  }

  public List<TransactionHistory> getProcessedList() {
    return processedList;
  }

  @Override
  public int hashCode() {
    return Objects.hash(moreData, pendingList, processedList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void setMoreData(String moreData) {
    this.moreData = moreData;
  }

  public void setPendingList(List<TransactionHistory> pendingList) {
    this.pendingList = pendingList;
  }

  public void setProcessedList(List<TransactionHistory> processedList) {
    this.processedList = processedList;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order must match TransactionHistoryResponse(Parcel): the base-class status, then moreData,
    // then pending, then processed.
    super.writeToParcel(dest, flags);
    dest.writeString(this.moreData);
    dest.writeList(this.pendingList);
    dest.writeList(this.processedList);
  }

  public TransactionHistoryResponse(Parcel in) {
    super(in);
    this.moreData = in.readString();
    // readList appends into the lists created at field initialisation. The class loader lets it
    // resolve TransactionHistory for each element.
    in.readList(this.pendingList, getClass().getClassLoader());
    in.readList(this.processedList, getClass().getClassLoader());
  }

  public static final Creator<TransactionHistoryResponse> CREATOR = new Creator<TransactionHistoryResponse>() {
    @Override
    public TransactionHistoryResponse createFromParcel(Parcel source) {
      return new TransactionHistoryResponse(source);
    }

    @Override
    public TransactionHistoryResponse[] newArray(int size) {
      return new TransactionHistoryResponse[size];
    }
  };

}
