/*
 * Wraps an inflated calendar_item tree in typed references to its FrameLayout root and three child
 * views. Both inflate overloads build the tree detached and then pass it to bind, which looks up
 * layoutDate, tvDay and tvMonth in that order. The first lookup that returns null stops the
 * search, and its id becomes a resource name in the thrown exception, so a binding exists only
 * when all three views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.b01t.progresstracker.R;

/**
 * Holds one day cell of calendar_item: the background layout, the day number and the month name.
 */
public final class CalendarItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvMonth;

  private CalendarItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutDate,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvMonth) {
    this.rootView = rootView;
    this.layoutDate = layoutDate;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the inflater from attaching the root. When the flag is true,
    // the next step adds the root itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new CalendarItemBinding((FrameLayout) rootView, layoutDate, tvDay, tvMonth);
    }
    // getResourceName reads the full name from the view's resources. For example, when only the
    // tvMonth lookup failed, the name ends in "id/tvMonth".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
