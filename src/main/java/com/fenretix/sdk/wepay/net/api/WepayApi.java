package com.fenretix.sdk.wepay.net.api;

import com.fenretix.sdk.wepay.net.bean.Beans;
import com.fenretix.sdk.wepay.net.bean.RequestBean;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WepayApi {

    /** Face check of the payer on a liveness picture. */
    @POST("authPerson")
    Flowable<Beans.AuthUser> authPerson(@Body RequestBean.AuthPerson body);
}
