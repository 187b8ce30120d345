/*
 * Wraps one public, mutable int value set by the constructor.
 */
package com.drarano.kuaigou.ui.recommend.event;

public class IntBox {
	public int value;

	public IntBox(int value) {
		super();
		this.value = value;
	}

}
