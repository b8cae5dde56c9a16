/*
 * Gives typed, final references to the root LinearLayout and six views of the activity_main
 * layout, including a Material BottomNavigationView and a FrameLayout with id frame_container.
 * inflate builds the tree from that resource and hands the root to bind. bind resolves each id in
 * a fixed order and returns a fully populated instance or throws, naming the first id it failed to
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import garrolor.prank.funnyprank.sound.R;

/**
 * Holds the views of the activity_main layout; bind throws when one is missing.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final LinearLayout adsGroup;

  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Typed as the Material Components BottomNavigationView, so the element with id navigation must
   * be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final TextView tvTitle;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull LinearLayout adsGroup, @NonNull TextView btnFavorite,
      @NonNull FrameLayout frameContainer, @NonNull BottomNavigationView navigation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsGroup = adsGroup;
    this.btnFavorite = btnFavorite;
    this.frameContainer = frameContainer;
    this.navigation = navigation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent lend layout params without adding the view. The
    // explicit addView then attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // Six lookups run in turn. For example, if tv_title alone is absent, five views are found, the
    // sixth search fails and id still holds R.id.tv_title when the block exits.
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

      id = R.id.btn_favorite;
      TextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ActivityMainBinding((LinearLayout) rootView, adsContainer, adsGroup, btnFavorite,
          frameContainer, navigation, tvTitle);
    }
    // This is reported as a NullPointerException and nothing is returned, so callers never see a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
