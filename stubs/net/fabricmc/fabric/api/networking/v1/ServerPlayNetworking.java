// Stand-in for Fabric API's ServerPlayNetworking: the bytes go to the player's client receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        var receiver = ClientPlayNetworking.RECEIVERS.get(channel);
        // The packet is delivered at once, inside send; in Fabric API it crosses the connection
        // and is handled later.
        if (player.client != null && receiver != null)
            receiver.receive(player.client, null, new class_2540(buf.bytes()), null);
    }
}
