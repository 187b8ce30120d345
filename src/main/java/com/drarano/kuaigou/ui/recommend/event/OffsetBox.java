/*
 * Holds a single public int, changeable after construction by any holder.
 */
package com.drarano.kuaigou.ui.recommend.event;

public class OffsetBox {


	public int value;

	public OffsetBox(int value) {
		super();
		this.value = value;
	}
}
