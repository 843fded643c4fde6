/*
 * Admin menu screen: the typed option picks one of four booking categories and opens
 * DisplayAdminActivity with a matching "type" extra, which that screen uses to choose which
 * bookings to load. The codes "1" to "4" map to passport, business, birth and travel, and any
 * other non-empty text shows a toast.
 */
package com.draledor.e_bookingapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AdminActivity extends AppCompatActivity {

    private EditText optionInsert;
    private Button submitButt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        optionInsert = findViewById(R.id.option_name_edit_text);
        submitButt = findViewById(R.id.submit_button);

        submitButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored with no message, so only non-empty text reaches the
                // switch.
                if(!optionInsert.getText().toString().equals("")){
                    // Matching is exact on the raw text, so "1 " with a trailing space or "01"
                    // falls to the default toast rather than opening the passport list.
                    switch(optionInsert.getText().toString()){

                        case "1":
                            Intent passportPage = new Intent(AdminActivity.this, DisplayAdminActivity.class);
                            // The "type" value must equal one of the cases DisplayAdminActivity
                            // switches on, or that screen loads nothing.
                            passportPage.putExtra("type", "passport");
                            startActivity(passportPage);
                            break;
                        case "2":
                            Intent businessPage = new Intent(AdminActivity.this, DisplayAdminActivity.class);
                            businessPage.putExtra("type", "business");

                            startActivity(businessPage);
                            break;
                        case "3":
                            Intent birthPage = new Intent(AdminActivity.this, DisplayAdminActivity.class);
                            birthPage.putExtra("type", "birth");

                            startActivity(birthPage);
                            break;
                        case "4":
                            Intent travelPage = new Intent(AdminActivity.this, DisplayAdminActivity.class);
                            travelPage.putExtra("type", "travel");

                            startActivity(travelPage);
                            break;
                        default:
                            Toast.makeText(AdminActivity.this, "Please enter an option to proceed", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }
}
