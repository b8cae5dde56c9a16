/*
 * Routes a click to one of four ChangeVoiceActivity handlers, chosen by the action code fixed at
 * construction, so one class can serve several buttons.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final ChangeVoiceActivity activity;

   public ActivityClickListener(ChangeVoiceActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.activity.onBackClick(view);
         break;
      case 1:
         this.activity.togglePlayback(view);
         break;
      case 2:
         this.activity.returnForReRecord(view);
         break;
      // Any code other than 0, 1 or 2, negative values included, opens the rename dialog.
      default:
         this.activity.showRenameDialog(view);
      }

   }
}
