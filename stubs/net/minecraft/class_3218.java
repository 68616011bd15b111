// Stand-in for Minecraft's ServerWorld (class_3218): ticks entities, fires the load and tracking
// events, keeps particles and sends its sounds to the players' clients.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;

public class class_3218 extends class_1937 {
    public final List<String> particles = new ArrayList<>();

    public class_3218() { super(false); }

    public List<class_3222> players() { return method_8390(class_3222.class, null, p -> true); }

    /** Adds (or loads again) an entity; each player of the world starts tracking it, and a new
     *  player starts tracking every entity already here. */
    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        for (class_3222 player : players()) {
            if (player != entity) startTracking(player, entity);
            else for (class_1297 other : List.copyOf(entities)) if (other != player) startTracking(player, other);
        }
        return true;
    }

    private void startTracking(class_3222 player, class_1297 entity) {
        if (player.client != null) player.client.track(entity);
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
    }

    public <T> int method_14199(T type, double x, double y, double z, int count, double dx, double dy, double dz,
                                double speed) {
        // Returns count, where Minecraft returns how many players the particles were sent to.
        particles.add(count + " " + type);
        return count;
    }

    @Override
    public void method_8465(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
        super.method_8465(except, x, y, z, sound, category, volume, pitch);
        class_1113 played = sounds.get(sounds.size() - 1);
        // Every other player with a client hears it at any distance, where Minecraft sends it only
        // to players in range.
        for (class_3222 player : players())
            if (player != except && player.client != null)
                player.client.execute(() -> player.client.method_1483().play(played));
    }

    /** Advances game time, then ticks every entity and drops the dead. */
    public void tick() {
        ++time;
        for (class_1297 entity : List.copyOf(entities)) entity.tick();
        entities.removeIf(e -> !e.method_5805());
    }
}
