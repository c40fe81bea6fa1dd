/*
 * Maps each text of the rate-app dialog, including the app link, support email and work-needed
 * reply, to a string resource ID, read through RateAppDialogTexts.
 */
package com.cyvevel.sea.ratedialog;

import com.cyvevel.common.android.ui.controls.ratedialog.RateAppDialogTexts;
import com.cyvevel.sea.R;

public class RateAppDialogStrings implements RateAppDialogTexts {
		
	public int getTitleRes() { return R.string.rta_dialog_title; }
	public int getAppUrlRes() { return R.string.rta_dialog_app_url; }
	/**
	 * The lcheck dialog uses this same support email string.
	 */
	public int getSupportEmailRes() { return R.string.rta_dialog_support_email; }
	public int getEmailSubjectRes() { return R.string.rta_dialog_email_subject; }
	public int getOkRes() { return R.string.rta_dialog_ok; }
	public int getWorkNeededRes() { return R.string.rta_dialog_work_needed; }
	public int getNoRes() { return R.string.rta_dialog_no; }
	public int getMessageRes() { return R.string.rta_dialog_message; }
	public int getAppNameRes() { return R.string.dialogs_app_name; }
	
}
