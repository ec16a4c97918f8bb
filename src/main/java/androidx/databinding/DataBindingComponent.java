package androidx.databinding;

/**
 * The component the data-binding runtime hands to every binding. All binding adapters of this app
 * are static, so it declares no getters.
 */
public interface DataBindingComponent {
}
