/*
 * Gives typed, final references to the root FrameLayout and seventeen views of the activity_play
 * layout, including a LottieAnimationView, a RecyclerView, a SeekBar, a SwitchCompat and several
 * LinearLayout and FrameLayout panels. The inflate overloads create the tree from that resource
 * and hand the root to bind, which resolves the seventeen ids one after another in field order.
 * bind returns an instance only when every lookup succeeds and every found view has its declared
 * class; otherwise it throws. As a result, every field of an instance that bind returns is
 * non-null.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import garrolor.prank.funnyprank.sound.R;

/**
 * Holds the views of the activity_play layout; bind throws when one is missing.
 */
public final class ActivityPlayBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final LinearLayout adsGroup;

  @NonNull
  public final TextView btnBack;

  /**
   * btnFavorite is an ImageView, whereas btnBack is a TextView; each id must map to an element of
   * its declared class.
   */
  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final LinearLayout btnPlayDelay;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the element with id pushing must be that
   * class or a subclass.
   */
  @NonNull
  public final LottieAnimationView pushing;

  @NonNull
  public final RecyclerView recycleCategory;

  @NonNull
  public final SeekBar seekbarVolume;

  /**
   * Uses the AppCompat SwitchCompat class rather than the platform Switch, so the layout element
   * must be a SwitchCompat or a subclass.
   */
  @NonNull
  public final SwitchCompat switchLoop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewAction;

  @NonNull
  public final FrameLayout viewLoading;

  @NonNull
  public final LinearLayout viewNoInternet;

  @NonNull
  public final LinearLayout viewVolumeLow;

  /**
   * The public constructor stores its arguments as given; bind is the path that guarantees each
   * one was found.
   */
  public ActivityPlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull LinearLayout adsGroup, @NonNull TextView btnBack, @NonNull ImageView btnFavorite,
      @NonNull LinearLayout btnPlayDelay, @NonNull ImageView imgIcon,
      @NonNull LottieAnimationView pushing, @NonNull RecyclerView recycleCategory,
      @NonNull SeekBar seekbarVolume, @NonNull SwitchCompat switchLoop, @NonNull TextView tvTime,
      @NonNull TextView tvTimeCount, @NonNull TextView tvTitle, @NonNull LinearLayout viewAction,
      @NonNull FrameLayout viewLoading, @NonNull LinearLayout viewNoInternet,
      @NonNull LinearLayout viewVolumeLow) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsGroup = adsGroup;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnPlayDelay = btnPlayDelay;
    this.imgIcon = imgIcon;
    this.pushing = pushing;
    this.recycleCategory = recycleCategory;
    this.seekbarVolume = seekbarVolume;
    this.switchLoop = switchLoop;
    this.tvTime = tvTime;
    this.tvTimeCount = tvTimeCount;
    this.tvTitle = tvTitle;
    this.viewAction = viewAction;
    this.viewLoading = viewLoading;
    this.viewNoInternet = viewNoInternet;
    this.viewVolumeLow = viewVolumeLow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated FrameLayout. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // Seventeen lookups run in field order. If, say, the first twelve succeed and tv_title is
    // absent, the block exits with id equal to R.id.tv_title, and the four panels after it are
    // never searched.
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

      id = R.id.btn_favorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_play_delay;
      LinearLayout btnPlayDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayDelay == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.pushing;
      LottieAnimationView pushing = ViewBindings.findChildViewById(rootView, id);
      if (pushing == null) {
        break missingId;
      }

      id = R.id.recycle_category;
      RecyclerView recycleCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleCategory == null) {
        break missingId;
      }

      // A wrong element class here, such as a plain ProgressBar under seekbar_volume, fails with
      // ClassCastException at the assignment rather than with the missing-view error.
      id = R.id.seekbar_volume;
      SeekBar seekbarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVolume == null) {
        break missingId;
      }

      id = R.id.switch_loop;
      SwitchCompat switchLoop = ViewBindings.findChildViewById(rootView, id);
      if (switchLoop == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_count;
      TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_action;
      LinearLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.view_loading;
      FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_no_internet;
      LinearLayout viewNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (viewNoInternet == null) {
        break missingId;
      }

      id = R.id.view_volume_low;
      LinearLayout viewVolumeLow = ViewBindings.findChildViewById(rootView, id);
      if (viewVolumeLow == null) {
        break missingId;
      }
      // At this point all seventeen views are found and typed; the argument order must match the
      // constructor's parameter order.
      return new ActivityPlayBinding((FrameLayout) rootView, adsContainer, adsGroup, btnBack,
          btnFavorite, btnPlayDelay, imgIcon, pushing, recycleCategory, seekbarVolume, switchLoop,
          tvTime, tvTimeCount, tvTitle, viewAction, viewLoading, viewNoInternet, viewVolumeLow);
    }
    // getResourceName gives the package:type/entry form, so the message ends with id/ followed by
    // the failed view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
