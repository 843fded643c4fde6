/*
 * Robolectric tests of the admin side: signing in through the home screen's login sheet, choosing
 * a list from the numbered admin menu, and checking each admin list for order, search, refresh,
 * record dialogs and phone calls. The helpers build on FormsTest and AppRun: book stores a record
 * through the real form, list opens the matching admin list, and rows, topRow, search and shown
 * read back what the screen displays. Records accumulate in the database across bookings, so the
 * checks use counts read from the database rather than fixed numbers.
 */
package com.draledor.e_bookingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    /**
     * CARDS and TYPES are parallel by index: the card at each place opens the form whose records
     * go under the type at that place. Index 3, the deathCert card, therefore stores Travel
     * records.
     */
    static final int[] CARDS = {R.id.passportReg, R.id.businessReg, R.id.birthCert, R.id.deathCert};
    static final String[] TYPES = {"Passport", "Business", "Birth", "Travel"};

    /** Fills the login sheet that the welcome text opens on home, and submits it. */
    static AlertDialog signIn(Activity home, String email, String pass) {
        // Clicking the welcome text opens the login sheet as the newest dialog, which is why it is
        // taken from ShadowDialog right after.
        home.findViewById(R.id.textGrid).performClick();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.email_edt)).setText(email);
        ((EditText) sheet.findViewById(R.id.pass_edt)).setText(pass);
        sheet.findViewById(R.id.submit_button).performClick();
        // The sign-in outcome only shows up once the main looper has run its queued work, so it is
        // idled before the caller checks toasts or started activities.
        AppRun.idle();
        return sheet;
    }

    /** Stores a booking of TYPES[type] through its form; every field holds its key and mark. */
    static void book(int type, String mark) throws Exception {
        Activity form = FormsTest.open(CARDS[type]);
        // Indexes 0 to 2 are tag-driven forms filled by FormsTest. Travel instead has three fixed
        // fields, filled with name, contact and flow followed by the mark.
        if (type < 3) {
            FormsTest.submit(form, TYPES[type], mark);
            return;
        }
        ((EditText) form.findViewById(R.id.name_edit_text)).setText("name " + mark);
        ((EditText) form.findViewById(R.id.number_edit_text)).setText("contact " + mark);
        ((EditText) form.findViewById(R.id.type_edt)).setText("flow " + mark);
        FormsTest.submitted(form, "Travel");
    }

    /** Enters option in the admin menu and submits it. */
    static Activity choose(String option) {
        Activity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        ((EditText) admin.findViewById(R.id.option_name_edit_text)).setText(option);
        admin.findViewById(R.id.submit_button).performClick();
        return admin;
    }

    /** Opens the admin list of TYPES[type] through the admin menu. */
    static Activity list(int type) throws Exception {
        // Menu numbers start at 1, so type 2 (Birth) is chosen by entering 3.
        return AppRun.next(choose(String.valueOf(type + 1)));
    }

    static RecyclerView rows(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The exact measure and layout make the RecyclerView create its row views, and the tall
        // height leaves room for the rows these tests look at.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows;
    }

    /** The row shown at place (0 = top). */
    static View topRow(Activity list, int place) {
        RecyclerView rows = rows(list);
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(rows.getChildAt(i));
        }
        // Sorting by top edge makes place count from the top of the screen, whatever order the
        // children are held in.
        shown.sort(Comparator.comparingInt(View::getTop));
        return shown.get(place);
    }

    static String topName(Activity list, int place) {
        return ((TextView) topRow(list, place).findViewById(R.id.username)).getText().toString();
    }

    /** Types query into the toolbar's search and waits until the list shows count rows. */
    static void search(Activity list, String query, int count) throws InterruptedException {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        // Polls up to 250 times, 20 ms apart (about five seconds), until the count arrives. It
        // idles every looper, not only the main one, so filtering work queued elsewhere can
        // finish. The assertion that follows fails if the count never arrives.
        for (int wait = 0; wait < 250 && rows(list).getAdapter().getItemCount() != count; wait++) {
            Thread.sleep(20);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
        assertEquals(count, rows(list).getAdapter().getItemCount());
    }

    /** The button of the row at place (0 = top). */
    static View button(Activity list, int place) {
        return topRow(list, place).findViewById(R.id.btn_call);
    }

    /** The message of the dialog shown last. */
    static String shown() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void seededAdminSignsInAndGetsTheDeviceToken() throws Exception {
        Activity home = AppRun.launch();
        signIn(home, "admin@ebooking.test", "admin1234");
        assertEquals(AdminActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Changing the signed-in user's record afterwards must not start another activity.
        FirebaseDatabase.getInstance().getReference("users/" + FormsTest.ADMIN + "/name").setValue("renamed");
        AppRun.idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                AppRun.read("users/" + FormsTest.ADMIN + "/token").getValue());
    }

    @Test
    public void wrongPasswordIsRefusedAndCancelClosesTheSheet() throws Exception {
        Activity home = AppRun.launch();
        AlertDialog sheet = signIn(home, "admin@ebooking.test", "guess");
        assertEquals("Incorrect email and/or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        sheet.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void adminMenuOpensTheListOfEachOption() throws Exception {
        // Only 1 to 4 are valid options; 5 gives the prompt toast and starts nothing.
        Activity admin = choose("5");
        assertEquals("Please enter an option to proceed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(admin).getNextStartedActivity());
        String[] types = {"passport", "business", "birth", "travel"};
        for (int type = 0; type < 4; type++) {
            Activity list = list(type);
            assertTrue(list instanceof DisplayAdminActivity);
            assertEquals(types[type], list.getIntent().getStringExtra("type"));
        }
    }

    @Test
    public void eachListShowsItsBookingsNewestOnTop() throws Exception {
        for (int type = 0; type < 4; type++) {
            // Booking older before newer gives newer the later push key, and the top row is
            // expected to show newer.
            book(type, "older");
            book(type, "newer");
            Activity list = list(type);
            // The title uses the lower-cased type, so type 1 gives Admin Bookings Forum
            // (business).
            assertEquals("Admin Bookings Forum (" + TYPES[type].toLowerCase() + ")", ((DisplayAdminActivity) list).getSupportActionBar().getTitle());
            int stored = 0;
            // Counts every stored record of the type, so the check holds however many records
            // earlier steps left.
            for (Object booking : AppRun.read("Bookings/" + TYPES[type]).getChildren()) {
                stored++;
            }
            assertEquals(stored, rows(list).getAdapter().getItemCount());
            assertTrue(topName(list, 0).endsWith(" newer") && topName(list, 1).endsWith(" older"));
            assertEquals(View.GONE, list.findViewById(R.id.progress_circular).getVisibility());
        }
    }

    @Test
    public void searchNarrowsEachListAndRefreshReloadsIt() throws Exception {
        // Gives, for each type, one field that the list's search covers. The query is upper case
        // while the stored text is lower case, so a match shows the search ignores case. For type
        // 0, residence SOUGHT0 must leave only the record holding residence sought0.
        String[] fields = {"residence", "nature", "informant", "flow"};
        for (int type = 0; type < 4; type++) {
            book(type, "sought" + type);
            book(type, "other" + type);
            Activity list = list(type);
            int all = rows(list).getAdapter().getItemCount();
            search(list, fields[type] + " SOUGHT" + type, 1);
            assertTrue(topName(list, 0).endsWith(" sought" + type));
            // An empty query restores all rows, and a query nothing matches leaves none; refresh
            // is then checked to reload the full count.
            search(list, "", all);
            search(list, "nothing has this", 0);
            Toolbar toolbar = list.findViewById(R.id.toolbar);
            toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
            AppRun.idle();
            assertEquals(all, rows(list).getAdapter().getItemCount());
        }
    }

    @Test
    public void passportViewShowsThreePages() throws Exception {
        book(0, "viewed");
        button(list(0), 0).performClick();
        // The passport record is split over three dialogs, each positive button leading to the
        // next: personal details, then parents, then grandparent and guarantors.
        assertTrue(shown().startsWith("name viewed") && shown().contains("yearStarted viewed~~yearEnded viewed"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(shown().startsWith("fathersName viewed") && shown().endsWith("mothersContact viewed"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(shown().startsWith("grandParentName viewed") && shown().endsWith("guarantorTwo viewed"));
    }

    @Test
    public void businessViewShowsItsSignatureImage() throws Exception {
        // Picasso starts through its content provider, which Robolectric does not create by
        // itself, so it is set up before any image loads.
        Robolectric.setupContentProvider(PicassoProvider.class);
        File image = File.createTempFile("signature", ".png");
        // A real PNG from the app's drawables is copied to a temporary file whose file URI becomes
        // the signature, so Picasso has an image to decode.
        Files.copy(new File("src/main/res/drawable/ic_about.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Activity form = FormsTest.open(R.id.businessReg);
        FormsTest.fill(form, "viewed");
        ((EditText) form.findViewById(R.id.fields).findViewWithTag("signature")).setText(Uri.fromFile(image).toString());
        FormsTest.submitted(form, "Business");

        button(list(1), 0).performClick();
        assertTrue(shown().startsWith("name viewed") && shown().endsWith("postalAddress viewed"));
        ImageView signature = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The loop waits up to 250 rounds for the image to appear. Each round sleeps 20 ms and
        // moves the main looper 50 ms ahead.
        for (int wait = 0; wait < 250 && signature.getDrawable() == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(signature.getDrawable());
    }

    @Test
    public void birthViewShowsTheRecord() throws Exception {
        book(2, "viewed");
        button(list(2), 0).performClick();
        assertTrue(shown().startsWith("childName viewed") && shown().endsWith("informant viewed"));
    }

    @Test
    public void travelCallDialsTheContactOnlyWithThePermission() throws Exception {
        book(3, "caller");
        Activity list = list(3);
        // Opening the travel list asks for CALL_PHONE at once, which Robolectric records as a
        // permission request activity.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(list).getNextStartedActivity().getAction());
        shadowOf(list.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        button(list, 0).performClick();
        // With the permission denied, pressing call starts nothing; once it is granted, the same
        // press dials the stored contact after tel:.
        assertNull(shadowOf(list).getNextStartedActivity());
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        button(list, 0).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:contact caller", call.getDataString());
    }
}
