package androidx.databinding;

/**
 * The component every binding is handed, as the build of a data binding project would write it.
 * No layout of this app names a binding adapter that needs an instance, so it has no members.
 */
public interface DataBindingComponent {
}
