// Stand-in for Minecraft's DimensionTypes.
package net.minecraft;

public class class_7134 {
	public static final class_5321<class_2874> field_37666 = class_5321.method_29179(class_7924.field_41241, class_2960.method_60654("overworld"));
	public static final class_5321<class_2874> field_37667 = class_5321.method_29179(class_7924.field_41241, class_2960.method_60654("the_nether"));
	public static final class_5321<class_2874> field_37668 = class_5321.method_29179(class_7924.field_41241, class_2960.method_60654("the_end"));
}
