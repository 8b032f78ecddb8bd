/*
 * Inflates the splash screen and holds its icon and two text views in final fields. inflate loads
 * R.layout.activity_splash, optionally adds it to parent, and passes the root to bind, which finds
 * each id under the root and constructs the object, or throws an exception naming the first
 * missing id. Unlike the other screens, it has no ad or toolbar sub-binding.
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

import com.b01t.progresstracker.R;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView appVersionText;

  @NonNull
  public final AppCompatImageView splashIcon;

  @NonNull
  public final AppCompatTextView splashNameText;

  /**
   * Reached only from bind; its argument order, text view first, differs from the lookup order.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView appVersionText, @NonNull AppCompatImageView splashIcon,
      @NonNull AppCompatTextView splashNameText) {
    this.rootView = rootView;
    this.appVersionText = appVersionText;
    this.splashIcon = splashIcon;
    this.splashNameText = splashNameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attaching is done below and needs parent non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.ivSplash;
      AppCompatImageView splashIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView appVersionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.tvSplashName;
      AppCompatTextView splashNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (splashNameText == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after all three views were found.
      return new ActivitySplashBinding((RelativeLayout) rootView, appVersionText, splashIcon,
          splashNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
