/*
 * Gives typed, final references to the root LinearLayout and four views of the activity_language
 * layout, including a RecyclerView. inflate builds the tree from that resource, and bind resolves
 * each id in turn. It returns a full instance or throws with the name of the first id it did not
 * find.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;

/**
 * Holds the views of the activity_language layout; bind throws when one is missing.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final FrameLayout containerAdsNative;

  /**
   * The layout's element with id recycle_view must be a RecyclerView or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RecyclerView recycleView;

  public ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApply,
      @NonNull TextView btnBack, @NonNull FrameLayout containerAdsNative,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.containerAdsNative = containerAdsNative;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so root is always the inflated layout
    // itself; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // If rootView is not a ViewGroup, no child can be found, so the first lookup fails and the
    // error names btn_apply.
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_ads_native;
      FrameLayout containerAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (containerAdsNative == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }
      // The cast requires rootView to be a LinearLayout, and getRoot later returns it with that
      // type.
      return new ActivityLanguageBinding((LinearLayout) rootView, btnApply, btnBack,
          containerAdsNative, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
