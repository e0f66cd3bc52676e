/*
 * Calls NetworkUtil.doHttpGet directly with a login URL and tag 401, and checks which listener
 * callback fires for a good password, a wrong one and a stopped server.
 */
package com.atm.dl.realtor;

import com.atm.dl.realtor.data.AtmFieldUser;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The request layer's branches, through the stand-in server named by the realtor.server setting. */
public class NetworkUtilTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test, so these fields start at 0 and null; the listener
     * writes them, and login polls until result or error is set.
     */
    private int tag;
    private Object result;
    private String error;

    private void login(String password) {
        NetworkUtil.doHttpGet(UrlUtils.createLoginUrl("agent", password), 401,
                new TypeToken<HttpResponseData<AtmFieldUser>>() {}.getType(), new HttpEventListener() {
                    @Override
                    public void onHttpSuccess(int t, Object data) {
                        tag = t;
                        result = data;
                    }

                    @Override
                    public void onHttpFailed(int t, String errorMsg) {
                        tag = t;
                        error = errorMsg;
                    }
                });
        waitFor(() -> result != null || error != null);
        // The tag passed in comes back in whichever callback ran.
        assertEquals(401, tag);
    }

    @Test
    public void successHandsOnTheEnvelopesData() {
        startServer();
        login("123456");
        assertTrue(result instanceof AtmFieldUser);
    }

    @Test
    public void errorEnvelopeHandsOnItsMessage() {
        startServer();
        login("wrong");
        assertEquals("用户名或密码错误", error);
    }

    @Test
    public void refusedConnectionHandsOnTheException() {
        startServer();
        server.stop();
        server = null;
        login("123456");
        // The message passed on is the exception's text, which starts with its class name; error
        // also serves as the assertion message if the check fails.
        assertTrue(error, error.startsWith("java.net.ConnectException"));
    }
}
