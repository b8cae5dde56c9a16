/*
 * Click router for PlayActivity. Code 0 runs the activity's back handling, while code 1 and higher
 * replay the click on the favorite button or the icon, so those views' own listeners run.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.View;

public final class PlayActivityClickListener implements View.OnClickListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final PlayActivity activity;

   public PlayActivityClickListener(PlayActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.activity.onBackPressed();
         break;
      case 1:
         this.activity.getBinding().btnFavorite.performClick();
         break;
      default:
         this.activity.getBinding().imgIcon.performClick();
      }

   }
}
