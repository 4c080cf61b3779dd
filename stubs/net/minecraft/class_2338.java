// Stand-in for the game: a block position, and its mutable kind.
package net.minecraft;

public class class_2338 {
	protected int x;
	protected int y;
	protected int z;

	public class_2338(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static class_2338 method_49638(class_243 pos) {
		return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
	}

	public int method_10263() {
		return this.x;
	}

	public int method_10264() {
		return this.y;
	}

	public int method_10260() {
		return this.z;
	}

	public class_2338 method_10086(int n) {
		return new class_2338(this.x, this.y + n, this.z);
	}

	public class_2338 method_10084() {
		return this.method_10086(1);
	}

	public class_2338 method_10074() {
		return this.method_10086(-1);
	}

	public class_2338 method_10095() {
		return new class_2338(this.x, this.y, this.z - 1);
	}

	public class_2338 method_10072() {
		return new class_2338(this.x, this.y, this.z + 1);
	}

	public class_2338 method_10078() {
		return new class_2338(this.x + 1, this.y, this.z);
	}

	public class_2338 method_10067() {
		return new class_2338(this.x - 1, this.y, this.z);
	}

	/**
	 * Always makes a copy, where the game returns the same object unless it is the mutable kind.
	 */
	public class_2338 method_10062() {
		return new class_2338(this.x, this.y, this.z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2338 pos && pos.x == this.x && pos.y == this.y && pos.z == this.z;
	}

	@Override
	public int hashCode() {
		return (this.x * 31 + this.y) * 31 + this.z;
	}

	@Override
	public String toString() {
		return "[" + this.x + ", " + this.y + ", " + this.z + "]";
	}

	public static class class_2339 extends class_2338 {
		public class_2339() {
			super(0, 0, 0);
		}

		public class_2339 method_10103(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}
	}
}
