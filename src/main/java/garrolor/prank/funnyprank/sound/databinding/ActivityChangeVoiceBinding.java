/*
 * Binds the activity_change_voice layout, whose root is a FrameLayout. inflate builds the tree and
 * passes its root to bind, which checks ten required child views by id, from adsContainer to
 * waveform. bind returns a binding with all of them or throws NullPointerException naming the
 * first missing id. Every field is final and set once by the constructor, so a binding always
 * holds the full set.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;
import space.siy.waveformview.WaveFormView;

/**
 * Holds the views of the activity_change_voice layout; bind throws when one is missing.
 */
public final class ActivityChangeVoiceBinding implements ViewBinding {
  /**
   * The layout's top view: bind casts it and getRoot returns it, and it is not among the ten
   * lookups.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final LinearLayout adsGroup;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final TextView btnReRecord;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView recycleEffect;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final FrameLayout viewLoading;

  @NonNull
  public final WaveFormView waveform;

  public ActivityChangeVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull LinearLayout adsGroup,
      @NonNull TextView btnBack, @NonNull ImageView btnPlay, @NonNull TextView btnReRecord,
      @NonNull TextView btnSave, @NonNull RecyclerView recycleEffect,
      @NonNull TextView tvCurrentTime, @NonNull FrameLayout viewLoading,
      @NonNull WaveFormView waveform) {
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; addView attaches the root below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeVoiceBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // For a tree lacking btn_save, the five lookups before it pass, the sixth breaks out with id
    // set to btn_save, the message names it, and the four later views are never checked.
    missingId: {
      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.adsGroup;
      LinearLayout adsGroup = ViewBindings.findChildViewById(rootView, id);
      if (adsGroup == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_re_record;
      TextView btnReRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnReRecord == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recycle_effect;
      RecyclerView recycleEffect = ViewBindings.findChildViewById(rootView, id);
      if (recycleEffect == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.view_loading;
      FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.waveform;
      // findChildViewById is generic, so a view with this id but another class fails at the
      // assignment with ClassCastException instead of breaking out.
      WaveFormView waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all ten lookups have succeeded.
      return new ActivityChangeVoiceBinding((FrameLayout) rootView, adsContainer, adsGroup,
          btnBack, btnPlay, btnReRecord, btnSave, recycleEffect, tvCurrentTime, viewLoading,
          waveform);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
