// Stand-in for the game: an NBT compound, with the game's tag type numbers; a missing or mistyped key reads as 0, false or empty.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
	private final Map<String, Object> values = new HashMap<>();

	private static int typeOf(Object value) {
		if (value instanceof Byte) {
			return 1;
		} else if (value instanceof Integer) {
			return 3;
		} else if (value instanceof Long) {
			return 4;
		} else if (value instanceof class_2499) {
			return 9;
		} else if (value instanceof class_2487) {
			return 10;
		}
		return value instanceof int[] ? 11 : 0;
	}

	/**
	 * Only an exact type number matches here; the game's 99, meaning any number, never matches in
	 * this stub.
	 */
	public boolean method_10573(String key, int type) {
		return typeOf(this.values.get(key)) == type;
	}

	public void method_10566(String key, class_2520 tag) {
		this.values.put(key, tag);
	}

	public void method_10569(String key, int value) {
		this.values.put(key, value);
	}

	public void method_10544(String key, long value) {
		this.values.put(key, value);
	}

	public void method_10556(String key, boolean value) {
		this.values.put(key, (byte) (value ? 1 : 0));
	}

	public void method_25927(String key, UUID uuid) {
		long most = uuid.getMostSignificantBits();
		long least = uuid.getLeastSignificantBits();
		this.values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public int method_10550(String key) {
		// Only an int counts here, while the game also reads a byte or long stored under the key
		// and converts it.
		return this.values.get(key) instanceof Integer value ? value : 0;
	}

	public long method_10537(String key) {
		return this.values.get(key) instanceof Long value ? value : 0L;
	}

	public boolean method_10577(String key) {
		return this.values.get(key) instanceof Byte value && value != 0;
	}

	public boolean method_25928(String key) {
		return this.values.get(key) instanceof int[] ints && ints.length == 4;
	}

	public UUID method_25926(String key) {
		if (!this.method_25928(key)) {
			return new UUID(0L, 0L);
		}
		int[] ints = (int[]) this.values.get(key);
		return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
	}

	/** The list under the key if all its elements are of the given type, else an empty list. */
	public class_2499 method_10554(String key, int type) {
		if (this.values.get(key) instanceof class_2499 list && list.stream().allMatch(tag -> typeOf(tag) == type)) {
			return list;
		}
		return new class_2499();
	}
}
