// Stand-in for the game: a piece of saved state that the persistent-state manager writes when dirty.
package net.minecraft;

public abstract class class_18 {
	private boolean dirty;

	public void method_80() {
		this.dirty = true;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public abstract class_2487 method_75(class_2487 nbt);
}
