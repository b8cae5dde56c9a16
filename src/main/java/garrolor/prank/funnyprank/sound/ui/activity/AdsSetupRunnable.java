/*
 * Runnable that clears the activity's requesting-permission flag for code 0, and sets up
 * MainActivity's banner ads for any other code.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

public final class AdsSetupRunnable implements Runnable {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final BaseActivity activity;

   public AdsSetupRunnable(BaseActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   /**
    * Any non-zero code needs the activity to be a MainActivity, or the cast throws.
    */
   public final void run() {
      switch(this.action) {
      case 0:
         this.activity.setRequestingPermission(false);
         break;
      default:
         ((MainActivity)this.activity).setupBannerAds();
      }

   }
}
