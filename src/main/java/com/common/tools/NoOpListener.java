/*
 * Implements both dialog callback interfaces with empty bodies, so a dialog can be shown without
 * reacting to agree, cancel, close or check changes.
 */
package com.common.tools;

import app.dialog.AgreementDialog;
import app.dialog.NoticeDialog;

/*
* 空的回调实现
* */
public class NoOpListener implements AgreementDialog.Callback, NoticeDialog.Listener {
    @Override
    public void onCheckChanged(boolean isCheck) {
    }

    @Override
    public void onAgree() {

    }

    @Override
    public void onCancel(boolean isExit) {

    }

    @Override
    public void onClose() {

    }
}
