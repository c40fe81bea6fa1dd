/*
 * Lcheck dialog screen that gives LCheckDialogBaseActivity one shared LCheckDialogStrings object
 * and this app's product ID.
 */
package com.cyvevel.sea.lcheckdialog;

import com.cyvevel.common.android.ui.controls.lcheckdialog.LCheckDialogBaseActivity;
import com.cyvevel.common.android.ui.controls.lcheckdialog.LCheckDialogTexts;
import com.cyvevel.sea.BaseApplication;

public class SCLCheckDialogActivity extends LCheckDialogBaseActivity {

	private static LCheckDialogTexts dialogStrings = new LCheckDialogStrings();
	
	@Override
	protected LCheckDialogTexts getDialogStrings() {
		return dialogStrings;
	}

	@Override
	protected String getProductId() {
		// The product ID comes from the BaseApplication config, so the application must be a
		// BaseApplication.
		return ((BaseApplication) getApplication()).getConfig().getProductId();
	}

}
