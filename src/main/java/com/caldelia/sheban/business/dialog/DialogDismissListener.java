/*
 * Single-method callback a dialog owner implements to react when the dialog goes away.
 */
package com.caldelia.sheban.business.dialog;

public interface DialogDismissListener
{

    /**
     * Dialog dismiss 时调用的回调.
     */
    public abstract void onDismiss();
}
