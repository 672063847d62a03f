/*
 * Checks that the JIM server converter decides failure from the reply body rather than the HTTP
 * status. A tagged request and a 200 JSON reply whose success is false are built by hand, and the
 * converter is called directly. The test passes only if onConvert throws a ServerResponseException
 * that carries the body's code and message.
 */
package com.eldero.android.chat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.eldero.android.chat.data.converter.JIMServerConverter;
import com.eldero.android.platform.network.exception.ServerResponseException;
import com.eldero.android.platform.network.extension.KTypeTag;

import kotlin.jvm.internal.Reflection;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group-detail request reads the server's own verdict: a 200 reply with success false is a failure. */
@RunWith(RobolectricTestRunner.class)
public class JIMServerConverterTest {

    @Test
    public void successFalseInA200ReplyThrowsWithTheServersCodeAndMessage() throws Exception {
        // The request carries a KTypeTag for Object, the same type that is later passed to
        // onConvert.
        Request request = new Request.Builder().url("http://127.0.0.1/front/app/getGroupDetail")
                .tag(KTypeTag.class, new KTypeTag(Reflection.typeOf(Object.class))).build();
        // The status is 200 and the body's code is the string "4001", so a status check alone
        // would let this reply through.
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK")
                .body(ResponseBody.create("{\"success\":false,\"code\":\"4001\",\"message\":\"群不存在\"}",
                        MediaType.get("application/json")))
                .build();
        // The keys given here are "errorCode" and "errorMsg", yet the assertions expect the body's
        // own "code" and "message" values.
        JIMServerConverter converter = new JIMServerConverter(null, null, false, "errorCode", "errorMsg", false,
                (json, resp) -> json.toString());
        try {
            converter.onConvert(Object.class, response);
            // Reaching this line means the reply was decoded instead of rejected.
            fail("a reply with success false must not be decoded");
        } catch (ServerResponseException e) {
            assertEquals("4001", e.getErrorCode());
            assertEquals("群不存在", e.getMessage());
        }
    }
}
