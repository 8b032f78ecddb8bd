/*
 * Inflates the settings screen and holds its option rows, ad section and toolbar in final fields.
 * The three-argument inflate inflates R.layout.activity_settings, adds it to parent only when
 * attachToParent is true, and then calls bind. bind checks each id under the root, wraps rlAds and
 * the toolbar in their own bindings, and constructs the object, or else throws an exception naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b01t.progresstracker.R;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdLayoutBinding ads;

  /**
   * This and the six LinearLayout fields after it each come from an ll-prefixed id and are cast to
   * LinearLayout, so a row declared with another view class fails bind.
   */
  @NonNull
  public final LinearLayout checkUpdateLayout;

  @NonNull
  public final LinearLayout consentLayout;

  @NonNull
  public final LinearLayout inAppLayout;

  @NonNull
  public final LinearLayout licensesLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout rateAppLayout;

  @NonNull
  public final LinearLayout shareAppLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Called only from bind, once every view has been found.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull AdLayoutBinding ads,
      @NonNull LinearLayout checkUpdateLayout, @NonNull LinearLayout consentLayout,
      @NonNull LinearLayout inAppLayout, @NonNull LinearLayout licensesLayout,
      @NonNull LinearLayout privacyLayout, @NonNull LinearLayout rateAppLayout,
      @NonNull LinearLayout shareAppLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.ads = ads;
    this.checkUpdateLayout = checkUpdateLayout;
    this.consentLayout = consentLayout;
    this.inAppLayout = inAppLayout;
    this.licensesLayout = licensesLayout;
    this.privacyLayout = privacyLayout;
    this.rateAppLayout = rateAppLayout;
    this.shareAppLayout = shareAppLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the optional add follows and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.llCheckUpdate;
      LinearLayout checkUpdateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.llConsent;
      LinearLayout consentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (consentLayout == null) {
        break missingId;
      }

      id = R.id.llInApp;
      LinearLayout inAppLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inAppLayout == null) {
        break missingId;
      }

      id = R.id.llLicenses;
      LinearLayout licensesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (licensesLayout == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout privacyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout rateAppLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateAppLayout == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout shareAppLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareAppLayout == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdLayoutBinding ads = AdLayoutBinding.bind(rlAds);

      // The toolbar id belongs to com.module.R, not the app's R.
      id = com.module.R.id.tbMain;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to RelativeLayout only here, after all the lookups have passed.
      return new ActivitySettingsBinding((RelativeLayout) rootView, ads, checkUpdateLayout,
          consentLayout, inAppLayout, licensesLayout, privacyLayout, rateAppLayout, shareAppLayout,
          binding_toolbar);
    }
    // Builds the exception message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
