// Stand-in for the game: a player, with a game mode, whom the host can bring back after death.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
	private GameMode gameMode = GameMode.SURVIVAL;

	protected class_1657(class_1299<?> type, class_1937 world, UUID uuid) {
		super(type, world, uuid);
	}

	public boolean method_7337() {
		return this.gameMode == GameMode.CREATIVE;
	}

	public boolean method_7325() {
		return this.gameMode == GameMode.SPECTATOR;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	/** Full health, no effects, at the given spot. */
	public void respawn(class_243 pos) {
		this.setHealth(this.getMaxHealth());
		this.clearStatusEffects();
		this.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, this.method_36454(), this.method_36455());
	}

	public enum GameMode {
		SURVIVAL,
		CREATIVE,
		SPECTATOR
	}
}
