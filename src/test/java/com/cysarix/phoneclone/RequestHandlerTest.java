/*
 * Checks the network response handler directly, without a server: handle wraps a JSON body in a
 * hand-built OkHttp response and passes it to RequestHandler.requestSucceed with the generic type
 * HttpData<List<SwitchBean>>. One test expects a body with code 200 to be parsed into that type,
 * with the response headers copied onto the result. The other expects body codes 500 and 1001 to
 * be thrown as ResultException and TokenException, each carrying the body's message.
 */
package com.cysarix.phoneclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.cysarix.phoneclone.bean.SwitchBean;
import com.cysarix.phoneclone.network.RequestHandler;
import com.cysarix.phoneclone.network.exception.ResultException;
import com.cysarix.phoneclone.network.exception.TokenException;
import com.cysarix.phoneclone.network.model.HttpData;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The response handler: code 200 gives the listener's type, others fail as ResultException / TokenException. */
public class RequestHandlerTest {

    private static Object handle(String json) throws Exception {
        // The HTTP status is always 200 here, so which outcome each test sees depends only on the
        // code field inside the JSON body.
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/config/getCommonConfig.do").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").header("X-Test", "1")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
        // The lambda supplies only the request's API path, and the anonymous TypeToken subclass
        // keeps the full generic type, so the parser can build SwitchBean items rather than
        // untyped maps.
        return new RequestHandler().requestSucceed(() -> "config/getCommonConfig.do", response,
                new TypeToken<HttpData<List<SwitchBean>>>() {}.getType());
    }

    @Test
    public void success_parsesIntoListenerType() throws Exception {
        @SuppressWarnings("unchecked")
        HttpData<List<SwitchBean>> data = (HttpData<List<SwitchBean>>) handle(
                "{\"code\":200,\"message\":\"\",\"data\":[{\"channel\":\"vivo\",\"configCode\":\"ForceloadAD\",\"openFlag\":true}]}");
        assertEquals("ForceloadAD", data.getData().get(0).getConfigCode());
        assertTrue(data.getData().get(0).isOpenFlag());
        // The X-Test header set on the hand-built response must come back on the parsed HttpData.
        assertEquals("1", data.getHeaders().get("X-Test"));
    }

    @Test
    public void otherCodes_failAsResultOrTokenException() {
        ResultException result = assertThrows(ResultException.class,
                () -> handle("{\"code\":500,\"message\":\"busy\",\"data\":null}"));
        assertEquals("busy", result.getMessage());
        // The exception keeps the parsed body, so a caller can still read the code it failed on.
        assertEquals(500, result.getHttpData().getCode());
        // Code 1001 selects TokenException instead of the generic ResultException.
        TokenException token = assertThrows(TokenException.class,
                () -> handle("{\"code\":1001,\"message\":\"expired\",\"data\":null}"));
        assertEquals("expired", token.getMessage());
    }
}
