// Stand-in for Minecraft's EndermanEntity (class_1560): target, goals, navigation and teleport.
package net.minecraft;

public class class_1560 extends class_1297 {
    public final class_1355 field_6201 = new class_1355(), field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private class_1297 target;

    public class_1560(class_1937 world) {
        super(world);
        height = 2.9f;
        health = maxHealth = 40;
        field_6201.add("wander");
        field_6185.add("target_staring_player");
    }

    @Override
    public class_1299<?> getType() { return class_1299.field_6091; }

    public class_1297 method_5968() { return target; }
    public void method_5980(class_1297 target) { this.target = target; }
    public class_1408 method_5942() { return navigation; }

    /** Lands on the first solid block below the point, if the enderman fits there out of fluid. */
    public boolean method_6082(double tx, double ty, double tz, boolean particles) {
        // The particles flag is ignored here, and the floor is a fixed -64; Minecraft shows portal
        // particles when it is true and searches down to the world's bottom.
        double ny = Math.floor(ty);
        while (ny > -64 && field_6002.method_8320(new class_2338(tx, ny - 1, tz)) != class_2680.SOLID) --ny;
        if (ny <= -64 || !fits(tx, ny, tz, class_2680.AIR)) return false;
        setPos(tx, ny, tz);
        return true;
    }
}
