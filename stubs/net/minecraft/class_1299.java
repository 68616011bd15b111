// Stand-in for Minecraft's EntityType (class_1299): makes an entity of its type in a world.
package net.minecraft;

import java.util.function.Function;

public record class_1299<T extends class_1297>(Function<class_1937, T> factory) {
    public static final class_1299<class_1560> field_6091 = new class_1299<>(class_1560::new);
}
