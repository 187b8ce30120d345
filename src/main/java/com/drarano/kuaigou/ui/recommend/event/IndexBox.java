/*
 * Holds one public mutable int, letting the IndexBox type tell values apart.
 */
package com.drarano.kuaigou.ui.recommend.event;

public class IndexBox{

	public int value;

	public IndexBox(int value) {
		super();
		this.value = value;
	}

}
