// Stand-in for Minecraft's EndermanEntityRenderer (class_894).
package net.minecraft;

public class class_894 extends class_922<class_1560, class_566<class_1560>> {
    public class_894(class_5617.class_5618 context) {
        // Adds neither eyes nor carried-block layers, unlike Minecraft's renderer.
        super(new class_566<>(context.method_32167(class_5602.field_27560)),
                new class_2960("minecraft", "textures/entity/enderman/enderman.png"));
    }
}
