/*
 * Describes the meeting server's HTTP calls for Retrofit as suspend functions that return the raw
 * Response, so callers check the status code and parse the body themselves.
 */
package com.eldero.android.jmeeting.http.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The meeting server's calls: a path relative to FHttpConfig.baseUrl, headers, and form or body.
 */
interface ApiService {
    @GET
    suspend fun get(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap parameters: Map<String, @JvmSuppressWildcards Any>
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST
    suspend fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap parameters: Map<String, @JvmSuppressWildcards Any>
    ): Response<ResponseBody>

    /**
     * The body goes out as given, with its own content type, for calls that take no form fields.
     */
    @POST
    suspend fun postBody(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
