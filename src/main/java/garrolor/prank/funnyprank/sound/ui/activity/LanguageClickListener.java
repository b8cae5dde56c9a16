/*
 * For LanguageActivity, code 0 sends a back press through the dispatcher. Any other code replays
 * the click on the apply button, so that button's own listener runs.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final LanguageActivity activity;

   public LanguageClickListener(LanguageActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.activity.getOnBackPressedDispatcher().onBackPressed();
         break;
      default:
         this.activity.getBinding().btnApply.performClick();
      }

   }
}
