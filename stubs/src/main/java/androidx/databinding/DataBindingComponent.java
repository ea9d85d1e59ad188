// Stand-in for the androidx.databinding runtime (not served): the component the generated bindings receive.
package androidx.databinding;

public interface DataBindingComponent {
}
