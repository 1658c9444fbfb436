/*
 * Holds one knowledge-center entry as nullable strings, which Gson fills from lowercase JSON keys,
 * and passes it between Android components as a Parcelable. writeToParcel writes the fourteen
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, so both
 * lists must change together. CREATOR rebuilds instances through that constructor.
 */
package com.welronor.synchronysdk.carecredit.knowledgecenter.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class KnowledgeCenterContent() : Parcelable {

  @SerializedName("title") var title: String? = null
  @SerializedName("type") var type: String? = null
  @SerializedName("elementtitle") var elementTitle: String? = null
  @SerializedName("elementtype") var elementType: String? = null
  @SerializedName("pagefunction") var pageFunction: String? = null
  @SerializedName("pagekind") var pageKind: String? = null
  @SerializedName("pagename") var pageName: String? = null
  @SerializedName("pagesubfunction") var pageSubfunction: String? = null
  @SerializedName("displaytext") var displayText: String? = null
  @SerializedName("url") var url: String? = null
  @SerializedName("videoid") var videoid: String? = null
  /**
   * Gson fills this from the "androidweblink" key, because the annotation, not the property name,
   * sets the mapping.
   */
  @SerializedName("androidweblink") var weblink: String? = null
  @SerializedName("question") var question: String? = null
  @SerializedName("answer") var answer: String? = null

  /**
   * Returns 0 because none of the fields holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(type)
    parcel.writeString(elementTitle)
    parcel.writeString(elementType)
    parcel.writeString(pageFunction)
    parcel.writeString(pageKind)
    parcel.writeString(pageName)
    parcel.writeString(pageSubfunction)
    parcel.writeString(displayText)
    parcel.writeString(url)
    parcel.writeString(videoid)
    parcel.writeString(weblink)
    parcel.writeString(question)
    parcel.writeString(answer)
  }

  /**
   * Parcel strings are matched by position, not by key, so a new field needs a read here at the
   * same place as its write. A null that was written is read back as null.
   */
  constructor(parcel: Parcel) : this() {
    title = parcel.readString()
    type = parcel.readString()
    elementTitle = parcel.readString()
    elementType = parcel.readString()
    pageFunction = parcel.readString()
    pageKind = parcel.readString()
    pageName = parcel.readString()
    pageSubfunction = parcel.readString()
    displayText = parcel.readString()
    url = parcel.readString()
    videoid = parcel.readString()
    weblink = parcel.readString()
    question = parcel.readString()
    answer = parcel.readString()
  }

  companion object CREATOR : Parcelable.Creator<KnowledgeCenterContent> {
    override fun createFromParcel(parcel: Parcel): KnowledgeCenterContent {
      return KnowledgeCenterContent(parcel)
    }

    override fun newArray(size: Int): Array<KnowledgeCenterContent?> {
      return arrayOfNulls(size)
    }
  }

}
