/*
 * Gives typed, final references to the root RelativeLayout and seven views of the activity_intro
 * layout, among them the app's own UltraViewPager. inflate builds the tree from that resource and
 * passes the root to bind. bind checks each id in a fixed order and either returns a complete
 * instance or throws with the resource name of the first view it could not find.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;
import garrolor.prank.funnyprank.sound.view.ultraviewpager.UltraViewPager;

/**
 * Holds the views of the activity_intro layout; bind throws when one is missing.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnStartLeft;

  @NonNull
  public final TextView btnTipOb;

  @NonNull
  public final FrameLayout containerAdsNative;

  @NonNull
  public final TextView tvGuide1;

  /**
   * Declared as plain View, so any view class in the layout with this id satisfies bind.
   */
  @NonNull
  public final View viewGuide;

  /**
   * Typed as the app's UltraViewPager; if the element with id viewPager is another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UltraViewPager viewPager;

  public ActivityIntroBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStart,
      @NonNull TextView btnStartLeft, @NonNull TextView btnTipOb,
      @NonNull FrameLayout containerAdsNative, @NonNull TextView tvGuide1, @NonNull View viewGuide,
      @NonNull UltraViewPager viewPager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStartLeft = btnStartLeft;
    this.btnTipOb = btnTipOb;
    this.containerAdsNative = containerAdsNative;
    this.tvGuide1 = tvGuide1;
    this.viewGuide = viewGuide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root has no parent view, and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation lets bind always start from the inflated root rather than
    // from the parent the inflater would return on attach; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // The checks run in field order, btn_start first and viewPager last. A missing tv_guide1, for
    // instance, ends the block with id set to R.id.tv_guide1, leaving view_guide and viewPager
    // unchecked.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_start_left;
      TextView btnStartLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLeft == null) {
        break missingId;
      }

      id = R.id.btn_tip_ob;
      TextView btnTipOb = ViewBindings.findChildViewById(rootView, id);
      if (btnTipOb == null) {
        break missingId;
      }

      id = R.id.container_ads_native;
      FrameLayout containerAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (containerAdsNative == null) {
        break missingId;
      }

      id = R.id.tv_guide1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.view_guide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      UltraViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new ActivityIntroBinding((RelativeLayout) rootView, btnStart, btnStartLeft, btnTipOb,
          containerAdsNative, tvGuide1, viewGuide, viewPager);
    }
    // The error is a NullPointerException carrying the resource name, and no partial binding is
    // ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
