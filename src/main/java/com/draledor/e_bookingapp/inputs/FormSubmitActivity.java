/*
 * Drives a registration form whose fields are the tagged EditTexts under R.id.fields. onCreate
 * titles the screen from the intent's type extra and stamps the current time. On submit, a
 * progress dialog shows, a fresh push key is taken under Bookings/(node), and a map of postId,
 * date and every tagged field is written under that key. Only a successful write sends a note to
 * the fixed notification list and returns the user to HomeActivity1; a failure shows a toast and
 * the form stays.
 */
package com.draledor.e_bookingapp.inputs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.draledor.e_bookingapp.HomeActivity1;
import com.draledor.e_bookingapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * A registration form in SubmitActivity1's way: every EditText under R.id.fields is tagged with the
 * record property it fills, and submit stores them all under Bookings/(node).
 */
public abstract class FormSubmitActivity extends AppCompatActivity {
    private final int layout;
    /**
     * The child of Bookings that this form's records go under, such as Passport; each subclass
     * passes it together with its layout.
     */
    private final String node;

    FormSubmitActivity(int layout, String node) {
        this.layout = layout;
        this.node = node;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        // The launching intent must carry a type extra, or this line throws. Only Birth gets the
        // Certificate suffix, so Passport becomes Passport Registration.
        String typeSub = getIntent().getExtras().get("type").toString();
        TextView txt = findViewById(R.id.textGrid);
        txt.setText(typeSub.equals("Birth") ? typeSub + " Certificate" : typeSub + " Registration");

        TextView date = findViewById(R.id.date);
        ViewGroup fields = findViewById(R.id.fields);
        Button btnSubmit = findViewById(R.id.submit_button);

        Calendar calendar = Calendar.getInstance();
        // hh is the 12-hour clock and a is the AM/PM marker, so 14:05 shows as 02:05 PM. This same
        // text is later stored as the record's date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy( hh:mm a)");
        date.setText(dateFormat.format(calendar.getTime()));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ProgressDialog pd = new ProgressDialog(FormSubmitActivity.this);
                pd.setMessage("submitting...");
                pd.setCanceledOnTouchOutside(false);
                pd.show();

                DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Bookings").child(node);
                // The key is taken before the map is built because it is both stored inside the
                // record as postId and used as the record's path.
                String postId = ref.push().getKey();

                HashMap<String, Object> postMap = new HashMap<>();
                postMap.put("postId", postId);
                postMap.put("date", date.getText().toString());
                for (int i = 0; i < fields.getChildCount(); i++) {
                    // Every child of R.id.fields must be an EditText with a non-null tag, since
                    // otherwise the cast or getTag() would throw.
                    EditText field = (EditText) fields.getChildAt(i);
                    String value = field.getText().toString();
                    // Picasso refuses an empty path, so an empty signature address is left out
                    if (!value.isEmpty() || !field.getTag().equals("signature")) {
                        postMap.put(field.getTag().toString(), value);
                    }
                }

                ref.child(postId).setValue(postMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        pd.dismiss();
                        if (!task.isSuccessful()) {
                            Toast.makeText(FormSubmitActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String adminId = "UgqjS1TWjmfHabgu6RZ6EVjhvtO2";
                        DatabaseReference noteRef = FirebaseDatabase.getInstance().getReference("Notificate").child(adminId).child(postId);
                        noteRef.setValue(adminId);
                        startActivity(new Intent(FormSubmitActivity.this, HomeActivity1.class));
                    }
                });
            }
        });
    }
}
