// Stand-in for Minecraft's ItemEntity (class_1542): a dropped item stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        setPos(x, y, z);
        width = height = 0.25f;
        this.stack = stack;
    }
}
