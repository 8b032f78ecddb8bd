/*
 * Binds the activity_main layout to typed fields: containers, images, two project lists, a scroll
 * view, header text views and four included subtrees (two empty-state views, an ad area and a main
 * toolbar), each subtree wrapped in its own binding class. inflate builds the tree from that
 * layout and passes it to bind, which resolves each child by id in field order and hands the
 * results to the private constructor. Views with an AdsFree suffix sit beside their plain
 * counterparts, and bind requires both, so removing either one from the layout makes creation
 * fail. That failure is a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

/**
 * Every field is final and non-null once built; here the fields keep their id names, except that
 * the nested bindings hold wrappers rather than views.
 */
public final class MainBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainAdsFree;

  @NonNull
  public final AppCompatImageView ivAddNewProject;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivRateAfterAd;

  @NonNull
  public final AppCompatImageView ivToolBarBg;

  /**
   * Wrapped in the shared module's LayoutRecyclerEmptyviewBinding, while llEmptyViewWithAd below
   * uses this package's EmptyViewWithAdBinding; the two empty states are separate subtrees with
   * separate ids.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding llEmptyView;

  @NonNull
  public final EmptyViewWithAdBinding llEmptyViewWithAd;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final AdLayoutBinding rlAds;

  @NonNull
  public final CustomRecyclerView rvProjectList;

  @NonNull
  public final CustomRecyclerView rvProjectListWithAd;

  /**
   * Its id, like tbMain's, comes from the com.module resource class, so the lookup does not use
   * this app's R.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Uses ToolbarMainBinding rather than the ToolbarBinding of the other screens, although it is
   * found under the same com.module tbMain id.
   */
  @NonNull
  public final ToolbarMainBinding tbMain;

  @NonNull
  public final AppCompatTextView tvAllProject;

  @NonNull
  public final AppCompatTextView tvAllProjects;

  @NonNull
  public final AppCompatTextView tvAllProjectsAdsFree;

  @NonNull
  public final AppCompatTextView tvCompleteProject;

  @NonNull
  public final AppCompatTextView tvPendingProject;

  @NonNull
  public final AppCompatTextView tvRecentProject;

  @NonNull
  public final AppCompatTextView tvViewAll;

  @NonNull
  public final AppCompatTextView tvViewAllAdsFree;

  @NonNull
  public final View viewLine;

  /**
   * The parameter order must match the call at the end of bind; neighbouring parameters of one
   * type, such as the eight text views or the two recycler views, would swap without a compile
   * error.
   */
  private MainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bannerContainer,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMainAdsFree,
      @NonNull AppCompatImageView ivAddNewProject, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatImageView ivRateAfterAd, @NonNull AppCompatImageView ivToolBarBg,
      @NonNull LayoutRecyclerEmptyviewBinding llEmptyView,
      @NonNull EmptyViewWithAdBinding llEmptyViewWithAd, @NonNull LinearLayout llHeader,
      @NonNull AdLayoutBinding rlAds,
      @NonNull CustomRecyclerView rvProjectList, @NonNull CustomRecyclerView rvProjectListWithAd,
      @NonNull ScrollView scrollView, @NonNull ToolbarMainBinding tbMain,
      @NonNull AppCompatTextView tvAllProject, @NonNull AppCompatTextView tvAllProjects,
      @NonNull AppCompatTextView tvAllProjectsAdsFree,
      @NonNull AppCompatTextView tvCompleteProject, @NonNull AppCompatTextView tvPendingProject,
      @NonNull AppCompatTextView tvRecentProject, @NonNull AppCompatTextView tvViewAll, @NonNull AppCompatTextView tvViewAllAdsFree,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.clMain = clMain;
    this.clMainAdsFree = clMainAdsFree;
    this.ivAddNewProject = ivAddNewProject;
    this.ivCalendar = ivCalendar;
    this.ivRateAfterAd = ivRateAfterAd;
    this.ivToolBarBg = ivToolBarBg;
    this.llEmptyView = llEmptyView;
    this.llEmptyViewWithAd = llEmptyViewWithAd;
    this.llHeader = llHeader;
    this.rlAds = rlAds;
    this.rvProjectList = rvProjectList;
    this.rvProjectListWithAd = rvProjectListWithAd;
    this.scrollView = scrollView;
    this.tbMain = tbMain;
    this.tvAllProject = tvAllProject;
    this.tvAllProjects = tvAllProjects;
    this.tvAllProjectsAdsFree = tvAllProjectsAdsFree;
    this.tvCompleteProject = tvCompleteProject;
    this.tvPendingProject = tvPendingProject;
    this.tvRecentProject = tvRecentProject;
    this.tvViewAll = tvViewAll;
    this.tvViewAllAdsFree = tvViewAllAdsFree;
    this.viewLine = viewLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; the manual addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Lookups run in field order; the first null breaks out with id still naming that view, and
    // the constructor is reached only when every view was found.
    missingId: {
      id = R.id.bannerContainer;
      // The type of each result is checked only by the implicit cast in the assignment, so an id
      // that exists but names a different view class throws ClassCastException instead of the
      // missing-view message.
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMainAdsFree;
      ConstraintLayout clMainAdsFree = ViewBindings.findChildViewById(rootView, id);
      if (clMainAdsFree == null) {
        break missingId;
      }

      id = R.id.ivAddNewProject;
      AppCompatImageView ivAddNewProject = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewProject == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivRateAfterAd;
      AppCompatImageView ivRateAfterAd = ViewBindings.findChildViewById(rootView, id);
      if (ivRateAfterAd == null) {
        break missingId;
      }

      id = R.id.ivToolBarBg;
      AppCompatImageView ivToolBarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarBg == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      View llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }
      // Each included root is checked for null before its nested bind, so an absent include is
      // reported by id; exceptions thrown by the nested bind itself propagate unchanged.
      LayoutRecyclerEmptyviewBinding binding_llEmptyView = LayoutRecyclerEmptyviewBinding.bind(llEmptyView);

      id = R.id.llEmptyViewWithAd;
      View llEmptyViewWithAd = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyViewWithAd == null) {
        break missingId;
      }
      EmptyViewWithAdBinding binding_llEmptyViewWithAd = EmptyViewWithAdBinding.bind(llEmptyViewWithAd);

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdLayoutBinding binding_rlAds = AdLayoutBinding.bind(rlAds);

      id = R.id.rvProjectList;
      CustomRecyclerView rvProjectList = ViewBindings.findChildViewById(rootView, id);
      if (rvProjectList == null) {
        break missingId;
      }

      id = R.id.rvProjectListWithAd;
      CustomRecyclerView rvProjectListWithAd = ViewBindings.findChildViewById(rootView, id);
      if (rvProjectListWithAd == null) {
        break missingId;
      }

      // Resolved from com.module's resources, as tbMain is below; renaming it only in this app's
      // resources would leave this lookup failing.
      id = com.module.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_tbMain = ToolbarMainBinding.bind(tbMain);

      id = R.id.tvAllProject;
      AppCompatTextView tvAllProject = ViewBindings.findChildViewById(rootView, id);
      if (tvAllProject == null) {
        break missingId;
      }

      id = R.id.tvAllProjects;
      AppCompatTextView tvAllProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvAllProjects == null) {
        break missingId;
      }

      id = R.id.tvAllProjectsAdsFree;
      AppCompatTextView tvAllProjectsAdsFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAllProjectsAdsFree == null) {
        break missingId;
      }

      id = R.id.tvCompleteProject;
      AppCompatTextView tvCompleteProject = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProject == null) {
        break missingId;
      }

      id = R.id.tvPendingProject;
      AppCompatTextView tvPendingProject = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingProject == null) {
        break missingId;
      }

      id = R.id.tvRecentProject;
      AppCompatTextView tvRecentProject = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentProject == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tvViewAllAdsFree;
      AppCompatTextView tvViewAllAdsFree = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllAdsFree == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after all lookups have succeeded.
      return new MainBinding((RelativeLayout) rootView, bannerContainer, clMain, clMainAdsFree,
          ivAddNewProject, ivCalendar, ivRateAfterAd, ivToolBarBg, binding_llEmptyView,
          binding_llEmptyViewWithAd, llHeader, binding_rlAds, rvProjectList, rvProjectListWithAd,
          scrollView, binding_tbMain, tvAllProject, tvAllProjects, tvAllProjectsAdsFree,
          tvCompleteProject, tvPendingProject, tvRecentProject, tvViewAll, tvViewAllAdsFree,
          viewLine);
    }
    // getResourceName yields a readable resource name for the message. For example, if both
    // tvViewAll and viewLine are missing, the message names tvViewAll because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
