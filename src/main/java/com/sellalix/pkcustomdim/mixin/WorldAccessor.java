/*
 * Mixin accessor on class_1937 with a getter and setter for each of four float fields, named here
 * as the previous and current rain and thunder gradients. None of the setters has @Mutable, so
 * they can only assign fields that are not final.
 */
package com.sellalix.pkcustomdim.mixin;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1937.class)
public interface WorldAccessor {
    @Accessor("field_9253")
    float getRainGradientPrev();
    @Accessor("field_9253")
    void setRainGradientPrev(float rainGradientPrev);

    @Accessor("field_9235")
    float getRainGradient();
    @Accessor("field_9235")
    void setRainGradient(float rainGradient);

    @Accessor("field_9251")
    float getThunderGradientPrev();
    @Accessor("field_9251")
    void setThunderGradientPrev(float thunderGradientPrev);

    @Accessor("field_9234")
    float getThunderGradient();
    @Accessor("field_9234")
    void setThunderGradient(float thunderGradient);

}
