/*
 * Tests the main screen, APlusActivity: its three tabs and the upgrade menu in demo mode,
 * registration against a local RegistrationServer, opening a file from an ACTION_VIEW intent and
 * reloading it, and the reset, clear and about items, along with the refresh broadcast. menu()
 * builds a menu through the activity's own create and prepare callbacks, so each item's visibility
 * and enabled state follow its logic. click() presses a dialog button and then drains the looper,
 * so the handler's effects are in place before any assertion.
 */
package com.selmevel.android.aplus;

import static com.selmevel.android.aplus.AppTestSupport.follow;
import static com.selmevel.android.aplus.AppTestSupport.idle;
import static com.selmevel.android.aplus.AppTestSupport.startApp;
import static com.selmevel.android.aplus.AppTestSupport.writeSample;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selmevel.android.apluscommon.HistoryActivity;
import com.selmevel.android.apluscommon.RegisterTask;
import com.selmevel.android.device.IdGenerator;
import com.selmevel.android.exam.ExamSession;
import com.selmevel.android.state.AppState;
import com.selmevel.android.stubs.RegistrationServer;
import com.selmevel.android.vcelibrary.Vce;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The PopupMenu, with a null anchor, only supplies an empty Menu; onPrepareOptionsMenu is what
     * sets each item's current state.
     */
    private static Menu menu(APlusActivity app) {
        Menu menu = new PopupMenu(app, null).getMenu();
        app.onCreateOptionsMenu(menu);
        app.onPrepareOptionsMenu(menu);
        return menu;
    }

    /**
     * getButton works only on a dialog that has been shown.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void startsInDemoWithItsTabsMenuAndNoWaitDialog() {
        APlusActivity app = startApp();
        // The fragment list holds the three tabs; index 1 is the history tab used later.
        assertEquals(3, app.getSupportFragmentManager().getFragments().size());
        assertTrue(AppState.demo);
        // Passes when no dialog exists or when the latest one is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MenuItem upgrade = menu(app).findItem(R.id.menu_billing_noad);
        assertTrue(upgrade.isVisible() && upgrade.isEnabled());

        // the purchase through the billing stand-in ends unpaid
        app.onOptionsItemSelected(upgrade.getSubMenu().findItem(R.id.submenu_billing_purchase));
        // The purchase leaves the app in demo mode and ends with no dialog showing.
        idle();
        assertTrue(AppState.demo);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registrationAgainstTheStandInIsRefusedAndStored() throws Exception {
        RegistrationServer server = new RegistrationServer();
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            // A fixed Android ID is put in secure settings, so the registration task reads the
            // same ID on every run.
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            // The register_url preference points the task at the local server's URL.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("register_url", server.url()).commit();
            AppTestSupport.runTasksInline();
            new RegisterTask(context, 10).execute();
            idle();
            // A refusal sets IdGenerator.shouldExit and also stores it under the "ShoulExit"
            // preference key.
            assertTrue(IdGenerator.shouldExit);
            assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ShoulExit", false));
        } finally {
            // Stopped in finally, so the server goes away even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void opensAFileHandedToTheAppAndReloadsIt() throws Exception {
        File file = writeSample();
        AppTestSupport.runTasksInline();
        APlusActivity app = Robolectric.buildActivity(APlusActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        idle();
        follow(app, StartVceActivity.class);
        // Cleared so that the next title check proves the reload read the file again.
        Vce.current = null;
        app.onOptionsItemSelected(menu(app).findItem(R.id.menu_reload));
        // Confirming the reload loads the file again and opens the start screen a second time,
        // which the follow below consumes.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Case file", Vce.current.getTitle());
        follow(app, StartVceActivity.class);

        app.onOptionsItemSelected(menu(app).findItem(R.id.menu_reload));
        // After the reload is declined, selecting reload again returns false.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(app.onOptionsItemSelected(menu(app).findItem(R.id.menu_reload)));
    }

    @Test
    public void clearResetDialogsAndTheRefreshBroadcast() throws Exception {
        APlusActivity app = startApp();
        // One history entry is recorded, so the history tab has something to count after the
        // refresh.
        ExamSession.record(app, "X", new android.os.Bundle(), 1, 500);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("shuffle_questions", true)
                .putBoolean("exam_protection", true).commit();
        // Reset clears shuffle_questions, but exam_protection keeps its value, as the two
        // assertions show.
        app.onOptionsItemSelected(menu(app).findItem(R.id.menu_reset));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("shuffle_questions"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("exam_protection", false));

        // setPackage makes the broadcast explicit to the app's own package; idle() lets the
        // receiver run and refresh the history tab.
        app.sendBroadcast(new Intent(HistoryActivity.ACTION_REFRESH).setPackage(app.getPackageName()));
        idle();
        ReviewFragment history = (ReviewFragment) app.getSupportFragmentManager().getFragments().get(1);
        assertEquals("1 entries", ((android.widget.TextView) history.getView().findViewById(R.id.aplusf_subtitle)).getText().toString());

        app.onOptionsItemSelected(menu(app).findItem(R.id.menu_clear));
        // Clearing updates the history subtitle right away, without another broadcast.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("No entries", ((android.widget.TextView) history.getView().findViewById(R.id.aplusf_subtitle)).getText().toString());

        app.onOptionsItemSelected(menu(app).findItem(R.id.menu_about));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming the about dialog only dismisses it and leaves the main screen open.
        assertFalse(app.isFinishing());
    }
}
