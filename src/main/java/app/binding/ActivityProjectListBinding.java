/*
 * Inflates the project list screen and holds its required views in final fields. The one-argument
 * inflate forwards to the three-argument inflate, which inflates R.layout.activity_project_list,
 * adds it to parent only when asked, then calls bind. bind resolves each id under the root, wraps
 * the ad and toolbar sub-layouts in their own bindings, and passes everything to the private
 * constructor. The first id not found stops the lookups and raises an exception naming it, so
 * every field of a returned instance is set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.progresstracker.R;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind; the fields are final references to views inside the root given to bind.
 */
public final class ActivityProjectListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  /**
   * Binding created by AdLayoutBinding.bind from the view with id rlAds.
   */
  @NonNull
  public final AdLayoutBinding ads;

  @NonNull
  public final AppCompatImageView addInEmptyIcon;

  /**
   * Found by R.id.laEmptyView and cast to LottieAnimationView, so the layout must use that class
   * under this id.
   */
  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final AppCompatImageView allProjectEmptyIcon;

  @NonNull
  public final AppCompatImageView allProjectIcon;

  /**
   * Bound to R.id.clAddNewProject despite its field name; look up this id, not a task id, when
   * changing the layout.
   */
  @NonNull
  public final ConstraintLayout addTaskLayout;

  @NonNull
  public final AppCompatTextView addProjectText;

  @NonNull
  public final AppCompatImageView completeProjectIcon;

  /**
   * Found by R.id.clEmptyList; addInEmptyIcon, allProjectEmptyIcon, noProjectText and
   * emptyProjectView are separate lookups, not fields of this layout.
   */
  @NonNull
  public final ConstraintLayout emptyListLayout;

  @NonNull
  public final AppCompatTextView noProjectText;

  @NonNull
  public final AppCompatImageView pendingProjectIcon;

  @NonNull
  public final AppCompatImageView projectIcon;

  /**
   * Found by R.id.viewEmptyProject and typed as plain View, so no cast is applied.
   */
  @NonNull
  public final View emptyProjectView;

  /**
   * Found by R.id.vpProject, the last lookup in bind.
   */
  @NonNull
  public final ViewPager2 projectPager;

  /**
   * Binding for the view with com.module.R.id.tbMain, an id taken from another module's resource
   * class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private and called only from bind after every lookup succeeded; its parameter order differs
   * from bind's lookup order, so new views must be placed consistently in this list, the
   * assignments and the final call in bind.
   */
  private ActivityProjectListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addIcon, @NonNull AdLayoutBinding ads,
      @NonNull AppCompatImageView addInEmptyIcon, @NonNull LottieAnimationView emptyAnimation,
      @NonNull AppCompatImageView allProjectEmptyIcon, @NonNull AppCompatImageView allProjectIcon,
      @NonNull ConstraintLayout addTaskLayout, @NonNull AppCompatTextView addProjectText,
      @NonNull AppCompatImageView completeProjectIcon,
      @NonNull ConstraintLayout emptyListLayout, @NonNull AppCompatTextView noProjectText,
      @NonNull AppCompatImageView pendingProjectIcon, @NonNull AppCompatImageView projectIcon,
      @NonNull View emptyProjectView, @NonNull ViewPager2 projectPager,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.ads = ads;
    this.addInEmptyIcon = addInEmptyIcon;
    this.emptyAnimation = emptyAnimation;
    this.allProjectEmptyIcon = allProjectEmptyIcon;
    this.allProjectIcon = allProjectIcon;
    this.addTaskLayout = addTaskLayout;
    this.addProjectText = addProjectText;
    this.completeProjectIcon = completeProjectIcon;
    this.emptyListLayout = emptyListLayout;
    this.noProjectText = noProjectText;
    this.pendingProjectIcon = pendingProjectIcon;
    this.projectIcon = projectIcon;
    this.emptyProjectView = emptyProjectView;
    this.projectPager = projectPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's LayoutParams; attaching is
    // done below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProjectListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Code after this block runs only through a break; success returns from inside.
    missingId: {
      id = R.id.clAddNewProject;
      ConstraintLayout addTaskLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTaskLayout == null) {
        break missingId;
      }

      id = R.id.clEmptyList;
      ConstraintLayout emptyListLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView addIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.ivAddInEmpty;
      AppCompatImageView addInEmptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addInEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivAllProject;
      AppCompatImageView allProjectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (allProjectIcon == null) {
        break missingId;
      }

      id = R.id.ivAllProjectEmpty;
      AppCompatImageView allProjectEmptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (allProjectEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivCompleteProject;
      AppCompatImageView completeProjectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (completeProjectIcon == null) {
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

      id = R.id.laEmptyView;
      LottieAnimationView emptyAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimation == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The ad sub-layout gets its own binding only after rlAds is confirmed non-null.
      AdLayoutBinding ads = AdLayoutBinding.bind(rlAds);

      // This id comes from com.module.R while every other id here comes from the app's R.
      id = com.module.R.id.tbMain;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvAddProject;
      AppCompatTextView addProjectText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (addProjectText == null) {
        break missingId;
      }

      id = R.id.tvNoProject;
      AppCompatTextView noProjectText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noProjectText == null) {
        break missingId;
      }

      id = R.id.viewEmptyProject;
      View emptyProjectView = ViewBindings.findChildViewById(rootView, id);
      if (emptyProjectView == null) {
        break missingId;
      }

      id = R.id.vpProject;
      ViewPager2 projectPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (projectPager == null) {
        break missingId;
      }

      // All views were found; the root is cast to RelativeLayout at this point, so a root of
      // another type fails here.
      return new ActivityProjectListBinding((RelativeLayout) rootView, addIcon, ads, addInEmptyIcon,
          emptyAnimation, allProjectEmptyIcon, allProjectIcon, addTaskLayout, addProjectText,
          completeProjectIcon, emptyListLayout, noProjectText, pendingProjectIcon, projectIcon,
          emptyProjectView, projectPager, binding_toolbar);
    }
    // Converts the numeric id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
