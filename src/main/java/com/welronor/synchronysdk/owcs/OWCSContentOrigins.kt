/*
 * Lists content origins, each carrying its lowercase name string in originName.
 */
package com.welronor.synchronysdk.owcs

enum class OWCSContentOrigins(val originName: String) {
    CARECREDIT("carecredit"),
    MYSYNCHRONY("mysynchrony"),
    SYFBANK("syfbank")
}
