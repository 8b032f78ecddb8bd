/*
 * Wraps an inflated toolbar tree in typed references to its LinearLayout root and six child views.
 * Both inflate paths, and any direct caller of bind, end up in bind, which looks up btSave, ivEnd,
 * ivFile, ivStarFavorite, rlToolbar and tvTitle in that order. The first null lookup aborts and is
 * reported by its resource name. Otherwise all six references are non-null and final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;

/**
 * Holds the views of toolbar, the header most screens include under com.module.R.id.tbMain (or
 * under their own include id). ivEnd is the back icon; ivFile, ivStarFavorite and btSave start
 * hidden and are shown by the screens that use them.
 */
public final class ToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btSave;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivFile;

  @NonNull
  public final AppCompatImageView ivStarFavorite;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so a binding comes only from bind, after every view has been found.
   */
  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btSave,
      @NonNull AppCompatImageView ivEnd, @NonNull AppCompatImageView ivFile,
      @NonNull AppCompatImageView ivStarFavorite, @NonNull RelativeLayout rlToolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivEnd = ivEnd;
    this.ivFile = ivFile;
    this.ivStarFavorite = ivStarFavorite;
    this.rlToolbar = rlToolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that bind was given, now typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the returned view equal to
    // the layout's own top view. Inflating with attach true would return the parent instead, and
    // bind's cast and lookups need the layout root.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are missing. With both
      // btSave and tvTitle absent, the message names btSave.
      id = R.id.btSave;
      AppCompatTextView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivFile;
      AppCompatImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.ivStarFavorite;
      AppCompatImageView ivStarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivStarFavorite == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, btSave, ivEnd, ivFile, ivStarFavorite,
          rlToolbar, tvTitle);
    }
    // id holds the last lookup assigned, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
