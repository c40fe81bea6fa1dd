package com.cyvevel.common.android.ui.controls.expireddialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Expired dialog: OK opens the pro app's store link, No closes. Texts are formatted with the app
 * name (%1$s) and the product id (%2$s).
 */
public abstract class ExpiredDialogBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ExpiredDialogTexts texts = getDialogStrings();
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(text(texts.getTitleRes()))
				.setMessage(text(texts.getMessageRes()))
				.setPositiveButton(text(texts.getOkRes()), (d, which) ->
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text(texts.getProAppUrlRes())))))
				.setNegativeButton(text(texts.getNoRes()), null)
				.create();
		// No, back or OK dismisses the dialog, and that closes the activity.
		dialog.setOnDismissListener(d -> finish());
		dialog.show();
	}

	private String text(int resId) {
		return getString(resId, getString(getDialogStrings().getAppNameRes()), getProductId());
	}

	protected abstract ExpiredDialogTexts getDialogStrings();

	protected abstract String getProductId();
}
