/*
 * Single-method listener, so callers can pass it as a lambda.
 */
package callback;

/**
 * Told when the live room's manage menu is cancelled.
 */
public interface ManageMenuCallback {
    void onCancel();
}
