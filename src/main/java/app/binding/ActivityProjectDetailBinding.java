/*
 * Inflates the project detail screen and holds each of its required child views in a final field,
 * so callers reach them without repeated lookups. The one-argument inflate forwards to the
 * three-argument inflate, which inflates R.layout.activity_project_detail, optionally adds it to a
 * parent and then passes the root to bind. bind looks up every required id under that root, wraps
 * the ad and toolbar sub-layouts in their own binding classes, and hands everything to the private
 * constructor. The first id that is not found stops the lookups and raises an exception naming it,
 * so a returned instance has every field set and getRoot gives the view to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.b01t.progresstracker.R;
import com.b01t.progresstracker.utils.view.ArcSeekBar;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; each field is final and is
 * set once, so the object holds view references and nothing else.
 */
public final class ActivityProjectDetailBinding {
  /**
   * Outermost view of the layout; bind casts the view it is given to RelativeLayout, so a layout
   * with another root type cannot produce an instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  /**
   * Binding built from the child with id rlAds by AdLayoutBinding.bind; the ad sub-layout's own
   * views are reached through this object rather than through the rlAds view.
   */
  @NonNull
  public final AdLayoutBinding ads;

  @NonNull
  public final AppCompatImageView allProjectIcon;

  @NonNull
  public final AppCompatImageView calendarIcon;

  @NonNull
  public final AppCompatImageView completeProjectIcon;

  /**
   * Found by R.id.clDescription; this and the other ConstraintLayout sections are looked up before
   * any icon or text view in bind.
   */
  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyViewLayout;

  @NonNull
  public final AppCompatImageView favoriteProjectIcon;

  /**
   * Found by R.id.viewHorizontalLine and typed as plain View, so any view class placed under that
   * id binds without a cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final AppCompatTextView createNewTaskText;

  @NonNull
  public final AppCompatTextView dayLeftText;

  /**
   * Bound to R.id.tvDescription, while descriptionText below is bound to R.id.tvDescriptionText;
   * the two are easy to swap when editing.
   */
  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Bound to R.id.tvDateEndDate, whereas endDateText is R.id.tvEndDate; the same pattern holds for
   * startDateDateText and startDateText.
   */
  @NonNull
  public final AppCompatTextView endDateDateText;

  @NonNull
  public final AppCompatTextView endDateText;

  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final AppCompatTextView noTaskText;

  @NonNull
  public final AppCompatImageView pendingProjectIcon;

  @NonNull
  public final AppCompatTextView perDayWorkText;

  @NonNull
  public final AppCompatImageView projectIcon;

  @NonNull
  public final AppCompatTextView projectProgressText;

  /**
   * Found by R.id.seekArc and cast to the app's ArcSeekBar, so the layout must declare that class
   * under this id or bind throws ClassCastException.
   */
  @NonNull
  public final ArcSeekBar seekArc;

  @NonNull
  public final AppCompatTextView startDateDateText;

  @NonNull
  public final AppCompatTextView startDateText;

  /**
   * Binding for the view found by com.module.R.id.tbMain, an id from another module's resource
   * class rather than the app's R.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout showTaskLayout;

  /**
   * Found by R.id.viewSetDate and kept as plain View, like horizontalLine.
   */
  @NonNull
  public final View setDateView;

  @NonNull
  public final ConstraintLayout taskDetailLayout;

  /**
   * Found by R.id.vpTask; bind looks it up last, so it is named in the exception only when every
   * other view was found.
   */
  @NonNull
  public final ViewPager2 taskPager;

  @NonNull
  public final AppCompatTextView tasksText;

