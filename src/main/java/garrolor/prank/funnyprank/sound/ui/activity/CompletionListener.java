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
      // Codes 0-2 are PlayActivity's timer, touch and loop replays: start() after completion
      // plays the sound again from its beginning. Any other code treats the activity as
      // ChangeVoiceActivity, and a mismatch throws ClassCastException when playback completes.
      switch(this.action) {
      case 0:
         player.start();
         break;
      case 1:
         player.start();
         break;
      case 2:
         player.start();
         break;
      default:
         ((ChangeVoiceActivity)this.activity).onPlaybackComplete(player);
      }

   }
}
