package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class BuyerUpdateManifest(
    val versionCode: Long,
    val versionName: String,
    val apkUrl: String,
    val sha256: String,
    val releaseNotes: String = ""
)
