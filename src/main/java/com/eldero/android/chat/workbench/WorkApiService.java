/*
 * Retrofit endpoint that posts a map of form-encoded fields to a URL given per call, with a
 * String-typed l_2 result.
 */
package com.eldero.android.chat.workbench;

import java.util.Map;

import ke.l_2;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface WorkApiService {

    @FormUrlEncoded
    @POST
    l_2<String> postForm(
            @Url String url,
            @FieldMap Map<String, Object> params
    );
}
