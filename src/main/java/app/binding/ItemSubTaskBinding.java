/*
 * Wraps one item_sub_task row. bind resolves the action layout with its edit and delete texts, the
 * percent text, the seek bar, the toggle icon and the task name, and exposes the RelativeLayout
 * root both through getRoot() and as rowBackground. inflate builds the row and passes it to bind,
 * which fails with a NullPointerException naming the first id it cannot find.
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
 * Holds typed references to the views of one item_sub_task row.
 */
public final class ItemSubTaskBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final AppCompatTextView editButton;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final AppCompatSeekBar progressBar;

  /**
   * This is the root view itself, stored again under this name, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rowBackground;

  @NonNull
  public final AppCompatImageView rowToggle;

  @NonNull
  public final AppCompatTextView taskName;

  /**
   * No checks are made here; bind passes the root twice, as rootView and as rowBackground.
   */
  private ItemSubTaskBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionsLayout,
      @NonNull AppCompatTextView deleteButton, @NonNull AppCompatTextView editButton,
      @NonNull AppCompatTextView percentText, @NonNull AppCompatSeekBar progressBar,
      @NonNull RelativeLayout rowBackground, @NonNull AppCompatImageView rowToggle,
      @NonNull AppCompatTextView taskName) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.rowBackground = rowBackground;
    this.rowToggle = rowToggle;
    this.taskName = taskName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes; passing the
    // intended parent with attachToParent false to the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_sub_task, parent, false);
    // Attaching is done here rather than by the inflater, whose attaching form returns the parent
    // and would hand bind the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.percentText;
      AppCompatTextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // progressBar is cast to AppCompatSeekBar on assignment, so a plain ProgressBar with this id
      // throws ClassCastException instead of taking the null branch.
      AppCompatSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rowBackground = (RelativeLayout) rootView;

      // These lookups come after the root cast, so if the root is not a RelativeLayout the cast
      // above throws first, and a missing rowToggle is then not reported.
      id = R.id.rowToggle;
      AppCompatImageView rowToggle = ViewBindings.findChildViewById(rootView, id);
      if (rowToggle == null) {
        break missingId;
      }

      id = R.id.taskName;
      AppCompatTextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      // By here all seven child lookups have succeeded and the repeated root cast cannot fail;
      // rootView and rowBackground are one object.
      return new ItemSubTaskBinding((RelativeLayout) rootView, actionsLayout, deleteButton,
          editButton, percentText, progressBar, rowBackground, rowToggle, taskName);
    }
    // Reached only through break, with id left on the failing lookup; getResourceName gives a name
    // of the form package:id/entry, for example ending in id/taskName if only the last view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
