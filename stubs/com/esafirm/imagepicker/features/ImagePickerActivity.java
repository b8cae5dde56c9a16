/*
 * Stand-in for com.esafirm.imagepicker.features.ImagePickerActivity (esafirm image picker), which
 * no registry here serves: its activity-result callback, which the app's Java dispatcher calls;
 * the picker finishes with the result it was given.
 */
package com.esafirm.imagepicker.features;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

public class ImagePickerActivity extends AppCompatActivity {

    public static void d(ImagePickerActivity activity, ActivityResult result) {
        activity.setResult(result.getResultCode(), result.getData());
        activity.finish();
    }
}
