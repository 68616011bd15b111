// Stand-in start for the host: loads EnderMod through the stand-in loader, builds a floor, a player
// holding shears, two endermen and the client, shears one enderman and ticks until it dies.
package net.minecraft.client.main;

import com.example.endermod.EnderMod;
import com.example.endermod.client.ScreamState;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1113;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1560;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4588;
import net.minecraft.server.MinecraftServer;

public class Main {
    /**
     * Ignores args, unlike Minecraft's client Main, which reads launch options and opens the game;
     * here main runs one fixed scene on the calling thread and returns once the loop on enderman
     * ends.
     */
    public static void main(String[] args) throws Exception {
        Loader.load();
        MinecraftServer server = new MinecraftServer();
        for (int x = -48; x <= 48; x++)
            for (int z = -48; z <= 48; z++) server.world.blocks.put(new class_2338(x, -1, z), class_2680.SOLID);
        class_310 client = new class_310();
        class_3222 player = new class_3222(server.world, client);
        player.hands.put(class_1268.field_5808, new class_1799(class_1802.field_8868));
        server.world.method_8649(player);
        class_1560 enderman = new class_1560(server.world), other = new class_1560(server.world);
        enderman.setPos(0, 0, 2);
        other.setPos(8, 0, -8);
        server.world.method_8649(enderman);
        server.world.method_8649(other);
        player.sneaking = true;
        class_1921 eyeLayer = class_1921.method_23578(new class_2960("endermod", "textures/entity/bulging_eye.png"));

        for (int tick = 0, sounds = 0; enderman.method_5805(); tick++) {
            // An escape leaves it unsheared: try again once the cooldown has passed.
            if (!EnderMod.isSheared(enderman) && tick % 1200 == 0) {
                System.out.println("right-click: " + player.interact(enderman, class_1268.field_5808));
                server.world.method_8390(class_1542.class, null, e -> true).forEach(item -> System.out.println("drop: " + item.stack));
            }
            server.tick();
            client.tick();
            for (; sounds < server.world.sounds.size(); sounds++) {
                class_1113 sound = server.world.sounds.get(sounds);
                System.out.printf("sound: %s, volume %.2f, pitch %.2f%n", sound.method_4775(), sound.volume(), sound.pitch());
            }
            if (client.field_1687.method_8469(enderman.method_5628()) instanceof class_1560 copy) {
                class_4588 eyes = client.render(copy, 0).buffers.get(eyeLayer);
                if (tick % 20 == 0)
                    System.out.printf("%3ds: health %.0f, heading %.0f, %d particle bursts, scream %.2f, eye size %s%n", tick / 20,
                            enderman.method_6032(), enderman.method_36454(), server.world.particles.size(), ScreamState.get(copy),
                            eyes == null ? "-" : String.format("%.3f", eyes.vertices.get(0).distance(eyes.vertices.get(7))));
            }
        }
        System.out.println("the enderman died after " + server.world.method_8510() / 20 + " s");
    }
}
