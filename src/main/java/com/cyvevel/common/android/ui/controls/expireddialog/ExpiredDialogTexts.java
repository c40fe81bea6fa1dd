package com.cyvevel.common.android.ui.controls.expireddialog;

/**
 * String resource ids of the expired dialog.
 */
public interface ExpiredDialogTexts {
	public int getTitleRes();
	public int getMessageRes();
	public int getOkRes();
	public int getNoRes();
	public int getProAppUrlRes();
	public int getAppNameRes();
}
