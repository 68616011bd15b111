package com.example.endermod.client;

import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_894;

/**
 * Рендерер эндермена, который подставляет {@link ScreamingEndermanModel}
 * вместо обычной модели и добавляет слой {@link BulgingEyesLayer}.
 */
public class ScreamingEndermanRenderer extends class_894 {

    public ScreamingEndermanRenderer(class_5617.class_5618 context) {
        super(context);
        // Set after super so the base model is overwritten. It bakes the same layer as the base.
        this.field_4737 = new ScreamingEndermanModel(context.method_32167(class_5602.field_27560));
        // Added after the model swap. The layer reads the parent's model at render time.
        this.method_4046(new BulgingEyesLayer(this, context.method_32170()));
    }
}
