package com.cyvevel.common.android.ui.controls.ratedialog;

/**
 * String resource ids of the rate-app dialog.
 */
public interface RateAppDialogTexts {
	public int getTitleRes();
	public int getAppUrlRes();
	public int getSupportEmailRes();
	public int getEmailSubjectRes();
	public int getOkRes();
	public int getWorkNeededRes();
	public int getNoRes();
	public int getMessageRes();
	public int getAppNameRes();
}
