/*
 * Binds fragment_create_sound: a FrameLayout root with two TextViews (btnCreate and btnCreateNew),
 * a RecyclerView (recycleVoice) and two LinearLayouts (viewEmpty and viewNotEmpty). Either inflate
 * overload builds the tree and hands its root to bind. bind resolves the five ids in declaration
 * order and throws a NullPointerException naming the first absent one. A returned binding
 * therefore has every field non-null.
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
 * Holds the views of the fragment_create_sound layout; bind throws when one is missing.
 */
public final class FragmentCreateSoundBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnCreateNew;

  @NonNull
  public final RecyclerView recycleVoice;

  /**
   * viewEmpty and viewNotEmpty are two separate containers; the binding itself sets no visibility
   * on either.
   */
  @NonNull
  public final LinearLayout viewEmpty;

  @NonNull
  public final LinearLayout viewNotEmpty;

  public FragmentCreateSoundBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCreate,
      @NonNull TextView btnCreateNew, @NonNull RecyclerView recycleVoice,
      @NonNull LinearLayout viewEmpty, @NonNull LinearLayout viewNotEmpty) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnCreateNew = btnCreateNew;
    this.recycleVoice = recycleVoice;
    this.viewEmpty = viewEmpty;
    this.viewNotEmpty = viewNotEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflating with true would return the parent, not the
    // layout root; the parent is attached by hand below so bind always receives the root itself.
    View root = inflater.inflate(R.layout.fragment_create_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSoundBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_create_new;
      TextView btnCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNew == null) {
        break missingId;
      }

      id = R.id.recycle_voice;
      // RecyclerView is the androidx class; a view with this id of another class fails at this
      // assignment with ClassCastException.
      RecyclerView recycleVoice = ViewBindings.findChildViewById(rootView, id);
      if (recycleVoice == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_not_empty;
      LinearLayout viewNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewNotEmpty == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a FrameLayout.
      return new FragmentCreateSoundBinding((FrameLayout) rootView, btnCreate, btnCreateNew,
          recycleVoice, viewEmpty, viewNotEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
