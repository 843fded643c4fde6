/*
 * Robolectric tests that each home-screen card opens its form and that submitting it stores a
 * record the app's model classes can read back. The helpers, which AdminTest also uses, open a
 * form, fill every tagged field and submit it. Submitting then checks the notification note, the
 * return to HomeActivity1 and the stored date. assertRecord reads each field's value back through
 * the model getter named after the field's tag.
 */
package com.draledor.e_bookingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draledor.e_bookingapp.Adapt.Birth;
import com.draledor.e_bookingapp.Adapt.Business;
import com.draledor.e_bookingapp.Adapt.Passport;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * The same fixed user id that FormSubmitActivity writes notes for, so the note can be found at
     * Notificate/ADMIN/postId.
     */
    static final String ADMIN = "UgqjS1TWjmfHabgu6RZ6EVjhvtO2";

    /** Opens the form behind a card of the home screen. */
    static Activity open(int card) throws Exception {
        Activity home = AppRun.launch();
        home.findViewById(card).performClick();
        return AppRun.next(home);
    }

    /** Fills every field of a registration form with its own key and mark, submits, gives the record stored. */
    static DataSnapshot submit(Activity form, String type, String mark) {
        fill(form, mark);
        return submitted(form, type);
    }

    static void fill(Activity form, String mark) {
        ViewGroup fields = form.findViewById(R.id.fields);
        for (int i = 0; i < fields.getChildCount(); i++) {
            EditText field = (EditText) fields.getChildAt(i);
            // With mark P1, a field tagged name gets name P1. An empty mark empties every field
            // instead of leaving a trailing space.
            field.setText(mark.isEmpty() ? "" : field.getTag() + " " + mark);
        }
    }

    /** Submits the form; checks the note to the admin and the way home; gives the record stored. */
    static DataSnapshot submitted(Activity form, String type) {
        form.findViewById(R.id.submit_button).performClick();
        AppRun.idle();
        DataSnapshot booking = null;
        // The newest record is the last child, since Firebase push keys sort in creation order and
        // children are listed in key order. With no record stored, booking stays null and the next
        // line throws.
        for (DataSnapshot child : AppRun.read("Bookings/" + type).getChildren()) {
            booking = child;
        }
        String postId = booking.child("postId").getValue().toString();
        assertEquals(ADMIN, AppRun.read("Notificate/" + ADMIN + "/" + postId).getValue());
        assertEquals(HomeActivity1.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The stored date must equal the text shown on the form, which was stamped when the form
        // opened, not at submit.
        assertEquals(((TextView) form.findViewById(R.id.date)).getText().toString(), booking.child("date").getValue());
        return booking;
    }

    /** Each field's value comes back through the getter of the record class's property. */
    static void assertRecord(Activity form, Object record) throws Exception {
        ViewGroup fields = form.findViewById(R.id.fields);
        for (int i = 0; i < fields.getChildCount(); i++) {
            EditText field = (EditText) fields.getChildAt(i);
            String tag = field.getTag().toString();
            // For the tag placeOfBusiness this calls getPlaceOfBusiness; a tag with no such getter
            // fails the test through NoSuchMethodException.
            Object value = record.getClass().getMethod("get" + Character.toUpperCase(tag.charAt(0)) + tag.substring(1)).invoke(record);
            assertEquals(field.getText().toString(), value);
        }
    }

    static String title(Activity form) {
        return ((TextView) form.findViewById(R.id.textGrid)).getText().toString();
    }

    @Test
    public void passportCardStoresAPassportBooking() throws Exception {
        Activity form = open(R.id.passportReg);
        assertEquals("Passport Registration", title(form));
        assertRecord(form, submit(form, "Passport", "P1").getValue(Passport.class));
    }

    @Test
    public void businessCardStoresABusinessBookingWithItsSignature() throws Exception {
        Activity form = open(R.id.businessReg);
        assertEquals("Business Registration", title(form));
        Business business = submit(form, "Business", "B1").getValue(Business.class);
        assertRecord(form, business);
        // A non-empty signature is stored like any other field.
        assertEquals("signature B1", business.getSignature());
    }

    @Test
    public void emptyFieldsAreStoredEmptyButAnEmptySignatureIsLeftOut() throws Exception {
        // An empty mark submits every field empty. Plain fields are stored as empty strings, while
        // the signature key is absent and reads back as null.
        DataSnapshot booking = submit(open(R.id.businessReg), "Business", "");
        assertEquals("", booking.child("name").getValue());
        assertFalse(booking.hasChild("signature"));
        assertNull(booking.getValue(Business.class).getSignature());
    }

    @Test
    public void birthCardStoresABirthBooking() throws Exception {
        Activity form = open(R.id.birthCert);
        assertEquals("Birth Certificate", title(form));
        assertRecord(form, submit(form, "Birth", "C1").getValue(Birth.class));
    }

    @Test
    public void travelCardStoresATravelAssistanceBooking() throws Exception {
        Activity form = open(R.id.deathCert);
        assertEquals("Travel Assistance", title(form));
        ((EditText) form.findViewById(R.id.name_edit_text)).setText("Ama Mensah");
        ((EditText) form.findViewById(R.id.number_edit_text)).setText("0244000111");
        ((EditText) form.findViewById(R.id.type_edt)).setText("Kumasi");
        Bookings travel = submitted(form, "Travel").getValue(Bookings.class);
        assertEquals("Ama Mensah", travel.getName());
        assertEquals("0244000111", travel.getContact());
        assertEquals("Kumasi", travel.getFlow());
        // Category is never typed by the user, yet it is stored as Travel Assistance, the same
        // text the form shows as its title.
        assertEquals("Travel Assistance", travel.getCategory());
    }
}
