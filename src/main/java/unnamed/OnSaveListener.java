/*
 * Callback pair reporting whether a save succeeded or failed.
 */
package unnamed;

public interface OnSaveListener {
    void onSaved();

    void onFailed();
}
