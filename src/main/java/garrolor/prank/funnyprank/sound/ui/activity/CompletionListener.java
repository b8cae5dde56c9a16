package garrolor.prank.funnyprank.sound.ui.activity;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final BaseActivity activity;

   public CompletionListener(BaseActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onCompletion(MediaPlayer player) {
      // Codes 0-2 require a PlayActivity and choose the timer, touch or loop replay path. Any
      // other code treats the activity as ChangeVoiceActivity, and a mismatch throws
      // ClassCastException when playback completes.
      switch(this.action) {
      case 0:
         PlayActivity.TimerCountDown.replayOnTimerFinish((PlayActivity)this.activity, player);
         break;
      case 1:
         PlayActivity.replayOnTouchCompletion((PlayActivity)this.activity, player);
         break;
      case 2:
         PlayActivity.replayOnLoopCompletion((PlayActivity)this.activity, player);
         break;
      default:
         ((ChangeVoiceActivity)this.activity).onPlaybackComplete(player);
      }

   }
}
