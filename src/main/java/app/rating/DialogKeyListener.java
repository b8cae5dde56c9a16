package app.rating;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;
    public final DialogFragment fragment;

    public DialogKeyListener(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Both dialogs (kind 0 RateNowDialog, else RatingUsDialog) handle keys alike in their own
        // key lambdas: Back dismisses the dialog and is consumed, other keys fall through.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) return false;
        fragment.dismiss();
        return true;
    }
}
