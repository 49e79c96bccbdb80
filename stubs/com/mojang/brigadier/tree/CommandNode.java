// Stand-in for Brigadier's CommandNode: one word of a command, with its children, requirement and command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
	private final Command<S> command;
	private final Predicate<S> requirement;
	/**
	 * A plain list here; Brigadier keys children by name and tries a matching literal before
	 * argument children.
	 */
	private final List<CommandNode<S>> children;

	protected CommandNode(Command<S> command, Predicate<S> requirement, List<CommandNode<S>> children) {
		this.command = command;
		this.requirement = requirement;
		this.children = children;
	}

	public Command<S> getCommand() { return command; }
	public List<CommandNode<S>> getChildren() { return children; }
	public boolean canUse(S source) { return requirement.test(source); }

	public abstract void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;

	public abstract void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
