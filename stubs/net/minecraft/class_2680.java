// Stand-in for Minecraft's BlockState (class_2680): air, a solid block or water.
package net.minecraft;

public enum class_2680 {
    AIR, SOLID, WATER;

    public class_265 method_26220(class_1937 world, class_2338 pos) { return new class_265(this != SOLID); }
    class_3610 fluid() { return new class_3610(this != WATER); }
}
