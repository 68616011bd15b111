// Stand-in for Minecraft's client (class_310), single-player: a world with a copy of each entity its
// player tracks, a task queue, a sound engine and the entity renderers.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_310 {
    private static class_310 instance;
    public final class_1937 field_1687 = new class_1937(true);
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<class_1297, class_1297> copies = new HashMap<>();
    private final Map<class_1299<?>, class_922<?, ?>> renderers = new HashMap<>();

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }
    public class_1144 method_1483() { return soundManager; }
    public void execute(Runnable task) { tasks.add(task); }

    /** Adds a copy of a newly tracked server entity: same id and type, no tags. */
    void track(class_1297 entity) {
        if (entity.getType() == null || field_1687.method_8469(entity.method_5628()) != null) return;
        class_1297 copy = entity.getType().factory().apply(field_1687);
        copy.follow(entity);
        field_1687.method_8649(copy);
        copies.put(copy, entity);
    }

    /** One client tick: queued tasks, copies following their server entities and ageing, sounds. */
    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        copies.forEach((copy, entity) -> {
            copy.follow(entity);
            ++copy.field_6012;
        });
        copies.keySet().removeIf(copy -> !copy.method_5805());
        field_1687.entities.removeIf(copy -> !copy.method_5805());
        soundManager.tick();
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_922<T, ?> renderer(T entity) {
        return (class_922<T, ?>) renderers.computeIfAbsent(entity.getType(), type -> EntityRendererRegistry.FACTORIES
                .get(type).method_32166(new class_5617.class_5618(new class_5599())));
    }

    /** Renders one frame of the entity and returns what was drawn. */
    public <T extends class_1297> class_4597 render(T entity, float tickDelta) {
        class_4597 buffers = new class_4597();
        // Light is fixed at full brightness, where Minecraft's dispatcher reads it from the world
        // at the entity.
        renderer(entity).render(entity, tickDelta, new class_4587(), buffers, 0xF000F0);
        return buffers;
    }
}
