// Stand-in for the YY view SDK (com.youyi:yyviewsdklibrary), written from the app's callers.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
