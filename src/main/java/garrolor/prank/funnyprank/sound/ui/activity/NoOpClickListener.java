package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.View;

/**
 * Holds no activity, so both targets receive only the clicked view. Any non-zero action is
 * PlayActivity's, which ignores the click.
 */
public final class NoOpClickListener implements View.OnClickListener {
   // Selects which activity method this instance forwards to.
   public final int action;

   public NoOpClickListener(int action) {
      this.action = action;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         // ChangeVoiceActivity's loading overlay takes the click and does nothing with it.
         break;
      default:
         // PlayActivity's loading overlay takes the click and does nothing with it.
      }

   }
}
