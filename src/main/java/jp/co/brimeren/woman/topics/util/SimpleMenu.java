package jp.co.brimeren.woman.topics.util;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu that is only inflated into, so that its items can be read back.
 */
public class SimpleMenu extends MenuBuilder {

	public SimpleMenu(Context context) {
		super(context);
	}
}
