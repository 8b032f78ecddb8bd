/*
 * Inflates or wraps toolbar_main and collects its LinearLayout root and six child views into one
 * holder with final fields. The inflate overloads pass the new tree to bind. bind checks each
 * child by id in field order and builds the instance only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing id. ivEnd, rlToolbar and tvTitle use the same id
 * names as the other toolbar binding, but they are looked up here against this layout's own tree.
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
 * Holds the views of toolbar_main, the header of the main screen. There ivEnd opens the
 * settings; the icons start hidden and MainActivity shows them.
 */
public final class ToolbarMainBinding {
  /**
   * The layout root, distinct from rlToolbar, which is a RelativeLayout found below it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddNewProject;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivInApp;

  @NonNull
  public final AppCompatImageView ivRateHome;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Keeps the views exactly as bind found them, with no checks.
   */
  private ToolbarMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAddNewProject, @NonNull AppCompatImageView ivEnd,
      @NonNull AppCompatImageView ivInApp, @NonNull AppCompatImageView ivRateHome,
      @NonNull RelativeLayout rlToolbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivAddNewProject = ivAddNewProject;
    this.ivEnd = ivEnd;
    this.ivInApp = ivInApp;
    this.ivRateHome = ivRateHome;
    this.rlToolbar = rlToolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied; a host container should go
    // through the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    // Inflation never attaches, so root is the toolbar itself, and the returned binding wraps it
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Only a break reaches the throw below; success returns inside the block. For example, if
    // ivAddNewProject is found but ivEnd is not, id is R.id.ivEnd when the break runs, and ivEnd
    // is named.
    missingId: {
      id = R.id.ivAddNewProject;
      // The lookup searches the views under rootView and casts the result to the declared type, so
      // a view of another class under this id throws ClassCastException.
      AppCompatImageView ivAddNewProject = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewProject == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivInApp;
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView ivRateHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRateHome == null) {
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
      return new ToolbarMainBinding((LinearLayout) rootView, ivAddNewProject, ivEnd, ivInApp,
          ivRateHome, rlToolbar, tvTitle);
    }
    // getResourceName gives the failed id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
