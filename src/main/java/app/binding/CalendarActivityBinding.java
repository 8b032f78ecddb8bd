/*
 * Wraps an inflated calendar_activity view tree in one object whose final fields point at its
 * children, so callers reach each view without repeated findViewById calls. Either inflate method
 * builds the tree and hands it to bind. bind looks up every required id in a fixed order, binds
 * the three included layouts through their own bind methods, and throws on the first view it
 * cannot find. Instances come only from bind, so every field is non-null once one is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

/**
 * Holds the views of calendar_activity: month steps, the day grid, the projects of the chosen
 * day with their empty view, the ad slot and the toolbar.
 */
public final class CalendarActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btToday;

  /**
   * Nested binding of the included ad_layout; its adContainer and rlAdTemplate are reached through
   * this field, not directly.
   */
  @NonNull
  public final AdLayoutBinding containerLayout;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyView;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final CustomRecyclerView rvProjects;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvPrev;

  /**
   * Stores the references without checking them; bind is the only caller and has already rejected
   * any null.
   */
  private CalendarActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btToday, @NonNull AdLayoutBinding containerLayout,
      @NonNull LayoutRecyclerEmptyviewBinding emptyView, @NonNull RecyclerView rvCalendar,
      @NonNull CustomRecyclerView rvProjects, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvPrev) {
    this.rootView = rootView;
    this.btToday = btToday;
    this.containerLayout = containerLayout;
    this.emptyView = emptyView;
    this.rvCalendar = rvCalendar;
    this.rvProjects = rvProjects;
    this.toolbar = toolbar;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.calendar_activity, parent, false);
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the inflated root. The root is added here instead, so bind always receives the
    // calendar_activity root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btToday;
      AppCompatTextView btToday = ViewBindings.findChildViewById(rootView, id);
      if (btToday == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      View containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }
      // Runs AdLayoutBinding.bind on the included root at once. A missing adContainer or
      // rlAdTemplate, or a root that is not a RelativeLayout, fails here before rvCalendar and the
      // later ids are looked up.
      AdLayoutBinding binding_containerLayout = AdLayoutBinding.bind(containerLayout);

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyView = LayoutRecyclerEmptyviewBinding.bind(emptyView);

      id = R.id.rvCalendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rvProjects;
      CustomRecyclerView rvProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvProjects == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvNext;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPrev;
      AppCompatTextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new CalendarActivityBinding((RelativeLayout) rootView, btToday,
          binding_containerLayout, binding_emptyView, rvCalendar, rvProjects, binding_toolbar,
          tvNext, tvPrev);
    }
    // Reached only by a break, with id still holding the lookup that returned null; for example, a
    // missing tvNext yields a name of the form package:id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
