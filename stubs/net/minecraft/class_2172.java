// Stand-in for Minecraft's CommandSource: the permission check and the suggestion of matching names.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public interface class_2172 {
	boolean method_9259(int level);

	static CompletableFuture<Suggestions> method_9253(String[] candidates, SuggestionsBuilder builder) { return method_9264(Arrays.stream(candidates), builder); }
	static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) { return method_9264(StreamSupport.stream(candidates.spliterator(), false), builder); }

	static CompletableFuture<Suggestions> method_9264(Stream<String> candidates, SuggestionsBuilder builder) {
		String typed = builder.getRemaining().toLowerCase();
		// Matches only at the start of a name, while the game also matches text after any
		// underscore.
		candidates.filter(candidate -> candidate.toLowerCase().startsWith(typed)).forEach(builder::suggest);
		return builder.buildFuture();
	}
}
