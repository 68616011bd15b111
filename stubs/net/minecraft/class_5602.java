// Stand-in for Minecraft's EntityModelLayers (class_5602).
package net.minecraft;

public interface class_5602 {
    class_5601 field_27560 = new class_5601(new class_2960("minecraft", "enderman"), "main");
}
