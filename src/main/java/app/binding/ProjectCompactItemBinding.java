/*
 * Inflates or wraps an item_project_compact row and collects its seven child views, plus the root,
 * into one holder with final fields. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and calls the private constructor only after every lookup succeeds, so a
 * built instance never holds a null view. A missing child ends bind at the first failed lookup
 * with a NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;

/**
 * Holds typed references to the views of one item_project_compact row.
 */
public final class ProjectCompactItemBinding {
  /**
   * Reachable only through getRoot. It is the same object as layoutBackground, so a change made
   * through either reference affects one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFolder;

  @NonNull
  public final AppCompatImageView ivStar;

  /**
   * This is the root view itself, stored again under this name, not a separate child view.
   */
  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final AppCompatTextView tvDaysRemaining;

  @NonNull
  public final AppCompatTextView tvDeadline;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvProjectName;

  /**
   * Stores the references without checking them; bind calls this only after every lookup has
   * returned non-null.
   */
  private ProjectCompactItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivFolder, @NonNull AppCompatImageView ivStar,
      @NonNull RelativeLayout layoutBackground, @NonNull AppCompatSeekBar progressBar,
      @NonNull AppCompatTextView tvDaysRemaining, @NonNull AppCompatTextView tvDeadline,
      @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvProjectName) {
    this.rootView = rootView;
    this.ivFolder = ivFolder;
    this.ivStar = ivStar;
    this.layoutBackground = layoutBackground;
    this.progressBar = progressBar;
    this.tvDaysRemaining = tvDaysRemaining;
    this.tvDeadline = tvDeadline;
    this.tvPercentage = tvPercentage;
    this.tvProjectName = tvProjectName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the row's own layout_ attributes have no parent to build LayoutParams
   * from, so rows placed in a list or other container should use the three-argument overload.
   */
  @NonNull
  public static ProjectCompactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_project_compact, parent, false);
    // Attaching here, rather than through LayoutInflater's attachToRoot flag, keeps root as the
    // inflated row; with that flag set, inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectCompactItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Every failed check breaks out of this block to the throw below, and the block's last
    // statement returns, so the throw runs only on a miss. For example, if ivFolder is found but
    // ivStar is not, id still holds R.id.ivStar at the break, and the message names ivStar.
    missingId: {
      id = R.id.ivFolder;
      // The lookup searches the views under rootView. Its result is cast to the declared type, so
      // a view with this id but another class throws ClassCastException and never reaches the null
      // path.
      AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout layoutBackground = (RelativeLayout) rootView;

      id = R.id.progressBar;
      AppCompatSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDaysRemaining;
      AppCompatTextView tvDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysRemaining == null) {
        break missingId;
      }

      id = R.id.tvDeadline;
      AppCompatTextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      AppCompatTextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      return new ProjectCompactItemBinding((RelativeLayout) rootView, ivFolder, ivStar,
          layoutBackground, progressBar, tvDaysRemaining, tvDeadline, tvPercentage, tvProjectName);
    }
    // getResourceName gives the full package:type/entry form of the last id tried, so the message
    // shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
