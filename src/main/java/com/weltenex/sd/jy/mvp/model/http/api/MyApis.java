/*
 * Retrofit endpoint: a POST to info/getxdinfo with a string body, answered through an RxJava
 * Observable.
 */
package com.weltenex.sd.jy.mvp.model.http.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyApis {

    @POST("info/getxdinfo")
    Observable<Object> getxdInfo(@Body String body) ;
}
