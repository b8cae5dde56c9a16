/*
 * Click router for FavoriteActivity. Code 0 and any code above 1 go to static handlers that take
 * the activity and the clicked view. Code 1 sends a back press directly.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.View;

public final class FavoriteActivityClickListener implements View.OnClickListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final FavoriteActivity activity;

   public FavoriteActivityClickListener(FavoriteActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         FavoriteActivity.onBackButtonClicked(this.activity, view);
         break;
      case 1:
         // Going through the dispatcher lets any registered back callbacks handle the press before
         // the default back behaviour runs.
         this.activity.getOnBackPressedDispatcher().onBackPressed();
         break;
      default:
         FavoriteActivity.onCategoryButtonClicked(this.activity, view);
      }

   }
}
