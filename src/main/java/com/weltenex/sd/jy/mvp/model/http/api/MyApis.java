package com.weltenex.sd.jy.mvp.model.http.api;

import O0000O0o.O000000o.O00000oo_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyApis {

    /**
     * The path is resolved against the base URL of the Retrofit instance; the string is sent as
     * the request body.
     */
    @POST("info/getxdinfo")
    O00000oo_2<Object> getxdInfo(@Body String body) ;
}
