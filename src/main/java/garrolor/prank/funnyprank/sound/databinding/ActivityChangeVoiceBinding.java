package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;
import space.siy.waveformview.WaveFormView;

/**
 * Binds activity_change_voice: the voice changer screen with its waveform, effect list, playback
 * and save buttons, banner slot and loading overlay.
 */
public final class ActivityChangeVoiceBinding implements ViewBinding {

    @NonNull
    public final FrameLayout adsContainer;

    @NonNull
    public final FrameLayout adsGroup;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final ImageView btnReRecord;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final RecyclerView recycleEffect;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final FrameLayout viewLoading;

    @NonNull
    public final WaveFormView waveform;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityChangeVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull FrameLayout adsGroup, @NonNull ImageView btnBack, @NonNull ImageView btnPlay, @NonNull ImageView btnReRecord, @NonNull ImageView btnSave, @NonNull RecyclerView recycleEffect, @NonNull TextView tvCurrentTime, @NonNull FrameLayout viewLoading, @NonNull WaveFormView waveform) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.adsGroup = adsGroup;
        this.btnBack = btnBack;
        this.btnPlay = btnPlay;
        this.btnReRecord = btnReRecord;
        this.btnSave = btnSave;
        this.recycleEffect = recycleEffect;
        this.tvCurrentTime = tvCurrentTime;
        this.viewLoading = viewLoading;
        this.waveform = waveform;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityChangeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeVoiceBinding bind(@NonNull View rootView) {
        // id holds the first missing view's id for the exception message.
        int id;
        missingId: {
            FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id = R.id.adsContainer);
            if (adsContainer == null) break missingId;
            FrameLayout adsGroup = ViewBindings.findChildViewById(rootView, id = R.id.adsGroup);
            if (adsGroup == null) break missingId;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id = R.id.btn_back);
            if (btnBack == null) break missingId;
            ImageView btnPlay = ViewBindings.findChildViewById(rootView, id = R.id.btn_play);
            if (btnPlay == null) break missingId;
            ImageView btnReRecord = ViewBindings.findChildViewById(rootView, id = R.id.btn_re_record);
            if (btnReRecord == null) break missingId;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id = R.id.btn_save);
            if (btnSave == null) break missingId;
            RecyclerView recycleEffect = ViewBindings.findChildViewById(rootView, id = R.id.recycle_effect);
            if (recycleEffect == null) break missingId;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id = R.id.tv_current_time);
            if (tvCurrentTime == null) break missingId;
            FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id = R.id.view_loading);
            if (viewLoading == null) break missingId;
            WaveFormView waveform = ViewBindings.findChildViewById(rootView, id = R.id.waveform);
            if (waveform == null) break missingId;
            return new ActivityChangeVoiceBinding((ConstraintLayout) rootView, adsContainer, adsGroup, btnBack, btnPlay, btnReRecord, btnSave, recycleEffect, tvCurrentTime, viewLoading, waveform);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
