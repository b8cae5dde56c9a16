/*
 * One class implements several unrelated callback interfaces, and each entry point casts the
 * untyped receiver and argument to whatever that callback needs. The action code chooses the
 * target only in execute and then; the other entry points ignore it. Whoever registers an instance
 * must pair the receiver and argument types with the interface it is registered as, because every
 * cast is checked only when the callback fires.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.fenvano.AnalyticsManager;
import com.fenvano.ads.base.AdCallback;
import com.fenvano.ads.interstitial.IntersAdUnit;
import com.fenvano.gdpr.GoogleMobileAdsConsentManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.Date;
import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

public final class PaidEventListener implements GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener, CallbackToFutureAdapter.Resolver, OnPaidEventListener, SynchronizationGuard.CriticalSection, Continuation {
   // Selects which target method this instance forwards to.
   public final int action;
   public final Object receiver;
   public final Object argument;

   public PaidEventListener(Object receiver, Object argument, int action) {
      this.action = action;
      this.receiver = receiver;
      this.argument = argument;
   }

   /**
    * receiver must be a Deferred, whose outcome completes the completer; argument is the tag.
    */
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      Deferred deferred = (Deferred)this.receiver;
      // When the Deferred finishes, a null cause means success, so its completed value is set on
      // the completer; otherwise the cause is set as the exception.
      deferred.invokeOnCompletion(cause -> {
         if (cause == null) completer.set(deferred.getCompleted()); else completer.setException(cause);
         return Unit.INSTANCE;
      });
      // The object returned by a resolver serves as a tag in the future's description; here that
      // tag is the argument.
      return this.argument;
   }

   /**
    * receiver is the consent manager and argument the SplashActivity, which goes on once consent
    * gathering is complete.
    */
   public final void consentGatheringComplete(FormError error) {
      ((SplashActivity)this.argument).openNextScreen();
   }

   public final Object execute() {
      // Code 3 calls Uploader.g with the argument as an Iterable, and every other code calls
      // Uploader.c with it as a Map.
      switch(this.action) {
      case 3:
         return Uploader.g((Uploader)this.receiver, (Iterable)this.argument);
      default:
         return Uploader.c((Uploader)this.receiver, (Map)this.argument);
      }
   }

   public final void onPaidEvent(AdValue value) {
      ((AdCallback)this.receiver).adPaid(value);
      // After the ad callback has been told, the paid value is logged in micros, with its currency
      // code and precision type, under the interstitial unit ID taken from the argument.
      AnalyticsManager.INSTANCE.onAdPaid(((IntersAdUnit)this.argument).getAdUnitId(), value.getValueMicros(), value.getCurrencyCode(), value.getPrecisionType());
   }

   public final Object then(Task task) {
      // Codes 5 and 6 pass the task, with a Date or a Map, to ConfigFetchHandler. Any other code
      // passes both the stored task and the incoming one to ConfigRealtimeHttpClient.
      switch(this.action) {
      case 5:
         return ConfigFetchHandler.d((ConfigFetchHandler)this.receiver, (Date)this.argument, task);
      case 6:
         return ConfigFetchHandler.e((ConfigFetchHandler)this.receiver, (Map)this.argument, task);
      default:
         return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient)this.receiver, (Task)this.argument, task);
      }
   }
}
