/*
 * Inflates the task details screen and binds its ad section, content frame and toolbar. inflate
 * loads R.layout.activity_task_details, optionally adds it to parent, and calls bind. bind looks
 * up flTask, rlAds and tbMain under the root and builds the object, or throws an exception naming
 * the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b01t.progresstracker.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityTaskDetailsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdLayoutBinding ads;

  /**
   * Found by R.id.flTask and cast to FrameLayout, so the layout must keep that class under this
   * id.
   */
  @NonNull
  public final FrameLayout taskFrame;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityTaskDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AdLayoutBinding ads,
      @NonNull FrameLayout taskFrame, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.ads = ads;
    this.taskFrame = taskFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.flTask;
      FrameLayout taskFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskFrame == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdLayoutBinding ads = AdLayoutBinding.bind(rlAds);

      // An id from com.module.R, unlike the app ids above.
      id = com.module.R.id.tbMain;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Every view was found; the root must be a RelativeLayout or this cast throws.
      return new ActivityTaskDetailsBinding((RelativeLayout) rootView, ads, taskFrame,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
