/*
 * Sends FeedbackActivity's back, edit and send clicks to matching static handlers, choosing by
 * code 0, code 1 or anything else. Each handler gets the activity and the clicked view.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final FeedbackActivity activity;

   public FeedbackClickListener(FeedbackActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         FeedbackActivity.onBackButtonClicked(this.activity, view);
         break;
      case 1:
         FeedbackActivity.onEditButtonClicked(this.activity, view);
         break;
      default:
         // Any code other than 0 and 1 is treated as a send.
         FeedbackActivity.onSendButtonClicked(this.activity, view);
      }

   }
}
