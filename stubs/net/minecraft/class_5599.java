// Stand-in for Minecraft's EntityModelLoader (class_5599): bakes the registered model layers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_5599 {
    public static final Map<class_5601, Supplier<class_5607>> LAYERS =
            new HashMap<>(Map.of(class_5602.field_27560, class_566::createLayer));

    public class_630 method_32072(class_5601 layer) { return LAYERS.get(layer).get().bake(); }
}
