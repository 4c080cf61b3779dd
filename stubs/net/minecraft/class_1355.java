// Stand-in for the game: a goal selector, which keeps its goals by priority and does not run them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
	private final List<Entry> goals = new ArrayList<>();

	public void method_6277(int priority, Object goal) {
		this.goals.add(new Entry(priority, goal));
	}

	public record Entry(int priority, Object goal) {
	}
}
