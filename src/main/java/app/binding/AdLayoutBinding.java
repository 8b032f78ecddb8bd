/*
 * Wraps an inflated ad_layout tree in typed references to its root and two child views. Callers
 * either inflate the layout through one of the inflate overloads, which end in bind, or hand an
 * existing view straight to bind. bind looks up each child by id, and either returns a binding or
 * throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;

/**
 * Holds the banner slot of ad_layout: the template that is shown or hidden and the container
 * an ad is put in.
 */
public final class AdLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout rlAdTemplate;

  private AdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout rlAdTemplate) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.rlAdTemplate = rlAdTemplate;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rlAdTemplate;
      RelativeLayout rlAdTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlAdTemplate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new AdLayoutBinding((RelativeLayout) rootView, adContainer, rlAdTemplate);
    }
    // id still holds the id of the lookup that broke out. For example, when adContainer was found
    // but rlAdTemplate was not, it is R.id.rlAdTemplate, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
