/*
 * Builds a tree of named knowledge-center nodes, where each node has an optional list of child
 * nodes and an optional content entry, and Gson parses the tree. writeToParcel and the Parcel
 * constructor handle name, children and content in the same order, and they recurse into the
 * children through CREATOR.
 */
package com.welronor.synchronysdk.carecredit.knowledgecenter.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class KnowledgeCenterNode() : Parcelable {

  @SerializedName("name") var name: String? = null
  @SerializedName("contentNodes") var children: List<KnowledgeCenterNode>? = null
  @SerializedName("content") var content: KnowledgeCenterContent? = null

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeTypedList(children)
    parcel.writeParcelable(content, flags)
  }

  constructor(parcel: Parcel) : this() {
    name = parcel.readString()
    // If a null children list was written by writeTypedList, it is read back here as null, not as
    // an empty list.
    children = parcel.createTypedArrayList(CREATOR)
    content = parcel.readParcelable(KnowledgeCenterContent::class.java.classLoader)
  }

  companion object CREATOR : Parcelable.Creator<KnowledgeCenterNode> {
    override fun createFromParcel(parcel: Parcel): KnowledgeCenterNode {
      return KnowledgeCenterNode(parcel)
    }

    override fun newArray(size: Int): Array<KnowledgeCenterNode?> {
      return arrayOfNulls(size)
    }
  }

}
