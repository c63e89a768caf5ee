/*
 * Single-method callback whose implementers get no arguments, only the fact that the dismissal
 * happened.
 */
package unnamed;

/**
 * Told when the editor's floating editing state is dismissed.
 */
public interface EditDismissListener {
    void onDismiss();
}
