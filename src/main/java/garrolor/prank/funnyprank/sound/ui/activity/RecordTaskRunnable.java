/*
 * Runnable for RecordActivity. Code 0 sets up ads, code 1 resets the record view, and any other
 * code advances the shown recording duration through a new DurationUpdateTask.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

public final class RecordTaskRunnable implements Runnable {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final RecordActivity activity;

   public RecordTaskRunnable(RecordActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void run() {
      switch(this.action) {
      case 0:
         this.activity.setupAds();
         break;
      case 1:
         this.activity.resetRecordView();
         break;
      default:
         this.activity.new DurationUpdateTask().tickDuration();
      }

   }
}
