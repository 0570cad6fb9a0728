/*
 * Checks the sign-in screen against the server: good credentials start HomeActivity and fill
 * MyApp's uid and login data, and a wrong password keeps the user on the login screen with the
 * server's message in the loading dialog.
 */
package kr.seltelix.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;
import kr.seltelix.cm.activity.HomeActivity;
import kr.seltelix.cm.common.MyApp;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void signInStartsHome() {
        // signIn returns the intent the login screen started.
        Intent home = signIn();

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("M1000000000000001", MyApp.uid);
        assertEquals("C1000000000000001", MyApp.loginData.getCompany_id());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = submitLogin(USER_ID, "wrong");
        // the close button of the loading dialog shows only with a message
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.loadingClose).getVisibility() == View.VISIBLE);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.",
                ((TextView) dialog.findViewById(ViewIds.loadingMessage)).getText().toString());
        // Nothing was started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
