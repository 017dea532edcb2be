// Stand-in for androidx.databinding (no registry here serves it): the members that this app calls.
package androidx.databinding;

/**
 * Hands binding adapters to the generated bindings; this app binds through static adapters only.
 */
public interface DataBindingComponent {
}
