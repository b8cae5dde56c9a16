/*
 * Runnable posted for SplashActivity. Code 0 runs one countdown tick, and any other code starts
 * loading app-open ads with the application context.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import com.fenvano.ads.openapp.AppOpenManager;

public final class ActivityTask implements Runnable {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final SplashActivity activity;

   public ActivityTask(SplashActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void run() {
      switch(this.action) {
      case 0:
         // A new TimerCountDown is built only to call its onTick once, and is not kept afterwards.
         this.activity.new TimerCountDown(1000L, -1L).onTick();
         break;
      default:
         AppOpenManager.INSTANCE.loadAds(this.activity.getApplicationContext());
      }

   }
}
