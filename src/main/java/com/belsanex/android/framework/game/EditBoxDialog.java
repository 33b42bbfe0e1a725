/*
 * Builds the text-entry dialog for MainGLSurfaceView: the field starts with the given text, input
 * type and length limit, and either OK or the keyboard's editor action hands the text back through
 * updateEditTextResult, while every way of closing the dialog ends in editModeExit.
 */
package com.belsanex.android.framework.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.belsanex.android.framework.game.view.MainGLSurfaceView;

public class EditBoxDialog extends AlertDialog {

	public EditBoxDialog(final MainGLSurfaceView view, String title, String content, int inputFlag,
			int maxLength) {
		super(view.getContext());
		setTitle(title);

		final EditText edit = new EditText(getContext());
		edit.setText(content);
		edit.setInputType(inputFlag);
		// Longer input is cut to maxLength, so with a limit of 8 the text "hello world" arrives as
		// "hello wo".
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		setView(edit);

		setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				view.updateEditTextResult(edit.getText().toString());
			}
		});
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return getButton(BUTTON_POSITIVE).performClick();
			}
		});
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				view.editModeExit();
			}
		});
	}
}
