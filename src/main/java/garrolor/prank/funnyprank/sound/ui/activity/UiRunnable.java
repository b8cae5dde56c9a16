package garrolor.prank.funnyprank.sound.ui.activity;

public final class UiRunnable implements Runnable {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final ChangeVoiceActivity activity;

   public UiRunnable(ChangeVoiceActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void run() {
      // Actions 0-4 each pick a fixed handler, and every value from 5 upward runs the post-save
      // reset.
      switch(this.action) {
      case 0:
         this.activity.hideLoading();
         break;
      case 1:
         this.activity.setupAds();
         break;
      case 2:
         this.activity.updateTimeText();
         break;
      case 3:
         this.activity.updateWaveformPosition();
         break;
      case 4:
         this.activity.showLoading();
         break;
      default:
         this.activity.resetAfterSave();
      }

   }
}
