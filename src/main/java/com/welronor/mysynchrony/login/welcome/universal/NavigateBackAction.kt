/*
 * Back-navigation targets; Parcelize lets values travel in Bundles and arguments.
 */
package com.welronor.mysynchrony.login.welcome.universal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class NavigateBackAction : Parcelable {
    BrandSelect,
    WebIdp,
    None
}
