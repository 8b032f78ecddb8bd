/*
 * Inflates or wraps fragment_task_details and collects its root, sixteen child views and a nested
 * ToolbarBinding into one holder with final fields. inflate hands the new tree to bind. bind first
 * finds the header view and binds it through ToolbarBinding.bind, then looks up every other child
 * in field order. The private constructor runs only when all of these succeed. A missing view
 * anywhere, including inside the header, ends with a NullPointerException naming the first absent
 * id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.b01t.progresstracker.R;
import com.b01t.progresstracker.utils.view.ArcSeekBar;

/**
 * Holds typed references to the views of fragment_task_details. The header is a nested binding
 * over the included toolbar.
 */
public final class TaskDetailsBinding {
  /**
   * The only reference to the root. Unlike the row layouts, there is no layoutBackground alias
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding whose getRoot is the included header view itself, so its views are reached as
   * header.tvTitle and the like.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivAllProject;

  @NonNull
  public final AppCompatImageView ivCompleteProject;

  @NonNull
  public final AppCompatImageView ivPendingProject;

  @NonNull
  public final AppCompatImageView ivSelectedTab;

  /**
   * noDataLayout and taskDataLayout are both required at bind time. A lookup by id finds a view
   * whatever its visibility, so both must exist in the layout.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout taskDataLayout;

  /**
   * A custom arc-shaped seek bar from the app's own view package. Only its type matters here: the
   * lookup casts to ArcSeekBar.
   */
  @NonNull
  public final ArcSeekBar taskProgress;

  @NonNull
  public final AppCompatTextView tvDeadlineDate;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvProgressPercentage;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvTaskName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views and the nested header binding exactly as bind produced them, with no checks.
   */
  private TaskDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding header,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivAllProject,
      @NonNull AppCompatImageView ivCompleteProject, @NonNull AppCompatImageView ivPendingProject,
      @NonNull AppCompatImageView ivSelectedTab, @NonNull LinearLayout noDataLayout,
      @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout taskDataLayout,
      @NonNull ArcSeekBar taskProgress, @NonNull AppCompatTextView tvDeadlineDate,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvProgressPercentage,
      @NonNull AppCompatTextView tvStartDate, @NonNull AppCompatTextView tvTaskName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.ivAdd = ivAdd;
    this.ivAllProject = ivAllProject;
    this.ivCompleteProject = ivCompleteProject;
    this.ivPendingProject = ivPendingProject;
    this.ivSelectedTab = ivSelectedTab;
    this.noDataLayout = noDataLayout;
    this.scrollContainer = scrollContainer;
    this.taskDataLayout = taskDataLayout;
    this.taskProgress = taskProgress;
    this.tvDeadlineDate = tvDeadlineDate;
    this.tvDescription = tvDescription;
    this.tvProgressPercentage = tvProgressPercentage;
    this.tvStartDate = tvStartDate;
    this.tvTaskName = tvTaskName;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_ attributes are not turned into LayoutParams;
    // screens that have a container should call the overload that takes it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_task_details, parent, false);
    // inflate never attaches, so root is always this layout's own root. Adding it here means the
    // returned binding wraps that root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Reaching past this block is only possible by a break, which leaves id set to the lookup that
    // failed. For example, if ivAdd and viewPager are both absent, id is R.id.ivAdd when the break
    // runs, and only ivAdd is reported.
    missingId: {
      id = R.id.header;
      // Read as a plain View because ToolbarBinding.bind, not this method, checks its type. That
      // bind casts it to LinearLayout, so an include whose root is another class fails with
      // ClassCastException.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it can throw its own missing-view
      // error first.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAllProject;
      AppCompatImageView ivAllProject = ViewBindings.findChildViewById(rootView, id);
      if (ivAllProject == null) {
        break missingId;
      }

      id = R.id.ivCompleteProject;
      AppCompatImageView ivCompleteProject = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteProject == null) {
        break missingId;
      }

      id = R.id.ivPendingProject;
      AppCompatImageView ivPendingProject = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingProject == null) {
        break missingId;
      }

      id = R.id.ivSelectedTab;
      AppCompatImageView ivSelectedTab = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedTab == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.taskDataLayout;
      LinearLayout taskDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskDataLayout == null) {
        break missingId;
      }

      id = R.id.taskProgress;
      // The lookup result is cast to the declared type, so a view with this id but a different
      // class throws ClassCastException and not the missing-view error.
      ArcSeekBar taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.tvDeadlineDate;
      AppCompatTextView tvDeadlineDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvProgressPercentage;
      AppCompatTextView tvProgressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercentage == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // With no earlier alias cast, this is the only cast of rootView. It throws
      // ClassCastException after all lookups succeed if the layout root is not a RelativeLayout.
      return new TaskDetailsBinding((RelativeLayout) rootView, binding_header, ivAdd, ivAllProject,
          ivCompleteProject, ivPendingProject, ivSelectedTab, noDataLayout, scrollContainer,
          taskDataLayout, taskProgress, tvDeadlineDate, tvDescription, tvProgressPercentage,
          tvStartDate, tvTaskName, viewPager);
    }
    // getResourceName expands the failed id into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
