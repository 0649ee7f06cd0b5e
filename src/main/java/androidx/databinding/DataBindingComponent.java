package androidx.databinding;

/**
 * The binding component AGP generates in every data-binding app; the runtime library refers to it
 * but does not ship it. It declares a getter per class of instance binding adapters, and the app's
 * adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
