package com.Zennorel.Video.LyricalyVideoStatusMaker;

/**
 * Thrown when an FFmpeg command line can't run to a successful end.
 */
public class CommandException extends Exception {
    /**
     * This is a checked exception, so every caller of a command must handle a failed run or pass
     * it on.
     */
    public CommandException(String message) {
        super(message);
    }
}
