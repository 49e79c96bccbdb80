// Stand-in for Brigadier's CommandDispatcher: walks its tree word by word to run a typed line or to list what may come next.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
	private final List<CommandNode<S>> root = new ArrayList<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		// A same-named literal is kept beside the first rather than merged into it as in
		// Brigadier.
		root.add(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> node = walk(new StringReader(input), source, arguments);
		if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
		int start = input.lastIndexOf(' ') + 1;
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> node = walk(new StringReader(input.substring(0, Math.max(start - 1, 0))), source, arguments);
		SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
		for (CommandNode<S> child : node == null ? root : node.getChildren()) {
			if (child.canUse(source)) child.listSuggestions(new CommandContext<>(source, arguments), builder);
		}
		return builder.buildFuture();
	}

	private CommandNode<S> walk(StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		CommandNode<S> node = null;
		while (reader.canRead()) {
			if (node != null) reader.expect(' ');
			node = next(node == null ? root : node.getChildren(), reader, source, arguments);
		}
		return node;
	}

	private CommandNode<S> next(List<CommandNode<S>> children, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
		int start = reader.getCursor();
		// The first child in list order that parses to a space or the end wins; Brigadier prefers
		// a matching literal and compares every branch that parses.
		for (CommandNode<S> child : children) {
			if (!child.canUse(source)) continue;
			try {
				child.parse(reader, arguments);
				if (!reader.canRead() || reader.peek() == ' ') return child;
			} catch (CommandSyntaxException e) {
				error = e;
			}
			reader.setCursor(start);
		}
		throw error;
	}
}
