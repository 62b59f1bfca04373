package androidx.databinding;

/**
 * The binding component type that the data-binding runtime names in its signatures but does not
 * ship; the app declares no binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
