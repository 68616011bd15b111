// Stand-in for Minecraft's server: one world, ticked, then END_SERVER_TICK.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
    public final class_3218 world = new class_3218();

    /**
     * Takes no argument and ticks one world, unlike Minecraft's server, whose tick takes a
     * BooleanSupplier and ticks every loaded world.
     */
    public void tick() {
        world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
