/*
 * Shared setup for the mod's tests. load runs once per test class, and the loader ignores repeat
 * calls, so the mod's entrypoints and client mixins are registered only once per JVM, into static
 * registries that every test then shares. Each test instance gets its own server, world, client
 * and player. setUp lays a solid floor at y -1 over x and z from -40 to 40, puts field_8868 in the
 * player's main hand, makes the player sneak and spawns it.
 */
package com.example.endermod;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1560;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** The mod loaded; a world with a floor, a sneaking player holding shears, and the player's client. */
abstract class HostTest {
    static final class_1268 MAIN = class_1268.field_5808;
    static final class_1269 SUCCESS = class_1269.field_5812, PASS = class_1269.field_5811, FAIL = class_1269.field_5814;
    static final class_2960 SCREAM = class_3417.field_14713.method_14833();
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = server.world;
    final class_310 client = new class_310();
    final class_3222 player = new class_3222(world, client);

    @BeforeAll
    static void load() throws Exception {
        Loader.load();
    }

    @BeforeEach
    void setUp() {
        for (int x = -40; x <= 40; x++)
            for (int z = -40; z <= 40; z++) world.blocks.put(new class_2338(x, -1, z), class_2680.SOLID);
        player.hands.put(MAIN, new class_1799(class_1802.field_8868));
        player.sneaking = true;
        world.method_8649(player);
    }

    /** Seed 0 is kept, 1 escapes, 23 is kept with an end rod. */
    class_1560 enderman(double x, double z, long seed) {
        class_1560 enderman = new class_1560(world);
        enderman.setPos(x, 0, z);
        // The seed is set before spawning, so the shear's random rolls follow it.
        enderman.method_6051().setSeed(seed);
        world.method_8649(enderman);
        return enderman;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            // The server ticks first, so each client tick already sees that tick's server changes.
            client.tick();
        }
    }
}
