/*
 * Single-line text field that hands control back to MainCanvas: the back key cancels through
 * closeTextBox, and Enter submits through closeTextBoxWithValue.
 */
package com.DrataTec.OwnPetDragon;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class TextBoxNama extends EditText {
	private MainCanvas parent;
	
	public TextBoxNama(Context c, MainCanvas parent) {
		super(c);
		setImeOptions(EditorInfo.IME_ACTION_DONE);
		this.parent=parent;
		setSingleLine();
	}
	
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				parent.closeTextBox(this);
			}
			// Returning false lets the back key carry on to normal handling, such as hiding the
			// keyboard, after the parent is told.
			return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_ENTER) {
			parent.closeTextBoxWithValue(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
