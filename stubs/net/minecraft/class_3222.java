// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player with the client it plays on.
package net.minecraft;

public class class_3222 extends class_1657 {
    /** Null for a player without a client here. */
    public final class_310 client;

    public class_3222(class_3218 world, class_310 client) {
        super(world);
        this.client = client;
    }
}
