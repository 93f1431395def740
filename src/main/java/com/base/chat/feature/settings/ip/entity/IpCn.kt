/*
 * Holds the IP-lookup JSON fields; loadIpCn reads only address and ip.
 */
package com.base.chat.feature.settings.ip.entity

data class IpCn(
    val address: String?,
    val code: Int,
    val ip: String?,
    val isDomain: Int,
    val rs: Int
)
