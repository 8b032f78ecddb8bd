package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes for an app; with no binding
 * adapters needing instances it declares no members.
 */
public interface DataBindingComponent {
}
