package com.cyvevel.common.android.ui.controls.lcheckdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * License-check dialog: OK opens the pro app's store link, "mistake" writes an e-mail to support,
 * No closes. Texts are formatted with the app name (%1$s) and the product id (%2$s).
 */
public abstract class LCheckDialogBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final LCheckDialogTexts texts = getDialogStrings();
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(text(texts.getTitleRes()))
				.setMessage(text(texts.getMessageRes()))
				.setPositiveButton(text(texts.getOkRes()), (d, which) ->
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text(texts.getProAppUrlRes())))))
				.setNeutralButton(text(texts.getMistakeRes()), (d, which) -> startActivity(
						new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + text(texts.getSupportEmailRes())))
								.putExtra(Intent.EXTRA_SUBJECT, text(texts.getEmailSubjectRes()))))
				.setNegativeButton(text(texts.getNoRes()), null)
				.create();
		// No, back or any choice dismisses the dialog, and that closes the activity.
		dialog.setOnDismissListener(d -> finish());
		dialog.show();
	}

	private String text(int resId) {
		return getString(resId, getString(getDialogStrings().getAppNameRes()), getProductId());
	}

	protected abstract LCheckDialogTexts getDialogStrings();

	protected abstract String getProductId();
}
