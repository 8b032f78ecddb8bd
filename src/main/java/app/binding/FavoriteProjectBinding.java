/*
 * Binds the activity_favorite_project layout: a recycler list of favourite projects plus three
 * included subtrees (an empty-state view, an ad area and a toolbar), each wrapped in its own
 * binding class. inflate builds the tree, and bind resolves every child by id and passes the
 * results to the private constructor. bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

public final class FavoriteProjectBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from their ids: emptyView comes from llEmptyView, ads from rlAds,
   * favoriteProjects from rvFavoriteProject and toolbar from the com.module tbMain id.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyView;

  @NonNull
  public final AdLayoutBinding ads;

  @NonNull
  public final CustomRecyclerView favoriteProjects;

  @NonNull
  public final ToolbarBinding toolbar;

  private FavoriteProjectBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyView, @NonNull AdLayoutBinding ads,
      @NonNull CustomRecyclerView favoriteProjects, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ads = ads;
    this.favoriteProjects = favoriteProjects;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params, and it must be non-null for addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_favorite_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.llEmptyView;
      View llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }
      // A nested binding is created only after its included root is found; an exception from the
      // nested bind propagates unchanged instead of going through the id report.
      LayoutRecyclerEmptyviewBinding binding_llEmptyView = LayoutRecyclerEmptyviewBinding.bind(llEmptyView);

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdLayoutBinding binding_rlAds = AdLayoutBinding.bind(rlAds);

      id = R.id.rvFavoriteProject;
      CustomRecyclerView rvFavoriteProject = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteProject == null) {
        break missingId;
      }

      // The toolbar id belongs to the com.module resource class, so it is resolved there and not
      // from this app's R.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBinding binding_tbMain = ToolbarBinding.bind(tbMain);

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown after all lookups have succeeded.
      return new FavoriteProjectBinding((RelativeLayout) rootView, binding_llEmptyView,
          binding_rlAds, rvFavoriteProject, binding_tbMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
