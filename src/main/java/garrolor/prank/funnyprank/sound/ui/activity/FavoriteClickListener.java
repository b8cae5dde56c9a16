/*
 * Click router shared by three activities. Code 0 sends a back press for CategoryActivity, code 1
 * does the same for LeaderBoardActivity, and any other code opens favorites from MainActivity. The
 * stored BaseActivity must match the type for its code, or the cast fails on click.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.View;

public final class FavoriteClickListener implements View.OnClickListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final BaseActivity activity;

   public FavoriteClickListener(BaseActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         ((CategoryActivity)this.activity).getOnBackPressedDispatcher().onBackPressed();
         break;
      case 1:
         ((LeaderBoardActivity)this.activity).getOnBackPressedDispatcher().onBackPressed();
         break;
      default:
         ((MainActivity)this.activity).openFavorites(view);
      }

   }
}
