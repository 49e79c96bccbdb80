/*
 * Mixin accessor on class_31 that reads and replaces its class_1940 field field_25030. @Mutable on
 * the setter allows the assignment even if the field is final.
 */
package com.sellalix.pkcustomdim.mixin;

import net.minecraft.class_1940;
import net.minecraft.class_31;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_31.class)
public interface LevelPropertiesAccessor {
    @Accessor("field_25030")
    class_1940 getLevelInfo();

    @Accessor("field_25030")
    @Mutable
    void setLevelInfo(class_1940 levelInfo);
}
