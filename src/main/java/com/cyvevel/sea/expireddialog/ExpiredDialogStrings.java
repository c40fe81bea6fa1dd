/*
 * Maps each text the expired dialog needs to a string resource ID, for the shared expired-dialog
 * activity to read through ExpiredDialogTexts.
 */
package com.cyvevel.sea.expireddialog;

import com.cyvevel.common.android.ui.controls.expireddialog.ExpiredDialogTexts;
import com.cyvevel.sea.R;

public class ExpiredDialogStrings implements ExpiredDialogTexts {
	
	public int getTitleRes() { return R.string.exd_dialog_title; }
	public int getMessageRes() { return R.string.exd_dialog_message; }
	public int getOkRes() { return R.string.exd_dialog_ok; }
	public int getNoRes() { return R.string.exd_dialog_no; }
	public int getProAppUrlRes() { return R.string.exd_dialog_pro_app_url; }
	/**
	 * Same app-name string the other dialog text classes use.
	 */
	public int getAppNameRes() { return R.string.dialogs_app_name; }
}
