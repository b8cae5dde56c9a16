/*
 * Forwards activity results and bottom-navigation selections to the owning activity. The action
 * code decides which subclass the stored BaseActivity is cast to and which handler receives the
 * result. If the code and the activity type don't match, a ClassCastException is thrown only when
 * the result arrives.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.navigation.NavigationBarView;

import java.util.Map;

public final class ActivityResultForwarder implements ActivityResultCallback, NavigationBarView.OnItemSelectedListener {
   // Selects which activity method this instance forwards to.
   public final int action;
   public final BaseActivity activity;

   public ActivityResultForwarder(BaseActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   /**
    * Navigation selection ignores the action code and always treats the activity as MainActivity.
    */
   public final boolean onNavigationItemSelected(MenuItem item) {
      return ((MainActivity)this.activity).handleNavigationItemSelected(item);
   }

   @Override
   public final void onActivityResult(Object result) {
      switch(this.action) {
      case 0:
         // Code 0 expects a map from permission name to granted flag. If any flag is false, only
         // the refused names are passed on, e.g. {A=true, B=false} gives [B]. An empty map counts
         // as all granted.
         Map<String, Boolean> permissions = (Map<String, Boolean>)result;
         if (permissions.containsValue(false)) this.activity.onPermissionsDenied(permissions.keySet().stream().filter(p -> !permissions.get(p)).toArray(String[]::new));
         else this.activity.onPermissionsGranted();
         break;
      case 1:
         // Codes 1 and 3 drop any result whose code is not RESULT_OK, such as a cancelled screen.
         if (((ActivityResult)result).getResultCode() == BaseActivity.RESULT_OK) ((CategoryActivity)this.activity).processAction(((ActivityResult)result).getData());
         break;
      case 2:
         FavoriteActivity.onActivityResultReceived((FavoriteActivity)this.activity, (ActivityResult)result);
         break;
      case 3:
         if (((ActivityResult)result).getResultCode() == BaseActivity.RESULT_OK) ((LeaderBoardActivity)this.activity).processAction(((ActivityResult)result).getData());
         break;
      default:
         ((RecordActivity)this.activity).handleActivityResult((ActivityResult)result);
      }

   }
}
