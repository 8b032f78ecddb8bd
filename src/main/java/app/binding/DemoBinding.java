/*
 * Gives typed access to the five views of the activity_demo layout: a logo image and four text
 * views. inflate creates the tree from that layout, and bind looks each view up by id. bind throws
 * a NullPointerException naming the first id not found, so a broken layout fails as soon as the
 * binding is built.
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
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;

public final class DemoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView navigate;

  @NonNull
  public final AppCompatTextView skip;

  /**
   * Private; reached only through bind, after every lookup has succeeded.
   */
  private DemoBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView navigate, @NonNull AppCompatTextView skip) {
    this.rootView = rootView;
    this.logo = logo;
    this.description = description;
    this.name = name;
    this.navigate = navigate;
    this.skip = skip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching happens by hand, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A null lookup leaves the block with id holding that view's id. The ivLogo, tvDescription,
    // tvName, tvNavigate and tvSkip ids map to fields without their prefixes.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvNavigate;
      AppCompatTextView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all views were
      // found.
      return new DemoBinding((RelativeLayout) rootView, logo, description, name, navigate, skip);
    }
    // If tvName is absent the message names tvName, even when tvNavigate and tvSkip are missing
    // too, because the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
