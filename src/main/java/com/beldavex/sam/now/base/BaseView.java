/*
 * Callbacks a presenter uses to show loading, messages and errors that carry an error code.
 */
package com.beldavex.sam.now.base;

public interface BaseView {
    void showLoading();

    void showMessage(String msg);

    void showError(String msg, int errorCode);
}
