/*
 * Tests the forgotten-password flow from the lock screen: the reset screen mails a code through a
 * local mail API server, and entering that code opens PIN setup. Before each test the server is
 * started and a system property is set to its URL; afterwards both are undone, so tests share
 * neither.
 */
package app.lockx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.lock.LockTypeManager;
import app.lockx.activity.PasswordActivity;
import app.lockx.activity.ResetPasswordActivity;
import app.lockx.applist.AppSettings;

import mailgun.MailApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ResetPasswordTest extends LockXTestBase {
    public MailApiServer mailApi;

    @Before
    public void startMailApi() throws Exception {
        mailApi = new MailApiServer();
        // The URL is made for the domain support.example, and the server records each message it
        // receives in its messages list.
        System.setProperty("mailgun.url", mailApi.url("support.example"));
    }

    @After
    public void stopMailApi() {
        System.clearProperty("mailgun.url");
        mailApi.stop();
    }

    public ResetPasswordActivity openFromLockScreen() {
        LockTypeManager.getInstance().savePassword("1234");
        LockTypeManager.getInstance().launchPasswordCheckFromContext(app, "com.whatsapp");
        PasswordActivity lock = start(PasswordActivity.class, nextStarted());
        // The forgot link on the check screen opens the reset screen, which is built from the
        // intent it started.
        lock.findViewById(R.id.tvForgot).performClick();
        return start(ResetPasswordActivity.class, nextStarted());
    }

    public ResetPasswordActivity sendCode() throws Exception {
        AppSettings.getInstance().setEmail("me@example.org");
        ResetPasswordActivity reset = openFromLockScreen();
        reset.findViewById(R.id.btnSend).performClick();
        // The send completes off the main thread, so this polls up to 250 times at 20 ms until the
        // success toast appears; if it never does, the loop ends and the assertions fail.
        for (int i = 0; i < 250 && !app.getString(R.string.msg_email_sent_successfully).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        return reset;
    }

    @Test
    public void sentCodeLetsUserSetNewPassword() throws Exception {
        ResetPasswordActivity reset = sendCode();
        assertEquals(1, mailApi.messages.size());
        Map<String, String> message = mailApi.messages.get(0);
        assertEquals("me@example.org", message.get("to"));
        // The mailed text must contain the code the screen generated, which the test reads
        // straight from reset.code.
        assertTrue(message.get("text").contains(reset.code));

        reset.codeInput.setText(reset.code);
        reset.findViewById(R.id.btnVerify).performClick();
        Intent setup = nextStarted();
        assertEquals(PasswordActivity.class.getName(), setup.getComponent().getClassName());
        // Verifying opens PIN setup with EXTRA_SETUP true; RESULT_OK from that setup finishes the
        // reset screen.
        assertTrue(setup.getBooleanExtra(PasswordActivity.EXTRA_SETUP, false));
        shadowOf(reset).receiveResult(setup, Activity.RESULT_OK, null);
        assertTrue(reset.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        ResetPasswordActivity reset = sendCode();
        // Prefixing "x" makes the input differ from the code, so no screen starts and the
        // wrong-code toast shows.
        reset.codeInput.setText("x" + reset.code);
        reset.findViewById(R.id.btnVerify).performClick();
        assertNull(nextStarted());
        assertEquals(app.getString(R.string.msg_wrong_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutEmailNothingIsSent() throws Exception {
        ResetPasswordActivity reset = openFromLockScreen();
        reset.findViewById(R.id.btnSend).performClick();
        // With no email stored, the fixed 200 ms wait and idle give any stray send time to arrive
        // before the test checks that the server recorded nothing.
        Thread.sleep(200);
        idle();
        assertTrue(mailApi.messages.isEmpty());
        assertEquals(app.getString(R.string.msg_set_email_first), ShadowToast.getTextOfLatestToast());
    }
}
