/*
 * Binds the activity_create_new_project layout: the inflate methods produce its view tree, and
 * bind resolves the text fields, the favourite icon, the ArcSeekBar, the native-ad frame and two
 * included layouts into final fields. Lookups run in field order and stop at the first missing id,
 * which is reported by resource name. The included ad slot and toolbar are bound by their own
 * classes as soon as each is found. The root is exposed twice, as getRoot() and as parentLayout,
 * and both refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;
import com.b01t.progresstracker.utils.view.ArcSeekBar;

/**
 * Holds typed references to the views of the activity_create_new_project layout. Two of the fields
 * are nested bindings over included layouts.
 */
public final class CreateNewProjectBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatEditText edDescription;

  @NonNull
  public final AppCompatEditText edProjectName;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final AppCompatImageView ivFavoriteProject;

  @NonNull
  public final ArcSeekBar ivProcessProject;

  /**
   * Nested binding over the included ad_layout with id ivTinyBanner, giving access to its
   * adContainer and rlAdTemplate.
   */
  @NonNull
  public final AdLayoutBinding ivTinyBanner;

  /**
   * This is the root view itself, stored again under this name, not a separate child view.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Nested binding over the view with id progressToolbar; its own fields hold that included
   * layout's children.
   */
  @NonNull
  public final ToolbarBinding progressToolbar;

  @NonNull
  public final AppCompatTextView tvDateEndDate;

  @NonNull
  public final AppCompatTextView tvDateStartDate;

  @NonNull
  public final AppCompatTextView tvDayLeft;

  @NonNull
  public final AppCompatTextView tvProcessPercentage;

  @NonNull
  public final AppCompatTextView tvProgressPerDay;

  @NonNull
  public final AppCompatTextView tvProjectNameWarning;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; rootView and
   * parentLayout receive the same object.
   */
  private CreateNewProjectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatEditText edDescription,
      @NonNull AppCompatEditText edProjectName, @NonNull FrameLayout flNativeAd,
      @NonNull AppCompatImageView ivFavoriteProject, @NonNull ArcSeekBar ivProcessProject,
      @NonNull AdLayoutBinding ivTinyBanner, @NonNull RelativeLayout parentLayout,
      @NonNull ToolbarBinding progressToolbar, @NonNull AppCompatTextView tvDateEndDate,
      @NonNull AppCompatTextView tvDateStartDate, @NonNull AppCompatTextView tvDayLeft,
      @NonNull AppCompatTextView tvProcessPercentage, @NonNull AppCompatTextView tvProgressPerDay,
      @NonNull AppCompatTextView tvProjectNameWarning) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.edDescription = edDescription;
    this.edProjectName = edProjectName;
    this.flNativeAd = flNativeAd;
    this.ivFavoriteProject = ivFavoriteProject;
    this.ivProcessProject = ivProcessProject;
    this.ivTinyBanner = ivTinyBanner;
    this.parentLayout = parentLayout;
    this.progressToolbar = progressToolbar;
    this.tvDateEndDate = tvDateEndDate;
    this.tvDateStartDate = tvDateStartDate;
    this.tvDayLeft = tvDayLeft;
    this.tvProcessPercentage = tvProcessPercentage;
    this.tvProgressPerDay = tvProgressPerDay;
    this.tvProjectNameWarning = tvProjectNameWarning;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateNewProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from its own layout_ attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNewProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_new_project, parent, false);
    // inflate is called with attach set to false even when attaching is wanted, since attaching
    // would make the inflater return the parent; adding the root here keeps bind working on the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateNewProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // The generic findChildViewById result is cast to LinearLayout on assignment, so a view with
      // this id but another class throws ClassCastException rather than being treated as missing.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edDescription;
      AppCompatEditText edDescription = ViewBindings.findChildViewById(rootView, id);
      if (edDescription == null) {
        break missingId;
      }

      id = R.id.edProjectName;
      AppCompatEditText edProjectName = ViewBindings.findChildViewById(rootView, id);
      if (edProjectName == null) {
        break missingId;
      }

      id = R.id.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.ivFavoriteProject;
      AppCompatImageView ivFavoriteProject = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteProject == null) {
        break missingId;
      }

      id = R.id.ivProcessProject;
      // ivProcessProject must be an ArcSeekBar in the layout; a plain image view with this id
      // would fail the assignment cast, not the null check.
      ArcSeekBar ivProcessProject = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessProject == null) {
        break missingId;
      }

      id = R.id.ivTinyBanner;
      View ivTinyBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTinyBanner == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it can throw its own missing-view
      // error first.
      AdLayoutBinding binding_ivTinyBanner = AdLayoutBinding.bind(ivTinyBanner);

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      // Because the root cast above has already run, a root of the wrong type is reported as
      // ClassCastException even when this or a later view is also missing.
      id = R.id.progressToolbar;
      View progressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (progressToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it can throw its own missing-view
      // error first.
      ToolbarBinding binding_progressToolbar = ToolbarBinding.bind(progressToolbar);

      id = R.id.tvDateEndDate;
      AppCompatTextView tvDateEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEndDate == null) {
        break missingId;
      }

      id = R.id.tvDateStartDate;
      AppCompatTextView tvDateStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStartDate == null) {
        break missingId;
      }

      id = R.id.tvDayLeft;
      AppCompatTextView tvDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLeft == null) {
        break missingId;
      }

      id = R.id.tvProcessPercentage;
      AppCompatTextView tvProcessPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessPercentage == null) {
        break missingId;
      }

      id = R.id.tvProgressPerDay;
      AppCompatTextView tvProgressPerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPerDay == null) {
        break missingId;
      }

      id = R.id.tvProjectNameWarning;
      AppCompatTextView tvProjectNameWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectNameWarning == null) {
        break missingId;
      }

      // The (RelativeLayout) cast here repeats the one done for parentLayout and cannot fail by
      // this point.
      return new CreateNewProjectBinding((RelativeLayout) rootView, contentLayout, edDescription,
          edProjectName, flNativeAd, ivFavoriteProject, ivProcessProject, binding_ivTinyBanner,
          parentLayout, binding_progressToolbar, tvDateEndDate, tvDateStartDate, tvDayLeft,
          tvProcessPercentage, tvProgressPerDay, tvProjectNameWarning);
    }
    // Reached only through break, where id names the lookup that returned null; for example, a
    // missing tvDayLeft after all earlier views were found gives a message ending in id/tvDayLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
