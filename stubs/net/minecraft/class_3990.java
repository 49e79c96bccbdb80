// Stand-in for Minecraft's WanderingTraderManager.
package net.minecraft;

public record class_3990(class_5268 properties) implements class_5304 {}
