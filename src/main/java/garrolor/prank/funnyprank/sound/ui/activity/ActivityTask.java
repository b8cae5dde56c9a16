package garrolor.prank.funnyprank.sound.ui.activity;

public final class ActivityTask implements Runnable {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final SplashActivity activity;

   public ActivityTask(SplashActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void run() {
      // 0 updates the countdown's loading dots. Any other code starts loading the app-open ad.
      switch(this.action) {
      case 0:
         SplashActivity.TimerCountDown.updateLoadingDots(this.activity);
         break;
      default:
         SplashActivity$prepareAds$1.loadAppOpenAds(this.activity);
      }

   }
}
