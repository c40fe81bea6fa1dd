/*
 * Rate-app dialog screen that gives RateAppDialogBaseActivity one static RateAppDialogStrings
 * object and this app's product ID.
 */
package com.cyvevel.sea.ratedialog;

import com.cyvevel.common.android.ui.controls.ratedialog.RateAppDialogBaseActivity;
import com.cyvevel.common.android.ui.controls.ratedialog.RateAppDialogTexts;
import com.cyvevel.sea.BaseApplication;

public class SCRateAppDialogActivity extends RateAppDialogBaseActivity {
	
	private static RateAppDialogTexts dialogStrings = new RateAppDialogStrings();

	@Override
	protected RateAppDialogTexts getDialogStrings() {
		return dialogStrings;
	}

	@Override
	protected String getProductId() {
		// Same product ID lookup as the other dialog activities; the application must be a
		// BaseApplication for the cast to work.
		return ((BaseApplication) getApplication()).getConfig().getProductId();
	}
	
}
