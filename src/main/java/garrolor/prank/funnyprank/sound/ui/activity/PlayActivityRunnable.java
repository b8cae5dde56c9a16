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
      // 0 and 1 drive the countdown: 0 resumes sound when the timer finishes, and 1 decrements the
      // count. Other codes set up banner ads.
      switch(this.action) {
      case 0:
         PlayActivity.TimerCountDown.resumeSoundOnTimerFinish(this.activity);
         break;
      case 1:
         PlayActivity.TimerCountDown.decrementCountTime(this.activity);
         break;
      default:
         PlayActivity.setupBannerAds(this.activity);
      }

   }
}
