/*
 * Carries one public mutable int, distinguished from others only by type.
 */
package com.drarano.kuaigou.ui.recommend.event;

public class LimitBox {

	public int value;

	public LimitBox(int value) {
		super();
		this.value = value;
	}
}
