package com.cyvevel.common.android.ui.controls.lcheckdialog;

/**
 * String resource ids of the license-check dialog.
 */
public interface LCheckDialogTexts {
	public int getTitleRes();
	public int getMessageRes();
	public int getOkRes();
	public int getNoRes();
	public int getProAppUrlRes();
	public int getAppNameRes();
	public int getMistakeRes();
	public int getSupportEmailRes();
	public int getEmailSubjectRes();
}