  /**
   * Called only from bind, with every view already checked for null. The parameter order differs
   * from the lookup order in bind, so a new view has to be added in the same position in this
   * list, in the field assignments and in the call at the end of bind.
   */
  private ActivityProjectDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addIcon, @NonNull AdLayoutBinding ads,
      @NonNull AppCompatImageView allProjectIcon, @NonNull AppCompatImageView calendarIcon,
      @NonNull AppCompatImageView completeProjectIcon,
      @NonNull ConstraintLayout descriptionLayout, @NonNull AppCompatImageView emptyIcon,
      @NonNull ConstraintLayout emptyViewLayout,
      @NonNull AppCompatImageView favoriteProjectIcon, @NonNull View horizontalLine,
      @NonNull AppCompatTextView createNewTaskText, @NonNull AppCompatTextView dayLeftText,
      @NonNull AppCompatTextView descriptionLabel, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView endDateDateText, @NonNull AppCompatTextView endDateText,
      @NonNull NestedScrollView mainScrollView, @NonNull AppCompatTextView noTaskText,
      @NonNull AppCompatImageView pendingProjectIcon, @NonNull AppCompatTextView perDayWorkText,
      @NonNull AppCompatImageView projectIcon, @NonNull AppCompatTextView projectProgressText,
      @NonNull ArcSeekBar seekArc, @NonNull AppCompatTextView startDateDateText,
      @NonNull AppCompatTextView startDateText, @NonNull ToolbarBinding toolbar,
      @NonNull ConstraintLayout showTaskLayout, @NonNull View setDateView,
      @NonNull ConstraintLayout taskDetailLayout, @NonNull ViewPager2 taskPager,
      @NonNull AppCompatTextView tasksText) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.ads = ads;
    this.allProjectIcon = allProjectIcon;
    this.calendarIcon = calendarIcon;
    this.completeProjectIcon = completeProjectIcon;
    this.descriptionLayout = descriptionLayout;
    this.emptyIcon = emptyIcon;
    this.emptyViewLayout = emptyViewLayout;
    this.favoriteProjectIcon = favoriteProjectIcon;
    this.horizontalLine = horizontalLine;
    this.createNewTaskText = createNewTaskText;
    this.dayLeftText = dayLeftText;
    this.descriptionLabel = descriptionLabel;
    this.descriptionText = descriptionText;
    this.endDateDateText = endDateDateText;
    this.endDateText = endDateText;
    this.mainScrollView = mainScrollView;
    this.noTaskText = noTaskText;
    this.pendingProjectIcon = pendingProjectIcon;
    this.perDayWorkText = perDayWorkText;
    this.projectIcon = projectIcon;
    this.projectProgressText = projectProgressText;
    this.seekArc = seekArc;
    this.startDateDateText = startDateDateText;
    this.startDateText = startDateText;
    this.toolbar = toolbar;
    this.showTaskLayout = showTaskLayout;
    this.setDateView = setDateView;
    this.taskDetailLayout = taskDetailLayout;
    this.taskPager = taskPager;
    this.tasksText = tasksText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build the root's
    // LayoutParams from parent without adding it; the add happens just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_project_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProjectDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The success path returns from inside this labelled block, so the code after it runs only
    // when a break reports a missing view.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.clDescription;
      ConstraintLayout descriptionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.clEmptyView;
      ConstraintLayout emptyViewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.clShowTask;
      ConstraintLayout showTaskLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (showTaskLayout == null) {
        break missingId;
      }

      id = R.id.clTaskDetail;
      ConstraintLayout taskDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskDetailLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView addIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.ivAllProject;
      AppCompatImageView allProjectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (allProjectIcon == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView calendarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.ivCompleteProject;
      AppCompatImageView completeProjectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (completeProjectIcon == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView emptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.ivFavoriteProject;
      AppCompatImageView favoriteProjectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteProjectIcon == null) {
        break missingId;
      }

      id = R.id.ivPendingProject;
      AppCompatImageView pendingProjectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pendingProjectIcon == null) {
        break missingId;
      }

      id = R.id.ivProject;
      AppCompatImageView projectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (projectIcon == null) {
        break missingId;
      }

      id = R.id.nsvMain;
      NestedScrollView mainScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Wrapped only after rlAds is known to be non-null; the nested binding then resolves its own
      // children beneath rlAds.
      AdLayoutBinding ads = AdLayoutBinding.bind(rlAds);

      id = R.id.seekArc;
      ArcSeekBar seekArc = (ArcSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekArc == null) {
        break missingId;
      }

      id = com.module.R.id.tbMain;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped the same way as the ads; its nested binding is stored in the
      // toolbar field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvCreateNewTask;
      AppCompatTextView createNewTaskText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (createNewTaskText == null) {
        break missingId;
      }

      id = R.id.tvDateEndDate;
      AppCompatTextView endDateDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateDateText == null) {
        break missingId;
      }

      id = R.id.tvDateStartDate;
      AppCompatTextView startDateDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateDateText == null) {
        break missingId;
      }

      id = R.id.tvDayLeft;
      AppCompatTextView dayLeftText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayLeftText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView descriptionLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvDescriptionText;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      AppCompatTextView endDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.tvNoTask;
      AppCompatTextView noTaskText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noTaskText == null) {
        break missingId;
      }

      id = R.id.tvPerDayWork;
      AppCompatTextView perDayWorkText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (perDayWorkText == null) {
        break missingId;
      }

      id = R.id.tvProjectProgress;
      AppCompatTextView projectProgressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (projectProgressText == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AppCompatTextView startDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.tvTasks;
      AppCompatTextView tasksText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tasksText == null) {
        break missingId;
      }

      id = R.id.viewHorizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.viewSetDate;
      View setDateView = ViewBindings.findChildViewById(rootView, id);
      if (setDateView == null) {
        break missingId;
      }

      id = R.id.vpTask;
      ViewPager2 taskPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (taskPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to RelativeLayout here, so a
      // root of another type throws ClassCastException only after all the children were found.
      return new ActivityProjectDetailBinding((RelativeLayout) rootView, addIcon, ads, allProjectIcon,
          calendarIcon, completeProjectIcon, descriptionLayout, emptyIcon, emptyViewLayout,
          favoriteProjectIcon, horizontalLine, createNewTaskText, dayLeftText, descriptionLabel,
          descriptionText, endDateDateText, endDateText, mainScrollView, noTaskText,
          pendingProjectIcon, perDayWorkText, projectIcon, projectProgressText, seekArc,
          startDateDateText, startDateText, binding_toolbar, showTaskLayout, setDateView,
          taskDetailLayout, taskPager, tasksText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable without looking the number up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
