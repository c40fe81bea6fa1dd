package com.cyvevel.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.cyvevel.sea.expireddialog.SCExpiredDialogActivity;
import com.cyvevel.sea.lcheckdialog.SCLCheckDialogActivity;
import com.cyvevel.sea.ratedialog.SCRateAppDialogActivity;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start and its three dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private static final String PRO_URL = "market://details?id=com.cyvevel.sea.pro";

    /** Opens the dialog, presses one button and gives the activity that it started, if any. */
    private static Intent press(Class<? extends Activity> dialogActivity, int button) {
        Activity activity = Robolectric.buildActivity(dialogActivity).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Sea Clock"));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertMail(Intent mail, String subject) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@cyvevel.com", mail.getDataString());
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void appStartsWithAcraAndItsProductId() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertEquals("com.cyvevel.sea", app.getConfig().getProductId());
        ACRA.getErrorReporter().putCustomData("started", "yes");
    }

    @Test
    public void rateDialog() {
        Intent ok = press(SCRateAppDialogActivity.class, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, ok.getAction());
        assertEquals("market://details?id=com.cyvevel.sea", ok.getDataString());
        assertMail(press(SCRateAppDialogActivity.class, DialogInterface.BUTTON_NEUTRAL),
                "Sea Clock (com.cyvevel.sea): work needed");
        assertNull(press(SCRateAppDialogActivity.class, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void licenceCheckDialog() {
        Intent ok = press(SCLCheckDialogActivity.class, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, ok.getAction());
        assertEquals(PRO_URL, ok.getDataString());
        assertMail(press(SCLCheckDialogActivity.class, DialogInterface.BUTTON_NEUTRAL),
                "Sea Clock (com.cyvevel.sea): licence check mistake");
        assertNull(press(SCLCheckDialogActivity.class, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void expiredDialog() {
        Intent ok = press(SCExpiredDialogActivity.class, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, ok.getAction());
        assertEquals(PRO_URL, ok.getDataString());
        assertNull(press(SCExpiredDialogActivity.class, DialogInterface.BUTTON_NEGATIVE));
    }
}
