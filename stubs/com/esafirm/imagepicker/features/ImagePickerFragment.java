/*
 * Stand-in for com.esafirm.imagepicker.features.ImagePickerFragment (esafirm image picker), which
 * no registry here serves: its permission-result callback, which the app's Java dispatcher calls;
 * without the permission there are no images to pick, so the picker closes.
 */
package com.esafirm.imagepicker.features;

import androidx.fragment.app.Fragment;

public class ImagePickerFragment extends Fragment {

    public static void a(ImagePickerFragment fragment, Boolean granted) {
        if (!granted) {
            fragment.requireActivity().finish();
        }
    }
}
