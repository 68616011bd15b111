// Stand-in for Minecraft's World (class_1937): entities, blocks, game time and the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1113> sounds = new ArrayList<>();
    private final boolean client;
    long time;

    public class_1937(boolean client) { this.client = client; }

    public boolean method_8608() { return client; }
    public long method_8510() { return time; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).fluid(); }

    public boolean method_8649(class_1297 entity) {
        entity.field_6002 = this;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
    }

    public class_1657 method_18470(UUID uuid) {
        return method_8390(class_1657.class, null, p -> p.method_5667().equals(uuid)).stream().findFirst().orElse(null);
    }

    /** Entities of the class inside the box (any box when null) that pass the test. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> (box == null || e.method_5829().intersects(box)) && test.test(e)).toList();
    }

    public void method_8465(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
        // The except player is ignored and nothing is heard, where Minecraft's client world plays
        // the sound only when except is its own player.
        sounds.add(new class_1113(sound.method_14833(), x, y, z, volume, pitch));
    }
}
