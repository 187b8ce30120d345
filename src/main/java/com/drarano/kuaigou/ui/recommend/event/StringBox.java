/*
 * Carries one public mutable String, which the constructor may set null.
 */
package com.drarano.kuaigou.ui.recommend.event;

public class StringBox {

	public String value;

	public StringBox(String value) {
		super();
		this.value = value;
	}

}
