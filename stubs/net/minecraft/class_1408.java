// Stand-in for Minecraft's EntityNavigation (class_1408): where the mob is walking to.
package net.minecraft;

public class class_1408 {
    public class_243 target;

    public void method_6340() { target = null; }
}
