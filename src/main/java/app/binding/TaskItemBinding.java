/*
 * Inflates or wraps an item_task row and collects its root and seven child views into one holder
 * with final fields. Both inflate overloads finish in bind. bind resolves the children by id in
 * field order and calls the private constructor only once all are found. The row carries a name, a
 * percentage and a seek bar, plus an options panel: ivMore, btnEdit, btnDelete and layoutOptions.
 * The first absent view produces a NullPointerException naming its id.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;

/**
 * Holds typed references to the views of one item_task row.
 */
public final class TaskItemBinding {
  /**
   * Shared with layoutBackground as one object; exposed to callers through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnDelete and btnEdit are text views, not Buttons, so any click handling belongs to the code
   * that uses the binding.
   */
  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnEdit;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * This is the root view itself, stored again under this name, not a separate child view.
   */
  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvTaskName;

  /**
   * Assigns the resolved views without any checks; only bind calls it.
   */
  private TaskItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView btnDelete,
      @NonNull AppCompatTextView btnEdit, @NonNull AppCompatImageView ivMore,
      @NonNull RelativeLayout layoutBackground, @NonNull LinearLayout layoutOptions,
      @NonNull AppCompatSeekBar progressBar, @NonNull AppCompatTextView tvPercentage,
      @NonNull AppCompatTextView tvTaskName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivMore = ivMore;
    this.layoutBackground = layoutBackground;
    this.layoutOptions = layoutOptions;
    this.progressBar = progressBar;
    this.tvPercentage = tvPercentage;
    this.tvTaskName = tvTaskName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root's layout_ attributes are not applied as LayoutParams; adapters
    // should use the overload below with their container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    // root is inflated unattached and added here, so the binding always wraps the row itself and
    // not the parent that inflate would return if attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A break from any check skips the return and lands on the throw after this block. For
    // example, if btnDelete exists but btnEdit does not, id equals R.id.btnEdit at the break, and
    // the message names btnEdit.
    missingId: {
      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      AppCompatTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ivMore;
      // Searches the views under rootView and casts the result to the declared type, so the wrong
      // view class for this id throws ClassCastException.
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout layoutBackground = (RelativeLayout) rootView;

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AppCompatSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new TaskItemBinding((RelativeLayout) rootView, btnDelete, btnEdit, ivMore,
          layoutBackground, layoutOptions, progressBar, tvPercentage, tvTaskName);
    }
    // Resolves the last attempted id to its full package:type/entry name so the failure points at
    // the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
