package com.draledor.e_bookingapp.inputs;

import com.draledor.e_bookingapp.R;

/** The passport form: its fields are the tagged EditTexts of activity_passport_submit. */
public class PassportSubmitActivity extends FormSubmitActivity {
    public PassportSubmitActivity() {
        super(R.layout.activity_passport_submit, "Passport");
    }
}
