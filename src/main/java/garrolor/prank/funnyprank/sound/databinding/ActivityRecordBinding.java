/*
 * Gives typed, final references to the root FrameLayout and eleven views of the activity_record
 * layout. Among them are the app's own AudioRecordView, several ImageView and TextView controls,
 * and a FrameLayout under view_loading. inflate builds the tree from that resource and passes the
 * root to bind. bind checks each id in field order and returns a fully populated instance or
 * throws with the resource name of the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;
import garrolor.prank.funnyprank.sound.view.AudioRecordView;

/**
 * Holds the views of the activity_record layout; bind throws when one is missing.
 */
public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final LinearLayout adsGroup;

  /**
   * Typed as the app's AudioRecordView; the element with id audio_record must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AudioRecordView audioRecord;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnNext;

  /**
   * btnReRecord is a TextView while btnRecord and btnNext are ImageViews, so the layout elements
   * behind these ids must keep those classes.
   */
  @NonNull
  public final TextView btnReRecord;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FrameLayout viewLoading;

  public ActivityRecordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull LinearLayout adsGroup, @NonNull AudioRecordView audioRecord,
      @NonNull TextView btnBack, @NonNull ImageView btnNext, @NonNull TextView btnReRecord,
      @NonNull ImageView btnRecord, @NonNull ImageView imgRecord, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull FrameLayout viewLoading) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsGroup = adsGroup;
    this.audioRecord = audioRecord;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnReRecord = btnReRecord;
    this.btnRecord = btnRecord;
    this.imgRecord = imgRecord;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is always the layout's own
    // FrameLayout. With attachToParent true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // Eleven lookups run in field order. If audio_record is absent after both ad views were found,
    // the block exits with id equal to R.id.audio_record, and btn_back onward is never searched.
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

      id = R.id.audio_record;
      AudioRecordView audioRecord = ViewBindings.findChildViewById(rootView, id);
      if (audioRecord == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_re_record;
      TextView btnReRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnReRecord == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.img_record;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_loading;
      FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // This runs only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new ActivityRecordBinding((FrameLayout) rootView, adsContainer, adsGroup, audioRecord,
          btnBack, btnNext, btnReRecord, btnRecord, imgRecord, tvStatus, tvTime, viewLoading);
    }
    // The thrown NullPointerException carries the full resource name, for example one ending in
    // id/audio_record in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
