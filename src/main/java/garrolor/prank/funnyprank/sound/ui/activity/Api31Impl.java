/*
 * Static one-line wrappers for platform calls that need API 31 or higher at run time. They cover
 * notification actions and styles, foreground-service behaviour, location request builders, media
 * recording and content info. Callers must check the API level first, since older releases lack
 * these methods.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.location.LocationRequest;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class Api31Impl {
   public static void noOp() {
   }

   /**
    * When required is true, the notification action needs the device to be unlocked before it
    * runs.
    */
   public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
      builder.setAuthenticationRequired(required);
   }

   public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
      style.bigPicture(icon);
   }

   public static void setContentDescription(Notification.BigPictureStyle style, CharSequence description) {
      style.setContentDescription(description);
   }

   /**
    * When true, the big picture also shows in the collapsed notification, not only when it is
    * expanded.
    */
   public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
      style.showBigPictureWhenCollapsed(show);
   }

   /**
    * The behavior value is passed straight through, e.g.
    * Notification.FOREGROUND_SERVICE_IMMEDIATE.
    */
   public static void setForegroundServiceBehavior(Notification.Builder builder, int behavior) {
      builder.setForegroundServiceBehavior(behavior);
   }

   public static LocationRequest.Builder createLocationRequestBuilder(long intervalMillis) {
      return new LocationRequest.Builder(intervalMillis);
   }

   /**
    * Uses the MediaRecorder constructor that takes a Context, which exists only from API 31.
    */
   public static MediaRecorder createMediaRecorder(Context context) {
      return new MediaRecorder(context);
   }

   public static ContentInfo.Builder createContentInfoBuilder(ContentInfo info) {
      return new ContentInfo.Builder(info);
   }

   public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
      builder.setExtras(extras);
   }

   public static void emptyHook() {
   }
}
