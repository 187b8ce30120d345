/*
 * Holds one mark as plain public data: its pixel width and height, raw bytes with a separate
 * length, a float position and a vertex array. The constructor stores values as given, and
 * toString prints every field except the two arrays.
 */
package nativeInterface;

public class Mark {


	public int markWidth;
	public int markHeight;
	public int data_length;
	public byte[] data;
	public float position_x;
	public float position_y;

	public float[] vertex;



	/**
	 * Both arrays are kept by reference, so later changes by the caller show through.
	 */
	public Mark(float x, float y, int markWidth, int markHeight,
				byte[] data, int data_length, float[] vertex) {
		this.markWidth = markWidth;
		this.markHeight = markHeight;
		this.data = data;
		this.data_length = data_length;
		this.vertex = vertex;
		this.position_x = x;
		this.position_y = y;
	}

	@Override
	public String toString() {
		return "Mark{" +
				"markWidth=" + markWidth +
				", markHeight=" + markHeight +
				", data_length=" + data_length +
				", position_x=" + position_x +
				", position_y=" + position_y +
				'}';
	}



}
