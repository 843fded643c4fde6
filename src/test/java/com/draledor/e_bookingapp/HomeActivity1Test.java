/*
 * Robolectric tests that start the app through AppRun and check the home screen's six cards and
 * welcome text, the About Us dialog and its Done button, and the share chooser. Each test launches
 * afresh, drives the screen by clicking views, then inspects what Robolectric's shadows recorded:
 * the latest dialog shown or the next activity started.
 */
package com.draledor.e_bookingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivity1Test {

    @Test
    public void launcherShowsTheSixCardsAndTheWelcome() throws Exception {
        Activity home = AppRun.launch();
        // The activity AppRun.launch returns must be HomeActivity1, not some other screen.
        assertTrue(home instanceof HomeActivity1);
        int[] cards = {R.id.passportReg, R.id.businessReg, R.id.birthCert, R.id.deathCert, R.id.aboutUs, R.id.shareApp};
        for (int card : cards) {
            CardView view = home.findViewById(card);
            // Each card must be shown and hold a TextView with non-empty text as its first child;
            // a card whose first child is not a TextView fails here with a ClassCastException.
            assertTrue(view.isShown() && ((TextView) view.getChildAt(0)).getText().length() > 0);
        }
        assertTrue(((TextView) home.findViewById(R.id.textGrid)).getText().toString().startsWith("Welcome"));
    }

    @Test
    public void aboutUsShowsTheDialogThatDoneCloses() throws Exception {
        Activity home = AppRun.launch();
        home.findViewById(R.id.aboutUs).performClick();
        // Robolectric keeps every dialog shown, so the latest one is the dialog opened by the
        // click above.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The title is looked up by appcompat's alertTitle id because the dialog is an androidx
        // AlertDialog, not the framework one.
        assertEquals("About Us", ((TextView) about.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString().startsWith("A highly accessible"));
        assertNotNull(((ImageView) about.findViewById(android.R.id.icon)).getDrawable());
        Button done = about.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Done", done.getText().toString());
        done.performClick();
        // Runs pending work before the check, so a dismissal that is queued rather than done at
        // once is still seen.
        AppRun.idle();
        assertTrue(!about.isShowing());
    }

    @Test
    public void shareAppOffersTheInviteInAChooser() throws Exception {
        Activity home = AppRun.launch();
        home.findViewById(R.id.shareApp).performClick();
        // Taking the next started activity consumes it; the share card starts a chooser rather
        // than the send intent itself.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Invite a Friend", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent travels wrapped inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("join me"));
    }
}
