/*
 * Binds the activity_favorite layout. inflate builds the tree and hands its root to bind, which
 * finds the seven required child views by id in field order. bind returns a binding with all of
 * them, or throws NullPointerException naming the first id it could not find. The constructor only
 * stores the views, so a binding is complete once made.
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
 * Holds the views of the activity_favorite layout; bind throws when one is missing.
 */
public final class ActivityFavoriteBinding implements ViewBinding {
  /**
   * The LinearLayout at the layout's top, returned by getRoot; bind searches under it, and it is
   * not one of the seven lookups.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final LinearLayout bottomAds;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnTry;

  @NonNull
  public final RecyclerView recycleHome;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout viewEmpty;

  public ActivityFavoriteBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull LinearLayout bottomAds, @NonNull TextView btnBack, @NonNull TextView btnTry,
      @NonNull RecyclerView recycleHome, @NonNull TextView tvEmpty,
      @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.bottomAds = bottomAds;
    this.btnBack = btnBack;
    this.btnTry = btnTry;
    this.recycleHome = recycleHome;
    this.tvEmpty = tvEmpty;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; when attachToParent is true, addView attaches the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // With a tree that holds every view but view_empty, the first six lookups pass, the seventh
    // breaks out, and the message names view_empty.
    missingId: {
      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_ads;
      // A view with this id but a class other than LinearLayout fails with ClassCastException at
      // the assignment, not through the break.
      LinearLayout bottomAds = ViewBindings.findChildViewById(rootView, id);
      if (bottomAds == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_try;
      TextView btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.recycle_home;
      RecyclerView recycleHome = ViewBindings.findChildViewById(rootView, id);
      if (recycleHome == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The cast to LinearLayout happens only after all seven views were found.
      return new ActivityFavoriteBinding((LinearLayout) rootView, adsContainer, bottomAds, btnBack,
          btnTry, recycleHome, tvEmpty, viewEmpty);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
