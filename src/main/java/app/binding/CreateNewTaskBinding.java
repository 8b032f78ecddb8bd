/*
 * Holds typed references to the views of the activity_create_new_task layout, so callers reach
 * them without repeated id lookups. inflate builds the view tree from that layout and hands it to
 * bind. bind finds each required child by id, wraps the included ad and toolbar subtrees in their
 * own binding classes and passes everything to the private constructor. bind throws a
 * NullPointerException naming the first id it cannot find, so a layout that drops or renames a
 * view fails when the binding is created, not on first use. After construction every reference is
 * final and points into the tree returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;

/**
 * Instances come only from bind, because the constructor is private; every field refers to a view
 * inside one inflated tree.
 */
public final class CreateNewTaskBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as rootLayout, since both come
   * from the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatEditText edtDescription;

  @NonNull
  public final AppCompatEditText edtTaskName;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final AppCompatImageView ivCalendar;

  /**
   * Holds the nested binding for the included ad layout found under R.id.rlAds, not the raw view.
   */
  @NonNull
  public final AdLayoutBinding rlAds;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Field names drop the prefix of their ids: this one is bound from R.id.sbTaskProgress, and the
   * text views below come from the matching tv-prefixed ids.
   */
  @NonNull
  public final AppCompatSeekBar taskProgress;

  /**
   * Bound from the tbMain id of the com.module resource class rather than this app's R, and
   * wrapped in ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView dateEndDate;

  @NonNull
  public final AppCompatTextView dateStartDate;

  @NonNull
  public final AppCompatTextView dayLeft;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView emptyProject;

  @NonNull
  public final AppCompatTextView endDate;

  @NonNull
  public final AppCompatTextView perDayWork;

  @NonNull
  public final AppCompatTextView projectProgress;

  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final AppCompatTextView taskName;

  @NonNull
  public final View viewDescription;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View setDate;

  @NonNull
  public final View taskDetailBg;

  /**
   * Only stores references; the argument order must match the call at the end of bind, because
   * many adjacent parameters share a type and a swap would still compile.
   */
  private CreateNewTaskBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clAd,
      @NonNull ConstraintLayout clMain, @NonNull AppCompatEditText edtDescription,
      @NonNull AppCompatEditText edtTaskName, @NonNull FrameLayout flNativeAd,
      @NonNull AppCompatImageView ivCalendar, @NonNull AdLayoutBinding rlAds,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatSeekBar taskProgress,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView dateEndDate,
      @NonNull AppCompatTextView dateStartDate, @NonNull AppCompatTextView dayLeft,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView emptyProject,
      @NonNull AppCompatTextView endDate, @NonNull AppCompatTextView perDayWork,
      @NonNull AppCompatTextView projectProgress, @NonNull AppCompatTextView startDate,
      @NonNull AppCompatTextView taskName, @NonNull View viewDescription,
      @NonNull View horizontalLine, @NonNull View setDate, @NonNull View taskDetailBg) {
    this.rootView = rootView;
    this.clAd = clAd;
    this.clMain = clMain;
    this.edtDescription = edtDescription;
    this.edtTaskName = edtTaskName;
    this.flNativeAd = flNativeAd;
    this.ivCalendar = ivCalendar;
    this.rlAds = rlAds;
    this.rootLayout = rootLayout;
    this.taskProgress = taskProgress;
    this.toolbar = toolbar;
    this.dateEndDate = dateEndDate;
    this.dateStartDate = dateStartDate;
    this.dayLeft = dayLeft;
    this.description = description;
    this.emptyProject = emptyProject;
    this.endDate = endDate;
    this.perDayWork = perDayWork;
    this.projectProgress = projectProgress;
    this.startDate = startDate;
    this.taskName = taskName;
    this.viewDescription = viewDescription;
    this.horizontalLine = horizontalLine;
    this.setDate = setDate;
    this.taskDetailBg = taskDetailBg;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent only lets it build layout params for
    // the root. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_create_new_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are looked up only after any attach, so a missing id still throws even though the tree
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CreateNewTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the failing resource, skips
    // the constructor call and falls through to the exception. Reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.clAd;
      // findChildViewById searches below rootView, and the result type is checked only by the
      // implicit cast here, so a view of another class under this id throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      AppCompatEditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtTaskName;
      AppCompatEditText edtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (edtTaskName == null) {
        break missingId;
      }

      id = R.id.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The ad subtree is bound only after its root is confirmed present; any exception from
      // AdLayoutBinding.bind propagates out unchanged rather than being reported through id.
      AdLayoutBinding binding_rlAds = AdLayoutBinding.bind(rlAds);

      // The root is cast, not looked up, so rootLayout and rootView are the same object; a root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sbTaskProgress;
      AppCompatSeekBar taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      // This id comes from the com.module resource class; the toolbar's own views are reached
      // through the nested ToolbarBinding.
      id = com.module.R.id.tbMain;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvDateEndDate;
      AppCompatTextView dateEndDate = ViewBindings.findChildViewById(rootView, id);
      if (dateEndDate == null) {
        break missingId;
      }

      id = R.id.tvDateStartDate;
      AppCompatTextView dateStartDate = ViewBindings.findChildViewById(rootView, id);
      if (dateStartDate == null) {
        break missingId;
      }

      id = R.id.tvDayLeft;
      AppCompatTextView dayLeft = ViewBindings.findChildViewById(rootView, id);
      if (dayLeft == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvEmptyProject;
      AppCompatTextView emptyProject = ViewBindings.findChildViewById(rootView, id);
      if (emptyProject == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      AppCompatTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.tvPerDayWork;
      AppCompatTextView perDayWork = ViewBindings.findChildViewById(rootView, id);
      if (perDayWork == null) {
        break missingId;
      }

      id = R.id.tvProjectProgress;
      AppCompatTextView projectProgress = ViewBindings.findChildViewById(rootView, id);
      if (projectProgress == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AppCompatTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      AppCompatTextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.viewDescription;
      View viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      id = R.id.viewHorizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.viewSetDate;
      View setDate = ViewBindings.findChildViewById(rootView, id);
      if (setDate == null) {
        break missingId;
      }

      id = R.id.viewTaskDetailBg;
      View taskDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailBg == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters; rootView is cast again here, which
      // cannot fail because the same cast already succeeded above.
      return new CreateNewTaskBinding((RelativeLayout) rootView, clAd, clMain, edtDescription,
          edtTaskName, flNativeAd, ivCalendar, binding_rlAds, rootLayout, taskProgress,
          binding_toolbar, dateEndDate, dateStartDate, dayLeft, description, emptyProject, endDate,
          perDayWork, projectProgress, startDate, taskName, viewDescription, horizontalLine,
          setDate, taskDetailBg);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. For
    // example, a layout lacking tvDayLeft reports that id even if later views are also absent,
    // because the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
