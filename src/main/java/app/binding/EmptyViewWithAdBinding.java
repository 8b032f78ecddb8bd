/*
 * Wraps an empty_view_with_ad tree whose LinearLayout root holds the header icon and title, the
 * emptyViewAd frame, and an included empty view bound through LayoutRecyclerEmptyviewBinding. bind
 * checks the four ids in order and throws a NullPointerException naming the first one absent. The
 * included view is bound as soon as it is found, so its own failures surface before the header
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;

/**
 * Holds the views of empty_view_with_ad: the header, the included empty view and the ad slot
 * shown while there is no project.
 */
public final class EmptyViewWithAdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyViewAd;

  /**
   * Nested binding over the included view with id llEmptyView, not the view itself.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding llEmptyView;

  @NonNull
  public final AppCompatImageView tvHeaderIcon;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  private EmptyViewWithAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout emptyViewAd,
      @NonNull LayoutRecyclerEmptyviewBinding llEmptyView, @NonNull AppCompatImageView tvHeaderIcon,
      @NonNull AppCompatTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.emptyViewAd = emptyViewAd;
    this.llEmptyView = llEmptyView;
    this.tvHeaderIcon = tvHeaderIcon;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewWithAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewWithAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.empty_view_with_ad, parent, false);
    // Adding the root here, rather than letting the inflater attach it, keeps bind working on the
    // inflated root, since an attaching inflate returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewWithAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.emptyViewAd;
      FrameLayout emptyViewAd = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewAd == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      View llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves this method at once, before tvHeaderIcon and
      // tvHeaderTitle are checked.
      LayoutRecyclerEmptyviewBinding binding_llEmptyView = LayoutRecyclerEmptyviewBinding.bind(llEmptyView);

      id = R.id.tvHeaderIcon;
      // tvHeaderIcon is looked up as an AppCompatImageView, and the assignment casts the result,
      // so a view of another class with this id throws ClassCastException.
      AppCompatImageView tvHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new EmptyViewWithAdBinding((LinearLayout) rootView, emptyViewAd, binding_llEmptyView,
          tvHeaderIcon, tvHeaderTitle);
    }
    // id is the last lookup attempted, so the message names only the first absent view, even if
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
