/*
 * Retrofit declaration of plain GET and form-POST calls against a caller-given @Url, each
 * returning the body as an Observable String.
 */
package com.eldero.android.http.api;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RequestService {
    @GET
    Observable<String> getRequest(@Url String url,
                                @QueryMap Map<String, String> map);

    /**
     * Same as the two-argument form, but every HeaderMap entry is added as a request header for
     * this call only.
     */
    @GET
    Observable<String> getRequest(@HeaderMap Map<String, String> headers,
                                @Url String url,
                                @QueryMap Map<String, String> map);


    /**
     * FieldMap entries are URL-encoded into the request body as key=value pairs joined by &.
     */
    @FormUrlEncoded
    @POST
    Observable<String> postRequest(@Url String url,
                                 @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<String> postRequest(@HeaderMap Map<String, String> headers,
                                 @Url String url,
                                 @FieldMap Map<String, String> map);
}
