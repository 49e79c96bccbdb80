// Stand-in for Minecraft's LevelInfo: a world's name, game mode, difficulty and game rules.
package net.minecraft;

public record class_1940(String method_27339, class_1934 method_8574, boolean method_8583, class_1267 difficulty, boolean method_8582, class_1928 method_27341, class_7712 method_29558) {}
