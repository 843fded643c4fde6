package com.draledor.e_bookingapp.inputs;

import com.draledor.e_bookingapp.R;

/** The business form: its fields are the tagged EditTexts of activity_business_submit. */
public class BusinessSubmitActivity extends FormSubmitActivity {
    public BusinessSubmitActivity() {
        super(R.layout.activity_business_submit, "Business");
    }
}
