/*
 * Static wrappers around constructors that exist only from API 30 onward: a DisplayCutout that
 * takes waterfall insets, and two bubble-metadata builders. Callers must be running on API 30 or
 * higher.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.view.DisplayCutout;

public abstract class Api30Impl {
   public static DisplayCutout createDisplayCutout(Insets safeInsets, Rect boundLeft, Rect boundTop, Rect boundRight, Rect boundBottom, Insets waterfallInsets) {
      return new DisplayCutout(safeInsets, boundLeft, boundTop, boundRight, boundBottom, waterfallInsets);
   }

   /**
    * Builds bubble metadata that launches the given PendingIntent and shows the given icon.
    */
   public static Notification.BubbleMetadata.Builder createBubbleMetadataBuilder(PendingIntent intent, Icon icon) {
      return new Notification.BubbleMetadata.Builder(intent, icon);
   }

   /**
    * Builds bubble metadata from a shortcut ID instead of an intent and an icon.
    */
   public static Notification.BubbleMetadata.Builder createBubbleMetadataBuilderForShortcut(String shortcutId) {
      return new Notification.BubbleMetadata.Builder(shortcutId);
   }
}
