/*
 * Wraps one public mutable int, set first through the constructor.
 */
package com.drarano.kuaigou.ui.recommend.event;

public class SizeBox {
	public int value;

	public SizeBox(int value) {
		super();
		this.value = value;
	}

}
