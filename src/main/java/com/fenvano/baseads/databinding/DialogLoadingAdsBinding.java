/*
 * Holds typed references to the loading dialog's progress indicator and its text view. inflate
 * builds the dialog_loading_ads layout and passes its root to bind. bind looks up both children in
 * order and throws NullPointerException naming the first one it cannot find. The root must be a
 * RelativeLayout.
 */
package com.fenvano.baseads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvano.baseads.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogLoadingAdsBinding implements ViewBinding {

    @NonNull
    public final CircularProgressIndicator loadingAdsProgress;

    @NonNull
    public final TextView loadingDialogTv;

    @NonNull
    public final RelativeLayout rootView;

    public DialogLoadingAdsBinding(@NonNull RelativeLayout rootView, @NonNull CircularProgressIndicator loadingAdsProgress, @NonNull TextView loadingDialogTv) {
        this.rootView = rootView;
        this.loadingAdsProgress = loadingAdsProgress;
        this.loadingDialogTv = loadingDialogTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLoadingAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still lets the parent's layout params apply. The explicit
        // addView then attaches the root when asked, which fails with NullPointerException if
        // parent is null.
        View root = inflater.inflate(R.layout.dialog_loading_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingAdsBinding bind(@NonNull View rootView) {
        int id = R.id.loading_ads_progress;
        // A null result means the id is absent under the root. A view with this id but of another
        // class throws ClassCastException at this cast instead.
        CircularProgressIndicator loadingAdsProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
        if (loadingAdsProgress != null) {
            id = R.id.loading_dialog_tv;
            TextView loadingDialogTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingDialogTv != null) {
                // The root cast comes last, so a root that is not a RelativeLayout shows up as
                // ClassCastException only after both children have been found.
                return new DialogLoadingAdsBinding((RelativeLayout) rootView, loadingAdsProgress, loadingDialogTv);
            }
        }
        // id still names the failed lookup. For example, when the progress indicator exists but
        // the text view does not, id is R.id.loading_dialog_tv and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
