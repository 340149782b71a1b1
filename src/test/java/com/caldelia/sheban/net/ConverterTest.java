/*
 * Feeds JSON bodies straight into the app's GsonConverterFactory for UploadResponse, with no
 * network. A code of 0 yields the model and other codes throw ResponseCodeException. The last test
 * checks that ErrorHandler turns such an exception into a toast of its message.
 */
package com.caldelia.sheban.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.caldelia.sheban.net.converter.GsonConverterFactory;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.common.UploadResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    private static Object convert(String json) throws Exception {
        Converter<ResponseBody, ?> converter = new GsonConverterFactory()
                .responseBodyConverter(UploadResponse.class, new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.get("application/json"), json));
    }

    private static ResponseCodeException failure(String json) throws Exception {
        try {
            convert(json);
        } catch (ResponseCodeException e) {
            return e;
        }
        // fail always throws; the return below only satisfies Java's rule that the method must end
        // in a return.
        fail("no ResponseCodeException");
        return null;
    }

    @Test
    public void codeZeroBecomesTheModel() throws Exception {
        UploadResponse response = (UploadResponse) convert("{\"code\":0,\"msg\":\"ok\",\"data\":{\"file_url\":\"u\"}}");
        assertEquals("u", response.data.file_url);
    }

    @Test
    public void gateCodeKeepsTheRawBodyAndOtherCodesOnlyTheMessage() throws Exception {
        String gate = "{\"code\":10010,\"msg\":\"需要会员\",\"data\":{\"button\":[]}}";
        ResponseCodeException e = failure(gate);
        assertEquals(10010, e.code);
        // For code 10010, data keeps the whole raw body string.
        assertEquals(gate, e.data);

        e = failure("{\"code\":10005,\"msg\":\"密码错误\",\"data\":{}}");
        assertEquals(10005, e.code);
        assertEquals("密码错误", e.msg);
        // For any other code, such as 10005, only msg is kept and data is empty.
        assertEquals("", e.data);
    }

    @Test
    public void errorHandlerShowsTheMessageOfAFailedRequest() {
        ErrorHandler.handle(RuntimeEnvironment.getApplication(), new ResponseCodeException(10005, "密码错误"));
        // ShadowToast reads the text of the last toast Robolectric recorded.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
