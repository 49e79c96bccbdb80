// Stand-in for Brigadier's StringReader: a cursor over the typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.IntPredicate;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) { this.string = string; }
	public String getString() { return string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public String getRemaining() { return string.substring(cursor); }
	public boolean canRead() { return cursor < string.length(); }
	public char peek() { return string.charAt(cursor); }
	public void skip() { cursor++; }

	public void expect(char c) throws CommandSyntaxException {
		if (!canRead() || peek() != c) throw new CommandSyntaxException("Expected '" + c + "' at position " + cursor + ": " + string);
		skip();
	}

	public String readWhile(IntPredicate allowed) {
		int start = cursor;
		while (canRead() && allowed.test(peek())) skip();
		return string.substring(start, cursor);
	}

	/**
	 * Character.isLetterOrDigit also accepts non-ASCII letters and digits, which Brigadier's
	 * unquoted strings reject.
	 */
	public String readUnquotedString() { return readWhile(c -> Character.isLetterOrDigit(c) || "_-.+".indexOf(c) >= 0); }

	public String readString() throws CommandSyntaxException {
		// Only double quotes without escapes are read; Brigadier also takes single quotes and
		// backslash escapes.
		if (!canRead() || peek() != '"') return readUnquotedString();
		int end = string.indexOf('"', cursor + 1);
		if (end < 0) throw new CommandSyntaxException("Unclosed quoted string: " + string);
		String text = string.substring(cursor + 1, end);
		cursor = end + 1;
		return text;
	}

	public int readInt() throws CommandSyntaxException {
		String number = readWhile(c -> c == '-' || Character.isDigit(c));
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Invalid integer '" + number + "'");
		}
	}
}
