/*
 * Lets other views in IntroActivity stand in for bound views. Each click replays a click on a
 * bound view, so that view's own listener does the work, and the view actually clicked is ignored.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.View;

public final class IntroClickListener implements View.OnClickListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final IntroActivity activity;

   public IntroClickListener(IntroActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.activity.getBinding().viewGuide.performClick();
         break;
      case 1:
         this.activity.getBinding().btnStart.performClick();
         break;
      default:
         // Codes other than 0 and 1 fall through to the left start button.
         this.activity.getBinding().btnStartLeft.performClick();
      }

   }
}
