/*
 * Mixin accessor on class_3232 that adds a setter for its List field field_14072. @Mutable lets
 * the setter assign that field even if it is final.
 */
package com.sellalix.pkcustomdim.mixin;

import java.util.List;

import net.minecraft.class_3229;
import net.minecraft.class_3232;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3232.class)
public interface FlatChunkGeneratorConfigAccessor {
    @Accessor("field_14072")
    @Mutable
    void setLayers(List<class_3229> layers);
}
