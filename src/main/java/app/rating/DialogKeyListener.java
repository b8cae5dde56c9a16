package app.rating;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.fenvano.baseapp.ui.rate_us.RateNowDialog;
import com.fenvano.baseapp.ui.rate_us.RatingUsDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;
    public final DialogFragment fragment;

    public DialogKeyListener(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // The fragment cast must match the kind: 0 needs a RateNowDialog, anything else a
        // RatingUsDialog, or a ClassCastException is thrown on the first key event.
        switch (kind) {
            case 0:
                return RateNowDialog.handleDialogKey((RateNowDialog) fragment, dialogInterface, i, keyEvent);
            default:
                return RatingUsDialog.handleDialogKey((RatingUsDialog) fragment, dialogInterface, i, keyEvent);
        }
    }
}
