// Stand-in for Brigadier's LiteralCommandNode: matches its own name.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement, List<CommandNode<S>> children) {
		super(command, requirement, children);
		this.literal = literal;
	}

	public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
		if (!reader.getRemaining().startsWith(literal)) throw new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
		reader.setCursor(reader.getCursor() + literal.length());
	}

	public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		// Case-sensitive, unlike Brigadier, which compares the lowercased literal with the
		// lowercased typed text.
		if (literal.startsWith(builder.getRemaining())) builder.suggest(literal);
	}
}
