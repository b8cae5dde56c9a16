/*
 * Static wrappers around platform members that exist only from API level 26, so callers must check
 * the SDK level before calling any of them.
 */
package platform.compat;

import android.app.Notification;
import android.app.PictureInPictureParams;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.VibrationEffect;

public abstract class Api26Impl {
    // Intentionally empty.
    public static void doNothing() {
    }

    public static PictureInPictureParams.Builder newPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    /**
     * Repeat index 1 loops the pattern from its second entry until cancelled, so timings needs at
     * least two entries; for {0, 200, 100} it waits 0, then repeats 200 on, 100 off.
     */
    public static VibrationEffect createWaveformVibration(long[] timings) {
        return VibrationEffect.createWaveform(timings, 1);
    }

    /**
     * Repeat index 0 loops the whole pattern; timings and amplitudes must be the same length.
     */
    public static VibrationEffect createAmplitudeVibration(long[] timings, int[] amplitudes) {
        return VibrationEffect.createWaveform(timings, amplitudes, 0);
    }

    // Intentionally empty.
    public static void noOp() {
    }

    public static void setNotificationChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    public static void enqueueJobWork(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    /**
     * Writes the field directly on the given Configuration, so the caller's object is changed in
     * place.
     */
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
