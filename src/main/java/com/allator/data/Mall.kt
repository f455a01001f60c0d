package com.allator.data

/**
 * The selected shopping mall: what the repositories and the local store need to reach its server
 * and its database.
 */
class Mall(
    val caption: String,
    val appKey: String,
    val mallId: Int,
    val stored: Boolean,
    val dbVersion: Int,
    val dbName: String,
    val floorCount: Int,
    val baseUrl: String,
    val logo: String,
    val worktime: String,
    val phone: String,
    val lat: Double,
    val lon: Double
)
