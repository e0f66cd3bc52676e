/*
 * Robolectric tests of the login screen and of leaving Home. Each test starts the app, fills both
 * fields, taps submit, and then waits either for a fragment to come to the front or for a toast.
 * Users and passwords come from the shared fixture `data`, which a test can change before start.
 */
package com.atm.dl.realtor;

import android.widget.EditText;

import com.atm.dl.realtor.view.fragment.HomeFragment;
import com.atm.dl.realtor.view.fragment.LoginFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    /**
     * The text is set on both fields before the click, so submit reads what the test gave.
     */
    private void submit(String username, String password) {
        ((EditText) activity.findViewById(R.id.login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_submit_btn).performClick();
    }

    @Test
    public void appStartsOnTheLoginScreen() {
        startApp();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof LoginFragment);
    }

    @Test
    public void loginWithKnownUserShowsHomeBehindALoadingDialog() {
        startApp();
        submit("agent", "123456");
        waitFor(() -> front() instanceof HomeFragment);
        // 203 showed the loading dialog and 204 dismissed it.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPasswordWithAmpersandAndPlusReachesTheServerWhole() {
        // The fixture password is changed before start, so the login succeeds only if `&` and `+`
        // reach the server without being split or changed in encoding.
        data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("password", "12&34+56");
        startApp();
        submit("agent", "12&34+56");
        waitFor(() -> front() instanceof HomeFragment);
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() {
        startApp();
        submit("agent", "wrong");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(front() instanceof LoginFragment);
        // The failed login also closes the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backLeavesLoginForHome() {
        startAtHome();
        assertTrue(front() instanceof HomeFragment);
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        startAtHome();
        // The first message 103 only shows the toast; the second, sent right after, finishes the
        // activity.
        send(103, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        send(103, null);
        assertTrue(activity.isFinishing());
    }
}
