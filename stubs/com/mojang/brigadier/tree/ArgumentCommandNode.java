// Stand-in for Brigadier's ArgumentCommandNode: reads a named argument with its type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
	private final String name;
	private final ArgumentType<T> type;
	private final SuggestionProvider<S> customSuggestions;

	public ArgumentCommandNode(String name, ArgumentType<T> type, SuggestionProvider<S> customSuggestions, Command<S> command, Predicate<S> requirement, List<CommandNode<S>> children) {
		super(command, requirement, children);
		this.name = name;
		this.type = type;
		this.customSuggestions = customSuggestions;
	}

	public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException { arguments.put(name, type.parse(reader)); }
	public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
		// Without custom suggestions nothing is suggested, whereas Brigadier falls back to the
		// argument type's own suggestions.
		if (customSuggestions != null) customSuggestions.getSuggestions(context, builder);
	}
}
