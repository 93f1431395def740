/*
 * Retrofit declaration that POSTs any body to valueAdded/validateToken and parses a
 * ValidateTokenResult.
 */
package com.welmebex.service.sdk.net.api

import retrofit2.Call
import com.welmebex.service.sdk.net.bean.ServiceBeans
import retrofit2.http.Body
import retrofit2.http.POST

interface ValueAddServiceApi {
    @POST("valueAdded/validateToken")
    fun serviceValidateToken(@Body param: Any): Call<ServiceBeans.ValidateTokenResult>
}
