// Stand-in for Minecraft's ServerPlayerEntity: a named player with a place, an inventory, experience and a score.
package net.minecraft;

public class class_3222 {
	public int field_7520, field_7495;
	public float field_7510;
	public final String name;
	private final class_1661 inventory = new class_1661();
	private class_3218 world;
	private class_243 pos;
	private float yaw;
	private int score;

	public class_3222(String name) { this.name = name; }
	public class_1937 method_37908() { return world; }
	public class_243 getPos() { return pos; }
	public float method_36454() { return yaw; }
	public class_1661 method_31548() { return inventory; }
	public int method_7272() { return score; }
	public void method_7320(int score) { this.score = score; }

	public void method_14251(class_3218 targetWorld, double x, double y, double z, float yaw, float pitch) {
		if (world != null) world.method_18456().remove(this);
		targetWorld.method_18456().add(this);
		this.world = targetWorld;
		this.pos = new class_243(x, y, z);
		this.yaw = yaw;
		System.out.println(name + " is in " + targetWorld.method_27983().method_29177() + " at " + x + " " + y + " " + z);
	}

	public void method_14203(class_3222 oldPlayer, boolean alive) {
		// When not alive nothing carries over, while the game copies inventory, experience and
		// score if keepInventory is on.
		if (alive) {
			inventory.method_7377(oldPlayer.inventory);
			field_7520 = oldPlayer.field_7520;
			field_7510 = oldPlayer.field_7510;
			field_7495 = oldPlayer.field_7495;
			score = oldPlayer.score;
		}
	}
}
