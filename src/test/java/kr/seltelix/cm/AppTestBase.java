/*
 * Base class for the app's Robolectric tests. A class-level hook starts the backend stub once, and
 * a per-test hook resets it and gives the emulated device an ANDROID_ID. Static helpers drive the
 * login screen, poll the main looper for asynchronous answers, read the dialog on screen and post
 * forms straight to the stub. signIn chains submitLogin and waitUntil, so a subclass gets a
 * signed-in app and the HomeActivity intent in one call. waitUntil is how every helper waits:
 * replies come from background threads and only take effect once the main looper runs.
 */
package kr.seltelix.cm;

import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.ConscryptMode;

import stub.server.BackendStub;

/**
 * Base of the app's tests: the backend stand-in runs (stubs/backend) and is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // with Conscrypt as first provider the JDK TLS engine of the stand-in fails to load and its handshakes hang
public abstract class AppTestBase {

    /** The first user of stubs/backend/data.json. */
    protected static final String USER_ID = "student1";
    protected static final String USER_PASSWORD = "pass1";

    /**
     * Runs once per test class, before any test and before the per-test reset. The stub then keeps
     * running across that class's tests.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStub.start();
    }

    /**
     * Runs before every test, after startBackend, so each test starts from the state
     * BackendStub.reset() sets rather than from what an earlier test left behind.
     */
    @Before
    public void resetBackend() {
        BackendStub.reset();
        // a device has an ANDROID_ID (InstallationId reads it); Robolectric's settings start empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep make the 10 s limit named in the failure message. Each
        // round first drains queued main-thread work, so callbacks posted from other threads have
        // run before the condition is checked.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed, which would
                // silently shorten the wait.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /** Starts LoginActivity and presses the sign-in button with these credentials. */
    protected static LoginActivity submitLogin(String id, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled and the button is clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_id)).setText(id);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The click only sends the request; the answer arrives later and must be awaited, as
        // signIn does.
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Signs the stand-in's user in; returns the intent that starts HomeActivity (MyApp is filled). */
    protected static Intent signIn() {
        LoginActivity login = submitLogin(USER_ID, USER_PASSWORD);
        // A started activity is the sign that the login answer came back. peek leaves the intent
        // queued, so the get on the next line can still take it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** A button of the dialog on screen, or null while none shows. */
    protected static View dialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Yields null when the latest dialog is not an AlertDialog or is already dismissed, so
        // callers can poll with waitUntil until a question appears.
        return d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getButton(which) : null;
    }

    /** POSTs a form to the backend stand-in, as its pages and the app do; returns the answer's text. */
    protected static String post(String url, String form) throws IOException {
        // Uses the JDK's HttpURLConnection, with no app code involved, so tests can read or change
        // the stub's data directly.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the output stream ends the request body before the response code is asked for.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A status of 400 or above reads getErrorStream, so an error's body is returned as text
        // instead of getInputStream throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
