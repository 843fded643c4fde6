/*
 * Home screen of the app: a grid of cards that each open a booking form, an about dialog or a
 * share sheet, plus a hidden admin login opened by tapping the welcome text. Each form card starts
 * its screen with a "type" extra naming the booking kind, which the receiving screen reads to set
 * its heading. The login dialog reads the fixed admin record under "users" in Firebase Realtime
 * Database and compares the typed email and password with it. On a match it writes this device's
 * messaging token into that record and then opens AdminActivity, so incoming messages can reach
 * the admin's device.
 */
package com.draledor.e_bookingapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.draledor.e_bookingapp.inputs.BirthSubmitActivity;
import com.draledor.e_bookingapp.inputs.BusinessSubmitActivity;
import com.draledor.e_bookingapp.inputs.PassportSubmitActivity;

import java.util.HashMap;

public class HomeActivity1 extends AppCompatActivity {
    /**
     * Grid cards, bound once in onCreate and used only to attach click listeners.
     */
    CardView passport, business, birth, travel, about, share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home1);

        //define the items in the grid using their ids
        passport = findViewById(R.id.passportReg);
        business = findViewById(R.id.businessReg);
        birth = findViewById(R.id.birthCert);
        // The travel card is bound to the view whose id is deathCert in the layout.
        travel = findViewById(R.id.deathCert);
        about = findViewById(R.id.aboutUs);
        share = findViewById(R.id.shareApp);

        TextView welcome = findViewById(R.id.textGrid);
        // Tapping the welcome heading is the only way to reach the admin login dialog.
        welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginMessage();
            }
        });

        // when the items in the grid are clickd...
        //when passport is clicked the PassportSubmitActivity will be opened
        passport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent subIntent = new Intent(HomeActivity1.this, PassportSubmitActivity.class);
                // The "type" extra is required by the receiving screen, which reads it without a
                // fallback to choose its heading.
                subIntent.putExtra("type","Passport");
                startActivity(subIntent);
            }
        });

        //check businesd button
        business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent subIntent = new Intent(HomeActivity1.this, BusinessSubmitActivity.class);
                subIntent.putExtra("type", "Business");
                startActivity(subIntent);

            }
        });

        //check birth button
        birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent subIntent = new Intent(HomeActivity1.this, BirthSubmitActivity.class);
                subIntent.putExtra("type", "Birth");
                startActivity(subIntent);
            }
        });

        //check travel button
        travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Travel is the only card that opens SubmitActivity1; its "Travel" extra makes
                // that screen's heading read "Travel Assistance".
                Intent subIntent = new Intent(HomeActivity1.this, SubmitActivity1.class);
                subIntent.putExtra("type", "Travel");
                startActivity(subIntent);
            }
        });

        //check about button
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder about = new AlertDialog.Builder(HomeActivity1.this);
                about.setTitle("About Us");
                about.setIcon(R.drawable.ic_about);
                ImageView logo = new ImageView(HomeActivity1.this);
                logo.setImageResource(R.drawable.ic_launcher_foreground);
                // The logo view is shown above the message text inside the same dialog.
                about.setView(logo);
                about.setMessage("A highly accessible, easy to use app version of the Mikibel APP\n\n" +
                        "Tips\nTo visit any page or any information within this app, just click on" +
                        " the specific button/text or info that specifies it to access it.\n\n" +
                        "Disclaimer\nThis app was made to help the people in the World to get " +
                        "easy access to their Passport Registration, Business Registration, Birth " +
                        "Certificate, Death ,etc.\n" +" Stay bless as you enjoy the benefit of the app.Thank you");
                about.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                about.show();
            }
        });

        //check share button
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with a plain-text type lets any installed app that accepts text
                // receive the invitation.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String body = "Hello. I am using an app named Mikibel which has helped me a lot.\n"+
                        "Kindly join me on it to enjoy the benefit I am enjoying.\n\n REMEMBER IT'S FREE"+
                        "\n\n Click on this link to get the app.\n"
                        + "https://play.google.com/store/apps/details?id=com.draledor.e_bookingapp";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                // The chooser is always shown, so the user picks the target app each time, even if
                // a default is set.
                startActivity(Intent.createChooser(sharingIntent, "Invite a Friend"));
            }
        });
    }

    /**
     * Builds and shows the admin login dialog; the submit button does the credential check
     * asynchronously against the database, while Cancel only closes the dialog.
     */
    public void loginMessage(){
        //Building Dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        //calling inflator
        View view = getLayoutInflater().inflate(R.layout.login_sheet, null);

        EditText email = view.findViewById(R.id.email_edt);
        EditText pass = view.findViewById(R.id.pass_edt);
        Button submitBtn = view.findViewById(R.id.submit_button);

        // With cancel disabled, back presses and outside taps do not close the dialog; only the
        // Cancel button does.
        dialog.setCancelable(false);

        // The button is inside the inflated layout, not a dialog button, so pressing it does not
        // close the dialog.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                mAuth.getCurrentUser();
                // Key of the admin record under "users"; SubmitActivity1 uses the same key for its
                // notification entries.
                String adminId = "UgqjS1TWjmfHabgu6RZ6EVjhvtO2";

                // A single-value read fetches the admin record once per button press, with no
                // lasting listener.
                FirebaseDatabase.getInstance().getReference().child("users").child(adminId).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // If the record lacks either a "name" or a "pass" child, the callback does
                        // nothing and the user sees no message.
                        if (dataSnapshot.hasChild("name") && dataSnapshot.hasChild("pass")){
                            final String adminEmail = String.valueOf(dataSnapshot.child("email").getValue());
                            final String adminPass = dataSnapshot.child("pass").getValue().toString();
                            // Both fields must match exactly, with case and surrounding spaces
                            // counted, or the incorrect-credentials toast is shown.
                            if (email.getText().toString().equals(adminEmail) && pass.getText().toString().equals(adminPass)){
                                //add token to admin
                                final DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("users").child(adminId);
                                // Token that identifies this app install for Firebase Cloud
                                // Messaging, stored so messages for the admin reach this device.
                                String newToken = FirebaseInstanceId.getInstance().getToken();
                                HashMap<String, Object> uploadToken = new HashMap<>();
                                uploadToken.put("token",newToken);
                                // The token write is not awaited; the read below is queued
                                // straight after it and decides when to navigate.
                                ref.updateChildren(uploadToken);
                                // A second single read of the same record is used as the trigger
                                // to open the admin screen once the database callback runs.
                                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        Intent adminIn = new Intent(HomeActivity1.this, AdminActivity.class);
                                        startActivity(adminIn);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        Toast.makeText(HomeActivity1.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else {
                                Toast.makeText(HomeActivity1.this, "Incorrect email and/or password", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(HomeActivity1.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                    }
                });


            }
        });

        //setting out view
        dialog.setView(view);
        // The Cancel button is the dialog's only way to close, given that cancelling is disabled
        // above.
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }
}
