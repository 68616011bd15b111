// Stand-in for Fabric API's PlayerLookup: every other player of an entity's world tracks it.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    public static Collection<class_3222> tracking(class_1297 entity) {
        // Every other player in the world counts, at any distance; Fabric API returns only the
        // players actually tracking the entity.
        return entity.field_6002 instanceof class_3218 world
                ? world.players().stream().filter(p -> p != entity).toList() : List.of();
    }
}
