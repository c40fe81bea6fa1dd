/*
 * Expired-dialog screen that plugs this app's texts and product ID into ExpiredDialogBaseActivity.
 */
package com.cyvevel.sea.expireddialog;

import com.cyvevel.common.android.ui.controls.expireddialog.ExpiredDialogBaseActivity;
import com.cyvevel.common.android.ui.controls.expireddialog.ExpiredDialogTexts;
import com.cyvevel.sea.BaseApplication;

public class SCExpiredDialogActivity extends ExpiredDialogBaseActivity {
	
	private static ExpiredDialogTexts dialogStrings = new ExpiredDialogStrings();

	@Override
	protected ExpiredDialogTexts getDialogStrings() {
		return dialogStrings;
	}

	@Override
	protected String getProductId() {
		// Requires the application object to be a BaseApplication; otherwise this cast throws
		// ClassCastException.
		return ((BaseApplication) getApplication()).getConfig().getProductId();
	}
}
