/*
 * Mixin accessor on MinecraftServer that exposes four of its fields by intermediary name:
 * field_23784, field_17200, field_17439 and field_4589. Only the last can be written as well as
 * read.
 */
package com.sellalix.pkcustomdim.mixin;

import java.util.Map;
import java.util.concurrent.Executor;

import net.minecraft.class_1937;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3950;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MinecraftServer.class)
public interface MinecraftServerAccessor {
    @Accessor("field_23784")
    class_32.class_5143 getSession();

    @Accessor("field_17200")
    Executor getWorkerExecutor();

    @Accessor("field_17439")
    class_3950 getWorldGenerationProgressListenerFactory();

    @Accessor("field_4589")
    Map<class_5321<class_1937>, class_3218> getWorlds();

    @Accessor("field_4589")
    @Mutable
    void setWorlds(Map<class_5321<class_1937>, class_3218> worlds);
}
