// Stand-in for the game: a packet buffer over a netty buffer, with var-ints and length-checked strings.
package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class class_2540 {
	private final ByteBuf buf;

	public class_2540(ByteBuf buf) {
		this.buf = buf;
	}

	public class_2540 writeDouble(double value) {
		this.buf.writeDouble(value);
		return this;
	}

	public class_2540 writeFloat(float value) {
		this.buf.writeFloat(value);
		return this;
	}

	public class_2540 writeBoolean(boolean value) {
		this.buf.writeBoolean(value);
		return this;
	}

	public double readDouble() {
		return this.buf.readDouble();
	}

	public float readFloat() {
		return this.buf.readFloat();
	}

	public boolean readBoolean() {
		return this.buf.readBoolean();
	}

	/** Seven bits a byte, low bits first; the top bit says more follow. */
	public class_2540 method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			this.buf.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		this.buf.writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = this.buf.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
		}
		throw new IllegalStateException("VarInt too big");
	}

	public class_2540 method_10788(String value, int maxLength) {
		if (value.length() > maxLength) {
			// Throws IllegalStateException, and so does reading, where the game throws an encoder
			// exception on writing and a decoder exception on reading.
			throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
		}
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		this.method_10804(bytes.length);
		this.buf.writeBytes(bytes);
		return this;
	}

	public String method_10800(int maxLength) {
		int length = this.method_10816();
		if (length > maxLength * 3 || length < 0) {
			throw new IllegalStateException("String too big (" + length + " bytes, max " + maxLength * 3 + ")");
		}
		String value = this.buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
		if (value.length() > maxLength) {
			throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
		}
		return value;
	}
}
