// Stand-in for Mojang Brigadier's StringReader, written for this project's build: only the members it calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public void expect(char c) throws CommandSyntaxException {
        if (cursor >= string.length() || string.charAt(cursor) != c) {
            throw new CommandSyntaxException("Expected '" + c + "' at " + cursor);
        }
        cursor++;
    }

    /**
     * Brigadier accepts only digits, '.' and '-'; this stub also takes '+', 'e' and 'E'.
     */
    private String readNumber() {
        int start = cursor;
        while (cursor < string.length() && "0123456789.-+eE".indexOf(string.charAt(cursor)) >= 0) cursor++;
        return string.substring(start, cursor);
    }

    public int readInt() throws CommandSyntaxException {
        try {
            return Integer.parseInt(readNumber());
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected integer");
        }
    }

    public float readFloat() throws CommandSyntaxException {
        try {
            return Float.parseFloat(readNumber());
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected float");
        }
    }
}
