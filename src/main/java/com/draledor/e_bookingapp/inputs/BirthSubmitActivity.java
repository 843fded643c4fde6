package com.draledor.e_bookingapp.inputs;

import com.draledor.e_bookingapp.R;

/** The birth form: its fields are the tagged EditTexts of activity_birth_submit. */
public class BirthSubmitActivity extends FormSubmitActivity {
    public BirthSubmitActivity() {
        super(R.layout.activity_birth_submit, "Birth");
    }
}
