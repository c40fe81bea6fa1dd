/*
 * Maps each text of the lcheck dialog, including the mistake message and support email details, to
 * a string resource ID, read through LCheckDialogTexts.
 */
package com.cyvevel.sea.lcheckdialog;

import com.cyvevel.common.android.ui.controls.lcheckdialog.LCheckDialogTexts;
import com.cyvevel.sea.R;

public class LCheckDialogStrings implements LCheckDialogTexts {

	public int getTitleRes() { return R.string.lcd_dialog_title; }
	public int getMessageRes() { return R.string.lcd_dialog_message; }
	public int getOkRes() { return R.string.lcd_dialog_ok; }
	public int getNoRes() { return R.string.lcd_dialog_no; }
	public int getProAppUrlRes() { return R.string.lcd_dialog_pro_app_url; }
	public int getAppNameRes() { return R.string.dialogs_app_name; }
	public int getMistakeRes() { return R.string.lcd_dialog_mistake; }
	/**
	 * Reuses the rate dialog's support email string, so both dialogs point at one address.
	 */
	public int getSupportEmailRes() { return R.string.rta_dialog_support_email; }
	public int getEmailSubjectRes() { return R.string.lcd_dialog_email_subject; }
	
}
