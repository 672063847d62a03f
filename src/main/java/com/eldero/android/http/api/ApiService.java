/*
 * Retrofit declaration of generic HTTP calls. Each method takes a full @Url that replaces the base
 * URL and returns an RxJava Observable, so nothing is sent until it is subscribed. Responses
 * arrive as String, except downloadFile, whose ResponseBody is streamed.
 */
package com.eldero.android.http.api;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * get 请求
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> params);

    /**
     * post 表单
     */
    @POST
    @FormUrlEncoded
    Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> from);

    /**
     * post 请求体
     */
    @POST
    Observable<String> postBody(@Url String url, @Body RequestBody body);

    /**
     * 文件下载
     */
    @Streaming
    @GET
    @Headers("Accept-Encoding: identity")
    Observable<ResponseBody> downloadFile(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 文件上传，单个 MultipartBody.Part
     */
    @Multipart
    @POST
    Observable<String> uploadFlie(@Url String url, @Part("description") RequestBody description,
                           @Part("files") MultipartBody.Part file);

    /**
     * 文件上传，Map<String, RequestBody>
     */
    @Multipart
    @POST
    Observable<String> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * 文件上传，List<MultipartBody.Part>
     */
    @Multipart
    @POST
    Observable<String> uploadFiles(@Url String url, @Part List<MultipartBody.Part> parts);

}
