/*
 * Booking form reached from the home screen's travel card. It reads the "type" extra to set the
 * heading, stamps the form with the time the screen opened, and on submit writes the entered
 * fields under a new push key in "Bookings/Travel". A progress dialog covers the write. Only after
 * a successful write does it add an entry keyed by the same push key under the admin's node in
 * "Notificate" and return to HomeActivity1.
 */
package com.draledor.e_bookingapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class SubmitActivity1 extends AppCompatActivity {
    EditText nameEdt, numberEdt, typeEdt;
    TextView date;
    Button btnSubmit;
    /**
     * Booking kind from the "type" extra; it selects the heading text, which is later saved as the
     * category.
     */
    String typeSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit1);

        // The extra is read without a null check, so this screen must be started with a "type"
        // extra.
        typeSub = getIntent().getExtras().get("type").toString();

        TextView txt = findViewById(R.id.textGrid);
        // For example "Birth" gives "Birth Certificate"; a value not listed leaves the heading as
        // the layout sets it.
        switch (typeSub){
            case "Travel": txt.setText(typeSub+" Assistance"); break;
            case "Birth": txt.setText(typeSub+" Certificate"); break;
            case "Business": txt.setText(typeSub+" Registration"); break;
            case "Passport": txt.setText(typeSub+" Registration"); break;
        }


        nameEdt = findViewById(R.id.name_edit_text);
        numberEdt = findViewById(R.id.number_edit_text);
        date = findViewById(R.id.date);
        typeEdt = findViewById(R.id.type_edt);
        btnSubmit =  findViewById(R.id.submit_button);


        Calendar calendar = Calendar.getInstance();
        // Day, month and four-digit year, then a 12-hour time with AM/PM marker in parentheses,
        // formatted in the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy( hh:mm a)");
        String date1 = dateFormat.format(calendar.getTime());

        // The timestamp is set once when the screen opens, so the saved date is the open time, not
        // the submit time.
        date.setText(date1);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ProgressDialog pd = new ProgressDialog(SubmitActivity1.this);
                pd.setMessage("submitting...");
                pd.setCanceledOnTouchOutside(false);
                pd.show();


                // Every submission from this screen goes under Bookings/Travel, whatever the type;
                // the category field carries the heading text instead.
                DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Bookings").child("Travel");
                // push() generates a unique, time-ordered key on the client, used both as the
                // child name and as the stored postId.
                String postId = ref.push().getKey();

                HashMap<String, Object> postMap = new HashMap<>();
                postMap.put("postId", postId);
                postMap.put("name", nameEdt.getText().toString());
                postMap.put("date", date.getText().toString());
                postMap.put("contact", numberEdt.getText().toString());
                // The heading text is read at submit time and saved as the booking's category.
                postMap.put("category", txt.getText().toString());
                postMap.put("flow", typeEdt.getText().toString());

                ref.child(postId).setValue(postMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The progress dialog is dismissed whether the write succeeded or failed.
                        pd.dismiss();
                        if (!task.isSuccessful()) {
                            Toast.makeText(SubmitActivity1.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String adminId = "UgqjS1TWjmfHabgu6RZ6EVjhvtO2";
                        DatabaseReference noteRef = FirebaseDatabase.getInstance().getReference("Notificate").child(adminId).child(postId);
                        // The entry's key is the booking's push key and its value is the admin id,
                        // marking this booking for the admin.
                        noteRef.setValue(adminId);
                        // Starts a new home screen; this form activity is not finished and stays
                        // on the back stack.
                        startActivity(new Intent(SubmitActivity1.this, HomeActivity1.class));
                    }
                });
            }
        });




    }
}
