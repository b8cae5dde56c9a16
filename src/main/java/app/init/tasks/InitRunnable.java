/*
 * Packages one of two parameterless startup actions as a Runnable so it can be posted to an
 * executor or a handler.
 */
package app.init.tasks;

import com.ironsource.mediationsdk.IronSource;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class InitRunnable implements Runnable {

    public final int kind;

    public InitRunnable(int type) {
        this.kind = type;
    }

    @Override
    public final void run() {
        // Kind 0 asks IronSource to load an interstitial; every other value calls
        // AlarmManagerSchedulerBroadcastReceiver.a.
        switch (kind) {
            case 0:
                IronSource.loadInterstitial();
                break;
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                break;
        }
    }
}
