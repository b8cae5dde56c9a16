/*
 * Binds the activity_category layout. inflate builds the view tree and hands its root to bind,
 * which looks up the five required child views by id in a fixed order. bind either returns a
 * binding holding all of them or throws NullPointerException naming the first id not found. The
 * fields are final and set once in the constructor.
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
 * Holds the views of the activity_category layout; bind throws when one is missing.
 */
public final class ActivityCategoryBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns and under which bind searches.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final LinearLayout adsGroup;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RecyclerView recycleHome;

  @NonNull
  public final TextView tvTitle;

  public ActivityCategoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull LinearLayout adsGroup, @NonNull TextView btnBack, @NonNull RecyclerView recycleHome,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsGroup = adsGroup;
    this.btnBack = btnBack;
    this.recycleHome = recycleHome;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout parameters; addView attaches
    // afterwards if asked. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // findChildViewById searches below rootView, not rootView itself, so if rootView is not a
    // ViewGroup the first lookup already fails.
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

      id = R.id.recycle_home;
      RecyclerView recycleHome = ViewBindings.findChildViewById(rootView, id);
      if (recycleHome == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new ActivityCategoryBinding((LinearLayout) rootView, adsContainer, adsGroup, btnBack,
          recycleHome, tvTitle);
    }
    // Reached only by a break; getResourceName gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
