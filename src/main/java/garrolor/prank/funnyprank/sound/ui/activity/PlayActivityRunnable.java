/*
 * Runnable for PlayActivity. Code 0 runs the finish step and code 1 runs one tick, each from a new
 * TimerCountDown; any other code sets up banner ads.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

public final class PlayActivityRunnable implements Runnable {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final PlayActivity activity;

   public PlayActivityRunnable(PlayActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void run() {
      switch(this.action) {
      case 0:
         this.activity.new TimerCountDown(1000L, 0L).onFinish();
         break;
      case 1:
         this.activity.new TimerCountDown(1000L, 0L).onTick();
         break;
      default:
         this.activity.setupBannerAds();
      }

   }
}
