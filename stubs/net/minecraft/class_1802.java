// Stand-in for Minecraft's Items (class_1802): the items EnderMod names.
package net.minecraft;

public interface class_1802 {
    class_1792 field_8868 = new class_1792("shears", 238);
    class_1792 field_8634 = new class_1792("field_8634", 0);
    class_1792 field_8056 = new class_1792("end_rod", 0);
}
