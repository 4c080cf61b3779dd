// Stand-in for the game: a random source over java.util.Random, seeded by the host so a run repeats.
package net.minecraft;

import java.util.Random;

public class class_5819 {
	private final Random random;

	public class_5819(long seed) {
		this.random = new Random(seed);
	}

	public int method_43048(int bound) {
		return this.random.nextInt(bound);
	}

	public double method_43058() {
		return this.random.nextDouble();
	}

	public float method_43057() {
		return this.random.nextFloat();
	}

	public boolean method_43056() {
		return this.random.nextBoolean();
	}
}
