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
      // reset. Handlers 2-5 are static helpers on the named inner classes, each given this
      // activity.
      switch(this.action) {
      case 0:
         ChangeVoiceActivity.hideLoading(this.activity);
         break;
      case 1:
         ChangeVoiceActivity.setupAds(this.activity);
         break;
      case 2:
         ChangeVoiceActivity$onCreate$8.updateTimeText(this.activity);
         break;
      case 3:
         ChangeVoiceActivity$onCreate$9.updateWaveformPosition(this.activity);
         break;
      case 4:
         ChangeVoiceActivity$saveVoiceTemple$1.showLoading(this.activity);
         break;
      default:
         ChangeVoiceActivity$saveVoiceTemple$1.resetAfterSave(this.activity);
      }

   }
}
