/*
 * Callback that receives the edit text and its text when Back is released.
 */
package com.cyritro.mouserApplication.ui.common;

public interface EditTextImeBackListener {
	void onImeBack(EditTextBackEvent editTextBackEvent, String text);
}
