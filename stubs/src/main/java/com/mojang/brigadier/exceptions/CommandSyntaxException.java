// Stand-in for Mojang Brigadier's CommandSyntaxException, written for this project's build: only the members it calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
